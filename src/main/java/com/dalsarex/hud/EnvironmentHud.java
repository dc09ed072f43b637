/*
 * Draws the environment panel each frame from a snapshot that is re-captured at most every 250 ms
 * rather than on every frame. Each frame checks the config flag and that a player and level exist,
 * then refreshes the cache if it is stale. It then turns the enabled fields into text lines and
 * lays out a day or night badge beside them in a panel anchored to a screen corner. The cached
 * snapshot and the refresh time are the only state carried between frames.
 */
package com.dalsarex.hud;

import com.dalsarex.config.DalsaRexConfig;
import com.dalsarex.data.EnvironmentDataService;
import com.dalsarex.data.EnvironmentSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class EnvironmentHud implements HudElement {
	private static final long REFRESH_INTERVAL_MS = 250L;
	private static final Identifier BADGE_DAY =
		Identifier.fromNamespaceAndPath("dalsarex", "textures/gui/badge_day.png");
	private static final Identifier BADGE_NIGHT =
		Identifier.fromNamespaceAndPath("dalsarex", "textures/gui/badge_night.png");
	private static final int BADGE_SIZE = 24;
	private static final int BORDER_COLOR = 0xFFC9963C;
	private static final int BORDER_COLOR_DIM = 0x66C9963C;

	private EnvironmentSnapshot cached;
	private long lastRefresh = -1L;

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		DalsaRexConfig config = DalsaRexConfig.get();
		if (!config.hudEnabled) {
			return;
		}

		Minecraft client = Minecraft.getInstance();
		if (client.player == null || client.level == null) {
			return;
		}

		refreshIfStale(client);
		if (cached == null) {
			return;
		}

		List<String> lines = buildLines(config, cached);
		if (lines.isEmpty()) {
			return;
		}

		draw(graphics, client, config, lines, cached);
	}

	private void refreshIfStale(Minecraft client) {
		long now = System.currentTimeMillis();
		// Skips only when the snapshot is both fresh and present, so a missing snapshot is retried
		// every frame until a capture succeeds.
		if (now - lastRefresh < REFRESH_INTERVAL_MS && cached != null) {
			return;
		}
		EnvironmentDataService.capture(client).ifPresent(value -> cached = value);
		// The timer restarts even when the capture yields nothing, keeping the earlier snapshot
		// for another interval.
		lastRefresh = now;
	}

	private List<String> buildLines(DalsaRexConfig config, EnvironmentSnapshot data) {
		List<String> lines = new ArrayList<>();

		if (config.showBiome) {
			lines.add("Biome: " + data.biomeName());
		}
		if (config.showDimension) {
			lines.add("Dimension: " + data.dimensionName());
		}
		if (config.showTimeOfDay) {
			lines.add("Time: " + data.timeOfDayLabel() + "  (Day " + data.dayCount() + ")");
		}
		if (config.showWeather) {
			lines.add("Weather: " + weatherLabel(data));
		}
		if (config.showMoonPhase) {
			lines.add("Moon: " + data.moonPhaseName());
		}
		if (config.showDifficulty) {
			lines.add("Difficulty: " + data.difficultyName());
		}
		if (config.showCoordinates) {
			lines.add(String.format("XYZ: %d / %d / %d",
				data.position().getX(), data.position().getY(), data.position().getZ()));
		}

		return lines;
	}

	private String weatherLabel(EnvironmentSnapshot data) {
		// Thunder is tested first, so a snapshot with both flags set reads Thunderstorm rather
		// than Rain.
		if (data.thundering()) {
			return "Thunderstorm";
		}
		if (data.raining()) {
			return "Rain";
		}
		return "Clear";
	}

	private void draw(
		GuiGraphicsExtractor graphics,
		Minecraft client,
		DalsaRexConfig config,
		List<String> lines,
		EnvironmentSnapshot data
	) {
		Font font = Objects.requireNonNull(client.font);
		int lineHeight = font.lineHeight + 2;

		int textWidth = 0;
		for (String line : lines) {
			textWidth = Math.max(textWidth, font.width(line));
		}

		// Example: with the widest line at 100 px, the gutter is 34 (a 24-px badge plus 10), so
		// the panel is 34 + 100 + 10 = 144 wide. Three lines at a font line height of 9 give 3 *
		// 11 + 8 = 41 tall, which beats the 32-px badge minimum.
		int badgeGutter = BADGE_SIZE + 10;
		int panelWidth = badgeGutter + textWidth + 10;
		int panelHeight = Math.max(BADGE_SIZE + 8, lines.size() * lineHeight + 8);

		int screenWidth = graphics.guiWidth();
		int screenHeight = graphics.guiHeight();

		int originX;
		int originY;
		// Anchor offsets are measured inward from the chosen screen edges; right and bottom
		// anchors also subtract the panel's scaled size.
		switch (config.anchor) {
			case TOP_RIGHT -> {
				// Example: on a screen 320 wide with anchorX 6, a 144-px panel at scale 1.5 rounds
				// to 216, so originX = 320 - 6 - 216 = 98.
				originX = screenWidth - config.anchorX - Math.round(panelWidth * config.scale);
				originY = config.anchorY;
			}
			case BOTTOM_LEFT -> {
				originX = config.anchorX;
				originY = screenHeight - config.anchorY - Math.round(panelHeight * config.scale);
			}
			case BOTTOM_RIGHT -> {
				originX = screenWidth - config.anchorX - Math.round(panelWidth * config.scale);
				originY = screenHeight - config.anchorY - Math.round(panelHeight * config.scale);
			}
			default -> {
				originX = config.anchorX;
				originY = config.anchorY;
			}
		}

		// Push and pop keep the translate and scale from reaching later HUD elements. Everything
		// below uses panel-local coordinates, and the origin itself is not scaled.
		graphics.pose().pushMatrix();
		graphics.pose().translate(originX, originY);
		if (config.scale != 1.0F) {
			graphics.pose().scale(config.scale, config.scale);
		}

		if (config.drawBackground) {
			drawPanel(graphics, panelWidth, panelHeight, config.backgroundColor);
		}

		// Badge and text block are both centred vertically. For the 41-px panel above, badgeY =
		// (41 - 24) / 2 = 8, and text starts at (41 - 33) / 2 + 1 = 5.
		int badgeY = (panelHeight - BADGE_SIZE) / 2;
		Identifier badge = data.daytime() ? BADGE_DAY : BADGE_NIGHT;
		graphics.blit(RenderPipelines.GUI_TEXTURED, badge, 4, badgeY, 0.0F, 0.0F, BADGE_SIZE, BADGE_SIZE, BADGE_SIZE, BADGE_SIZE);

		int textX = badgeGutter;
		int textY = (panelHeight - lines.size() * lineHeight) / 2 + 1;
		for (String line : lines) {
			graphics.text(font, line, textX, textY, config.textColor, true);
			textY += lineHeight;
		}

		graphics.pose().popMatrix();
	}

	// Fill with cut corners, a solid border and faint corner pixels.
	private void drawPanel(GuiGraphicsExtractor graphics, int width, int height, int fillColor) {
		// Each fill covers x1 to x2 and y1 to y2 with the far edge excluded. The first two overlap
		// everywhere except the four corner pixels. The edge strips then overdraw the outer ring,
		// and the last four calls paint the corners dim.
		graphics.fill(1, 0, width - 1, height, fillColor);
		graphics.fill(0, 1, width, height - 1, fillColor);
		graphics.fill(1, 0, width - 1, 1, BORDER_COLOR);
		graphics.fill(1, height - 1, width - 1, height, BORDER_COLOR);
		graphics.fill(0, 1, 1, height - 1, BORDER_COLOR);
		graphics.fill(width - 1, 1, width, height - 1, BORDER_COLOR);
		graphics.fill(0, 0, 1, 1, BORDER_COLOR_DIM);
		graphics.fill(width - 1, 0, width, 1, BORDER_COLOR_DIM);
		graphics.fill(0, height - 1, 1, height, BORDER_COLOR_DIM);
		graphics.fill(width - 1, height - 1, width, height, BORDER_COLOR_DIM);
	}
}

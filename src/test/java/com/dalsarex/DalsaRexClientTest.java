/*
 * Tests the client entrypoint against the stubs. The @BeforeAll method runs onInitializeClient
 * once, so every test shares one started client, one config instance and the one registered HUD
 * element. Tests stand in for the game loop: a key press is followed by a hand-run end-of-tick.
 * Each HUD frame is drawn into a text log of draw calls, and assertions read that log.
 */
package com.dalsarex;

import static org.junit.jupiter.api.Assertions.*;

import com.dalsarex.config.DalsaRexConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

final class DalsaRexClientTest {
	/**
	 * This is relative to the working directory, matching the stub FabricLoader's config dir of
	 * "config".
	 */
	private static final Path CONFIG = Path.of("config", "dalsarex.json");
	/**
	 * A process-wide singleton: player and level set here stay set for any later test that uses
	 * it.
	 */
	private static final Minecraft CLIENT = Minecraft.getInstance();

	@BeforeAll
	static void start() throws Exception {
		// Deleting first means the start must write a fresh defaults file, which the first test
		// checks.
		Files.deleteIfExists(CONFIG);
		new DalsaRexClient().onInitializeClient();
	}

	@Test
	void startWritesDefaultsAndAttachesHud() throws Exception {
		assertTrue(Files.readString(CONFIG).contains("\"hudEnabled\": true"));
		// The stub registry is one static list, so a second onInitializeClient in this JVM would
		// make this two.
		assertEquals(1, HudElementRegistry.elements().size());
	}

	@Test
	void keyBTogglesHudAndSavesIt() throws Exception {
		// From the default true, the first press gives false and the second gives true, which
		// leaves the HUD enabled for other tests.
		for (boolean enabled : new boolean[] {false, true}) {
			KeyMapping.click(GLFW.GLFW_KEY_B);
			// The click is only counted on the mapping; running the end-tick listeners is what
			// lets the mod consume it.
			ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(CLIENT));
			assertEquals(enabled, DalsaRexConfig.get().hudEnabled);
			assertTrue(Files.readString(CONFIG).contains("\"hudEnabled\": " + enabled));
		}
	}

	@Test
	void hudDrawsEnabledLinesBadgeAndPanelAtAnchor() {
		HudElement hud = HudElementRegistry.elements().get(0);
		// Before any player or level is set, nothing is expected to be drawn.
		assertEquals("", frame(hud));

		CLIENT.player = new LocalPlayer(new BlockPos(1, 2, 3));
		// Tick 13000 gives 13000 * 60 / 1000 + 360 = 1140 minutes, which is 19:00 on day 0. It is
		// also past tick 12000, so it is night and the night badge is expected.
		CLIENT.level = new ClientLevel(Map.of("time", "13000"));
		DalsaRexConfig config = DalsaRexConfig.get();
		config.showMoonPhase = false;
		config.showCoordinates = true;
		config.anchor = DalsaRexConfig.HudAnchor.BOTTOM_RIGHT;
		config.scale = 2;
		String frame = frame(hud);
		// 5 lines, 120 px of text: a 164 x 63 panel at scale 2, 6 px in from the bottom right of 427 x 240.
		assertTrue(frame.startsWith("fill 95,108 419,234 #90000000\n"), frame);
		assertTrue(frame.contains("blit dalsarex:textures/gui/badge_night.png 101,146 149,194\ntext 161,118 "), frame);
		// The regex drops the fill and blit lines and each text line's position and colour,
		// leaving only the strings. Moon phase is off and coordinates are on.
		assertEquals("Biome: Plains\nDimension: Overworld\nTime: 19:00  (Day 0)\nWeather: Clear\nXYZ: 1 / 2 / 3\n",
			frame.replaceAll("(?m)^(fill|blit).*\n|text \\S+ \\S+ ", ""));

		// Disabling hides everything even with a world present. The flag is set back so the HUD
		// stays on afterwards.
		config.hudEnabled = false;
		assertEquals("", frame(hud));
		config.hudEnabled = true;
	}

	private static String frame(HudElement hud) {
		StringBuilder out = new StringBuilder();
		hud.extractRenderState(new GuiGraphicsExtractor(427, 240, out), new DeltaTracker());
		return out.toString();
	}
}

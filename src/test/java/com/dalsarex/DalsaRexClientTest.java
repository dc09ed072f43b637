package com.dalsarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalsarex.config.DalsaRexConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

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
	private static final Path CONFIG = Path.of("config", "dalsarex.json");
	private static final Minecraft CLIENT = Minecraft.getInstance();

	@BeforeAll
	static void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		new DalsaRexClient().onInitializeClient();
	}

	@Test
	void startWritesDefaultsAndAttachesHud() throws Exception {
		assertTrue(Files.readString(CONFIG).contains("\"hudEnabled\": true,\n  \"showBiome\": true"));
		assertEquals(1, HudElementRegistry.elements().size());
	}

	@Test
	void keyBTogglesHudAndSavesIt() throws Exception {
		for (boolean enabled : new boolean[] {false, true}) {
			KeyMapping.click(GLFW.GLFW_KEY_B);
			ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(CLIENT));
			assertEquals(enabled, DalsaRexConfig.get().hudEnabled);
			assertTrue(Files.readString(CONFIG).contains("\"hudEnabled\": " + enabled));
		}
	}

	@Test
	void hudDrawsEnabledLinesBadgeAndPanelAtAnchor() {
		HudElement hud = HudElementRegistry.elements().get(0);
		assertEquals("", frame(hud));

		CLIENT.player = new LocalPlayer(new BlockPos(1, 2, 3));
		CLIENT.level = new ClientLevel("minecraft:plains", "minecraft:overworld", 13000, false, false, "normal", 0, 15);
		DalsaRexConfig config = DalsaRexConfig.get();
		config.showMoonPhase = false;
		config.showCoordinates = true;
		config.anchor = DalsaRexConfig.HudAnchor.BOTTOM_RIGHT;
		String frame = frame(hud);
		// 5 lines, 120 px of text: a 164 x 63 panel, 6 px in from the bottom right of 427 x 240.
		assertTrue(frame.startsWith("fill 258,171 420,234 #90000000\n"), frame);
		assertTrue(frame.contains("blit dalsarex:textures/gui/badge_night.png 261,190 285,214\ntext 291,176 "), frame);
		assertEquals(List.of("Biome: Plains", "Dimension: Overworld", "Time: 19:00  (Day 0)", "Weather: Clear",
			"XYZ: 1 / 2 / 3"), frame.lines().filter(line -> line.startsWith("text"))
			.map(line -> line.substring(line.indexOf('#') + 10)).toList());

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

/*
 * Sets up the mod's client side. It loads the shared config once at start-up and attaches the
 * environment overlay to the HUD just before chat. It also binds a key, B by default, and at the
 * end of each client tick every press flips the overlay's enabled flag and writes the change to
 * disk.
 */
package com.dalsarex;

import com.dalsarex.config.DalsaRexConfig;
import com.dalsarex.hud.EnvironmentHud;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public final class DalsaRexClient implements ClientModInitializer {

	public static final String MOD_ID = "dalsarex";

	private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
		Identifier.fromNamespaceAndPath(MOD_ID, "dalsarex"));

	private static KeyMapping toggleHudKey;

	@Override
	public void onInitializeClient() {
		DalsaRexConfig.get();

		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
			Identifier.fromNamespaceAndPath(MOD_ID, "environment_overlay"), new EnvironmentHud());

		toggleHudKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
			"key.dalsarex.toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, CATEGORY));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Draining every queued click means several presses within one tick each toggle, so an
			// even count leaves the flag unchanged.
			while (toggleHudKey.consumeClick()) {
				DalsaRexConfig config = DalsaRexConfig.get();
				config.hudEnabled = !config.hudEnabled;
				config.save();
			}
		});
	}
}

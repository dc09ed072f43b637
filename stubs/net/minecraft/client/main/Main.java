// Stand-in for the game launcher and mod loader: builds a world from key=value arguments, starts the mod
// that fabric.mod.json names, prints a HUD frame's draw calls, then presses each key and prints another.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

public final class Main {
	private static final Map<String, String> ARGS = new HashMap<>();

	public static void main(String[] args) throws Exception {
		for (String arg : args) {
			String[] pair = arg.split("=", 2);
			ARGS.put(pair[0], pair[1]);
		}
		Minecraft client = Minecraft.getInstance();
		if (!"none".equals(ARGS.get("player"))) {
			String[] pos = arg("pos", "0,64,0").split(",");
			client.player = new LocalPlayer(new BlockPos(
				Integer.parseInt(pos[0]), Integer.parseInt(pos[1]), Integer.parseInt(pos[2])));
			client.level = new ClientLevel(ARGS);
		}

		// Only the first client entrypoint is run here; Fabric Loader runs every one that the mods
		// list.
		String entrypoint = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream(
			"/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints")
			.getAsJsonArray("client").get(0).getAsString();
		((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();

		frame("start");
		for (String key : arg("keys", "").split(",")) {
			if (key.isEmpty()) {
				continue;
			}
			// A letter's GLFW key code is its upper-case ASCII value.
			KeyMapping.click(Character.toUpperCase(key.charAt(0)));
			// The end-tick listeners run only once per key here, not after every game tick as
			// under Fabric API.
			ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
			frame("after key " + key);
		}
	}

	private static String arg(String key, String fallback) {
		return ARGS.getOrDefault(key, fallback);
	}

	private static void frame(String title) {
		StringBuilder out = new StringBuilder();
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(
			Integer.parseInt(arg("width", "427")), Integer.parseInt(arg("height", "240")), out);
		HudElementRegistry.elements().forEach(element -> element.extractRenderState(graphics, new DeltaTracker()));
		System.out.print("== frame, " + title + "\n" + out);
	}
}

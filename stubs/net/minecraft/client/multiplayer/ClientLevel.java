// Stand-in for the client's level: one world read from the host's key=value arguments.
package net.minecraft.client.multiplayer;

import java.util.Locale;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.LightLayer;

public final class ClientLevel {
	private final Map<String, String> world;

	public ClientLevel(Map<String, String> world) {
		this.world = world;
	}

	private String get(String key, String fallback) {
		return world.getOrDefault(key, fallback);
	}

	public Holder getBiome(BlockPos pos) {
		return new Holder(get("biome", "minecraft:plains"));
	}

	public ResourceKey dimension() {
		String[] id = get("dimension", "minecraft:overworld").split(":", 2);
		return new ResourceKey(Identifier.fromNamespaceAndPath(id[0], id[1]));
	}

	public int getBrightness(LightLayer layer, BlockPos pos) {
		// The position is ignored, so every block gets the same light, unlike the game, where
		// light varies by position.
		return Integer.parseInt(layer == LightLayer.SKY ? get("sky", "15") : get("block", "0"));
	}

	public Difficulty getDifficulty() {
		return Difficulty.valueOf(get("difficulty", "normal").toUpperCase(Locale.ROOT));
	}

	public boolean isRaining() {
		return Boolean.parseBoolean(get("rain", "false"));
	}

	public boolean isThundering() {
		return Boolean.parseBoolean(get("thunder", "false"));
	}

	public long getDayTime() {
		return Long.parseLong(get("time", "1000"));
	}
}

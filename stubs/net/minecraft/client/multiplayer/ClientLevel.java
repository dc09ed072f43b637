// Stand-in for the client's loaded level: one biome, one light level and the weather the host sets.
package net.minecraft.client.multiplayer;

import java.util.Locale;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;

public final class ClientLevel extends Level {
	private final Holder<Biome> biome;
	private final ResourceKey<Level> dimension;
	private final long dayTime;
	private final boolean raining;
	private final boolean thundering;
	private final Difficulty difficulty;
	private final int blockLight;
	private final int skyLight;

	// Takes ids such as minecraft:the_nether and a difficulty such as hard, as the host reads them.
	public ClientLevel(String biome, String dimension, long dayTime, boolean raining, boolean thundering,
		String difficulty, int blockLight, int skyLight) {
		String[] id = dimension.split(":", 2);
		this.biome = new Holder<>(biome);
		this.dimension = new ResourceKey<>(Identifier.fromNamespaceAndPath(id[0], id[1]));
		this.dayTime = dayTime;
		this.raining = raining;
		this.thundering = thundering;
		this.difficulty = Difficulty.valueOf(difficulty.toUpperCase(Locale.ROOT));
		this.blockLight = blockLight;
		this.skyLight = skyLight;
	}

	public Holder<Biome> getBiome(BlockPos pos) {
		return biome;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public int getBrightness(LightLayer layer, BlockPos pos) {
		return layer == LightLayer.SKY ? skyLight : blockLight;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public boolean isRaining() {
		return raining;
	}

	public boolean isThundering() {
		return thundering;
	}

	public long getDayTime() {
		return dayTime;
	}
}

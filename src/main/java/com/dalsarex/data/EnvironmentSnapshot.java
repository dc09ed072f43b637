/*
 * An immutable set of world readings for one moment, which the HUD caches and formats into text
 * lines.
 */
package com.dalsarex.data;

import net.minecraft.core.BlockPos;

public record EnvironmentSnapshot(
	String biomeName,
	String dimensionName,
	int blockLight,
	int skyLight,
	String difficultyName,
	String moonPhaseName,
	boolean raining,
	boolean thundering,
	long dayCount,
	String timeOfDayLabel,
	boolean daytime,
	BlockPos position
) {
}

package com.dalsarex.data;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;

/**
 * Reads the player's surroundings from the client level into one snapshot for the HUD.
 */
public final class EnvironmentDataService {
	private static final long TICKS_PER_DAY = 24000L;
	// Indexed by day count mod 8, as the game cycles the moon.
	private static final String[] MOON_PHASES = {
		"Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent",
		"New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous"
	};

	/**
	 * Empty while no world is loaded.
	 */
	public static Optional<EnvironmentSnapshot> capture(Minecraft client) {
		ClientLevel level = client.level;
		if (client.player == null || level == null) {
			return Optional.empty();
		}

		BlockPos pos = client.player.blockPosition();
		long dayCount = level.getDayTime() / TICKS_PER_DAY;
		int timeOfDay = (int) (level.getDayTime() % TICKS_PER_DAY);
		return Optional.of(new EnvironmentSnapshot(
			displayName(level.getBiome(pos).getRegisteredName()),
			displayName(level.dimension().identifier().getPath()),
			level.getBrightness(LightLayer.BLOCK, pos),
			level.getBrightness(LightLayer.SKY, pos),
			displayName(level.getDifficulty().name()),
			MOON_PHASES[(int) (dayCount % MOON_PHASES.length)],
			level.isRaining(),
			level.isThundering(),
			dayCount,
			clockLabel(timeOfDay),
			// Day runs from tick 0 (06:00) to 12000 (18:00).
			timeOfDay < TICKS_PER_DAY / 2,
			pos));
	}

	// For example, minecraft:dark_forest becomes Dark Forest.
	private static String displayName(String id) {
		StringBuilder name = new StringBuilder();
		for (String word : id.substring(id.indexOf(':') + 1).split("_")) {
			if (!name.isEmpty()) {
				name.append(' ');
			}
			name.append(word.substring(0, 1).toUpperCase(Locale.ROOT))
				.append(word.substring(1).toLowerCase(Locale.ROOT));
		}
		return name.toString();
	}

	// Tick 0 is 06:00 and 1000 ticks make an hour, so 13500 is 19:30.
	private static String clockLabel(int timeOfDay) {
		int minutes = (timeOfDay * 60 / 1000 + 6 * 60) % (24 * 60);
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}
}

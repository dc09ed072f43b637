/*
 * Tests EnvironmentDataService.capture on the shared client, with the stub level built from a
 * key=value map. Keys left out take ClientLevel's defaults, such as no thunder.
 */
package com.dalsarex.data;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

final class EnvironmentDataServiceTest {
	private static final Minecraft CLIENT = Minecraft.getInstance();

	@Test
	void captureReadsTheWorldAtThePlayerOrNothingWithoutOne() {
		CLIENT.player = new LocalPlayer(new BlockPos(10, 64, -5));
		CLIENT.level = new ClientLevel(Map.of("biome", "minecraft:dark_forest", "dimension", "minecraft:the_nether",
			"time", "37500", "rain", "true", "difficulty", "hard", "block", "7", "sky", "3"));
		assertEquals(new EnvironmentSnapshot("Dark Forest", "The Nether", 7, 3, "Hard", "Waning Gibbous",
			true, false, 1, "19:30", false, new BlockPos(10, 64, -5)), EnvironmentDataService.capture(CLIENT).get());

		// The level is still set here, but a missing player alone makes capture empty.
		CLIENT.player = null;
		assertTrue(EnvironmentDataService.capture(CLIENT).isEmpty());
	}

	@Test
	void clockDayCountDaylightAndMoonFollowTheTicks() {
		CLIENT.player = new LocalPlayer(new BlockPos(0, 0, 0));
		// Ticks, then the clock, the day count, daytime and the moon.
		for (String c : new String[] {"11999 17:59 0 true Full Moon", "12000 18:00 0 false Full Moon",
			"23999 05:59 0 false Full Moon", "24000 06:00 1 true Waning Gibbous", "198000 12:00 8 true Full Moon"}) {
			// The limit of 2 keeps the expected part whole, since moon names contain spaces.
			String[] ticks = c.split(" ", 2);
			CLIENT.level = new ClientLevel(Map.of("time", ticks[0]));
			EnvironmentSnapshot data = EnvironmentDataService.capture(CLIENT).get();
			assertEquals(ticks[1], data.timeOfDayLabel() + " " + data.dayCount() + " " + data.daytime() + " "
				+ data.moonPhaseName());
		}
	}
}

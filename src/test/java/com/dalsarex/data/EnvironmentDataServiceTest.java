package com.dalsarex.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

final class EnvironmentDataServiceTest {
	private static final Minecraft CLIENT = Minecraft.getInstance();

	private static EnvironmentSnapshot capture(long dayTime) {
		CLIENT.player = new LocalPlayer(new BlockPos(10, 64, -5));
		CLIENT.level = new ClientLevel("minecraft:dark_forest", "minecraft:the_nether", dayTime, true, false, "hard", 7, 3);
		return EnvironmentDataService.capture(CLIENT).orElseThrow();
	}

	@Test
	void captureReadsTheWorldAtThePlayer() {
		assertEquals(new EnvironmentSnapshot("Dark Forest", "The Nether", 7, 3, "Hard", "Waning Gibbous",
			true, false, 1, "19:30", false, new BlockPos(10, 64, -5)), capture(37500));
	}

	@Test
	void clockDayCountDaylightAndMoonFollowTheTicks() {
		Object[][] cases = {
			{11999L, "17:59", 0L, true, "Full Moon"},
			{12000L, "18:00", 0L, false, "Full Moon"},
			{23999L, "05:59", 0L, false, "Full Moon"},
			{24000L, "06:00", 1L, true, "Waning Gibbous"},
			{8 * 24000L + 6000L, "12:00", 8L, true, "Full Moon"},
		};
		for (Object[] c : cases) {
			EnvironmentSnapshot data = capture((Long) c[0]);
			assertEquals(c[1], data.timeOfDayLabel());
			assertEquals(c[2], data.dayCount());
			assertEquals(c[3], data.daytime());
			assertEquals(c[4], data.moonPhaseName());
		}
	}

	@Test
	void emptyWithoutPlayer() {
		capture(0);
		CLIENT.player = null;
		assertTrue(EnvironmentDataService.capture(CLIENT).isEmpty());
	}
}

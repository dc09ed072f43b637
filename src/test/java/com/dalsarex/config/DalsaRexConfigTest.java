/*
 * Tests how DalsaRexConfig reads its JSON file. Each case writes raw JSON and clears the cached
 * instance through reflection. It then loads through get() and checks both the values and what is
 * written back to disk.
 */
package com.dalsarex.config;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

final class DalsaRexConfigTest {
	private static final Path CONFIG = Path.of("config", "dalsarex.json");

	// Writes the file and drops the cached instance, as a new game start would.
	private static DalsaRexConfig load(String json) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, json);
		// The private static field must keep this name, or getDeclaredField throws
		// NoSuchFieldException.
		Field instance = DalsaRexConfig.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		return DalsaRexConfig.get();
	}

	@Test
	void colorWithoutAlphaIsRepairedAndRewritten() throws Exception {
		DalsaRexConfig config = load("{\"textColor\": 65280, \"backgroundColor\": 255}");
		// 65280 is 0x00FF00 with no alpha byte, so it becomes opaque 0xFF00FF00. Blue 255 gets
		// alpha 0x90 instead.
		assertEquals(0xFF00FF00, config.textColor);
		assertEquals(0x900000FF, config.backgroundColor);
		// Gson writes the repaired int signed: 0xFF00FF00 is -16711936.
		assertTrue(Files.readString(CONFIG).contains("\"textColor\": -16711936"));

		// Without a background its colour is left alone, and nothing changed is not rewritten.
		String unchanged = "{\"drawBackground\": false, \"backgroundColor\": 255}";
		assertEquals(255, load(unchanged).backgroundColor);
		assertEquals(unchanged, Files.readString(CONFIG));
	}

	@Test
	void unreadableOrEmptyFileFallsBackToDefaultsWrittenBack() throws Exception {
		// A truncated object and an empty file both give defaults, and the defaults are written
		// back over the file.
		for (String broken : new String[] {"{\"hudEnabled\": false,", ""}) {
			assertTrue(load(broken).hudEnabled);
			assertTrue(Files.readString(CONFIG).contains("\"hudEnabled\": true"));
		}
		// An anchor name that HudAnchor lacks gives TOP_LEFT.
		assertEquals(DalsaRexConfig.HudAnchor.TOP_LEFT, load("{\"anchor\": \"MIDDLE\"}").anchor);
	}
}

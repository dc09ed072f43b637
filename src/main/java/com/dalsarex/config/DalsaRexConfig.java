/*
 * Holds the overlay settings as one lazily created, JSON-backed instance shared by the initializer
 * and the HUD. The first get() reads dalsarex.json from the loader's config directory, replaces a
 * null anchor and alpha-less colors, and rewrites the file if it changed anything. A missing,
 * empty or unreadable file is replaced by defaults that are written out at once. Callers change
 * the public fields directly and then call save().
 */
package com.dalsarex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class DalsaRexConfig {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH =
		FabricLoader.getInstance().getConfigDir().resolve("dalsarex.json");

	private static DalsaRexConfig instance;

	public boolean hudEnabled = true;

	public boolean showBiome = true;
	public boolean showDimension = true;
	public boolean showDifficulty = false;
	public boolean showMoonPhase = true;
	public boolean showWeather = true;
	public boolean showTimeOfDay = true;
	public boolean showCoordinates = false;

	public int anchorX = 6;
	public int anchorY = 6;

	public float scale = 1.0F;
	public int textColor = 0xFFFFFFFF;
	public boolean drawBackground = true;
	public int backgroundColor = 0x90000000;
	public HudAnchor anchor = HudAnchor.TOP_LEFT;

	public enum HudAnchor { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

	public static DalsaRexConfig get() {
		if (instance == null) {
			instance = load();
		}
		return instance;
	}

	private static DalsaRexConfig load() {
		if (Files.exists(CONFIG_PATH)) {
			try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
				DalsaRexConfig loaded = GSON.fromJson(reader, DalsaRexConfig.class);
				if (loaded != null) {
					// An unknown anchor name reads as null.
					if (loaded.anchor == null) {
						loaded.anchor = HudAnchor.TOP_LEFT;
					}
					if (loaded.migrateTransparentColors()) {
						loaded.save();
					}
					return loaded;
				}
			} catch (IOException | RuntimeException exception) {
				System.err.println("[DalsaRex] Failed to read config, regenerating defaults: " + exception);
			}
		}
		DalsaRexConfig fresh = new DalsaRexConfig();
		fresh.save();
		return fresh;
	}

	// Colors stored without an alpha channel would render invisible; give them one.
	private boolean migrateTransparentColors() {
		boolean changed = false;
		// Example: a stored text color of 0x00FF00 has no alpha byte and becomes 0xFF00FF00. The
		// background instead gets alpha 0x90, and only while a background is drawn.
		if ((textColor & 0xFF000000) == 0) {
			textColor |= 0xFF000000;
			changed = true;
		}
		if (drawBackground && (backgroundColor & 0xFF000000) == 0) {
			backgroundColor |= 0x90000000;
			changed = true;
		}
		return changed;
	}

	public void save() {
		try {
			// Failures are only logged, so the in-memory settings stay in effect even when the
			// file is not written.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException exception) {
			System.err.println("[DalsaRex] Failed to save config: " + exception);
		}
	}
}

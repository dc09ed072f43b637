// Stand-in for the game's key mapping: each press of its key counts one click, taken back once.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class KeyMapping {
	private static final Map<Integer, KeyMapping> BY_KEY = new HashMap<>();
	private final int key;
	private int clicks;

	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.key = key;
	}

	public static KeyMapping register(KeyMapping mapping) {
		BY_KEY.put(mapping.key, mapping);
		return mapping;
	}

	// The host's press of a key; keys that no mapping holds are ignored.
	public static void click(int key) {
		KeyMapping mapping = BY_KEY.get(key);
		if (mapping != null) {
			mapping.clicks++;
		}
	}

	public boolean consumeClick() {
		if (clicks == 0) {
			return false;
		}
		clicks--;
		return true;
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}

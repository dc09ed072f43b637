// Stand-in for the game's input constants: the kinds of key a mapping can name.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public enum Type { KEYSYM }
}

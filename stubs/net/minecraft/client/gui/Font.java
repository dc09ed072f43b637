// Stand-in for the game's font: 9 px lines and a fixed 6 px advance a character.
package net.minecraft.client.gui;

public final class Font {
	public final int lineHeight = 9;

	public int width(String text) {
		return text.length() * 6;
	}
}

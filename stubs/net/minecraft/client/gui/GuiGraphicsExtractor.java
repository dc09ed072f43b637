// Stand-in for the game's GUI renderer: writes one line a draw call, in screen coordinates after the pose.
package net.minecraft.client.gui;

import net.minecraft.resources.Identifier;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class GuiGraphicsExtractor {
	private final int width;
	private final int height;
	private final StringBuilder out;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public GuiGraphicsExtractor(int width, int height, StringBuilder out) {
		this.width = width;
		this.height = height;
		this.out = out;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		out.append(String.format("fill %s %s #%08X%n", at(x1, y1), at(x2, y2), color));
	}

	// Marks a texture that is not among the resources, as the game would draw its missing texture.
	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		boolean found = getClass().getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
		out.append(String.format("blit %s %s %s%s%n", texture, at(x, y), at(x + w, y + h), found ? "" : " MISSING"));
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		out.append(String.format("text %s #%08X %s%n", at(x, y), color, text));
	}

	private String at(int x, int y) {
		Vector2f point = pose.transformPosition(x, y, new Vector2f());
		return Math.round(point.x) + "," + Math.round(point.y);
	}
}

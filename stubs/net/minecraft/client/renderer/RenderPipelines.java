// Stand-in for the game's render pipelines; the stand-in renderer only names them.
package net.minecraft.client.renderer;

public final class RenderPipelines {
	public static final String GUI_TEXTURED = "gui_textured";
}

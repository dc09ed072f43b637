// Stand-in for Fabric API's HUD registry: keeps the attached elements in order for the host to draw.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	private static final List<HudElement> ELEMENTS = new ArrayList<>();

	public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
		ELEMENTS.add(element);
	}

	public static List<HudElement> elements() {
		return ELEMENTS;
	}
}

// Stand-in for the game client: the host sets player and level.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public ClientLevel level;
	public final Font font = new Font();

	public static Minecraft getInstance() {
		return INSTANCE;
	}
}

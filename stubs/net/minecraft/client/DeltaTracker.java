// Stand-in for the game's frame timing, handed to HUD elements.
package net.minecraft.client;

public final class DeltaTracker {
}

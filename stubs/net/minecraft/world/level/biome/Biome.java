// Stand-in for the game's biome, here only the type that holders name.
package net.minecraft.world.level.biome;

public final class Biome {
}

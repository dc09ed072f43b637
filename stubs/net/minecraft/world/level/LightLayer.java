// Stand-in for the game's two kinds of light.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }

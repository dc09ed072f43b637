// Stand-in for the game's registry holder, known by its registered name such as minecraft:plains.
package net.minecraft.core;

public record Holder<T>(String getRegisteredName) {
}

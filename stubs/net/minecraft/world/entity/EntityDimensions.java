// Stand-in for the game's EntityDimensions.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height, float eyeHeight) {}

// Stand-in for the game's ResourceKey.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
    /**
     * Drops the registry here; the game's key keeps it.
     */
    public static <T> ResourceKey<T> create(ResourceKey<?> registry, Identifier location) { return new ResourceKey<>(location); }
}

// Stand-in for the game's ValueOutput.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    Object put(String key, Object value);
    default void putInt(String key, int value) { put(key, value); }
}

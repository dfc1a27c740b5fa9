// Stand-in for the game's ValueInput.
package net.minecraft.world.level.storage;

import java.util.Optional;

public interface ValueInput {
    Object get(Object key);
    default Optional<Integer> getInt(String key) { return Optional.ofNullable((Integer) get(key)); }
}

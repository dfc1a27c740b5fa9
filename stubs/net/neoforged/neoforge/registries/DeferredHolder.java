// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.Objects;

public class DeferredHolder<R, T> {
    T value;
    public T get() { return Objects.requireNonNull(value, "not registered yet"); }
}

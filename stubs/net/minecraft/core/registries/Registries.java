// Stand-in for the game's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public class Registries {
    public static final ResourceKey<?> ENTITY_TYPE = new ResourceKey<>(new Identifier("minecraft", "entity_type"));
}

/*
 * Holds this mod's deferred entity-type register and the single clump entry in it. The type is
 * only built when the register fires on the mod bus. The event handlers and the client renderer
 * registration read it through get() once registration has run.
 */
package org.melsaza.itensclumps;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Define o registro do EntityType copiando as dimensões e o rastreamento de EntityType.ITEM.
 */
public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
        DeferredRegister.create(Registries.ENTITY_TYPE, ItensClumps.MODID);

    /**
     * The key passed to build uses the same clump_item path as the registered name, so both refer
     * to one identifier.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ClumpItemEntity>> CLUMP_ENTITY = 
        ENTITY_TYPES.register("clump_item", () -> EntityType.Builder.of(ClumpItemEntity::new, MobCategory.MISC)
            .sized(EntityType.ITEM.getWidth(), EntityType.ITEM.getHeight()).eyeHeight(EntityType.ITEM.getDimensions().eyeHeight())
            .clientTrackingRange(EntityType.ITEM.clientTrackingRange()).updateInterval(EntityType.ITEM.updateInterval())
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(ItensClumps.MODID, "clump_item"))));
}

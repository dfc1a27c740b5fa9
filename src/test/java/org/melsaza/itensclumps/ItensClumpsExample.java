/*
 * Runs the mod outside the game: the static block registers it, and main drops item entities into
 * a server Level, ticks it twenty times and prints the survivors. Joins and ticks reach
 * ClumpHandler only as events that Level posts on NeoForge's bus, so the order is fixed: register
 * first, then add entities, then tick. Each ClumpItemEntity left is saved and read back into a
 * fresh one to show its count survives. The mod bus is finally asked which renderer the clump type
 * gets.
 */
package org.melsaza.itensclumps;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;

// The start: does the loader's and the server's part, then prints what is left.
public class ItensClumpsExample {
    static final IEventBus MOD_BUS = new IEventBus();

    static {
        // As the loader does, once.
        new ItensClumps(MOD_BUS);
        NeoForge.EVENT_BUS.register(ClumpHandler.class);
        MOD_BUS.register(ClumpClientEvents.class);
    }

    static ItemEntity item(Level level, String name, int count) {
        ItemEntity item = new ItemEntity(EntityType.ITEM, level);
        // Every call makes a new Item, but Item is a record compared by name and stack size, so
        // two "stone" stacks count as the same item.
        item.setItem(new ItemStack(new Item(name, 64), count));
        return item;
    }

    public static void main(String[] args) {
        Level level = new Level(false);
        // Each argument is name:count, such as stone:40, with a limit of 64 per stack. One without
        // a colon or with a non-numeric count throws before any tick.
        for (String arg : args.length > 0 ? args : new String[] {"stone:40", "stone:40", "dirt:3"}) {
            level.addFreshEntity(item(level, arg.split(":")[0], Integer.parseInt(arg.split(":")[1])));
        }
        for (int i = 0; i < 20; i++) level.tick();
        for (Entity entity : level.getEntities()) {
            System.out.println(entity.getClass().getSimpleName() + " " + ((ItemEntity) entity).getItem());
            if (entity instanceof ClumpItemEntity clump) {
                CompoundTag saved = new CompoundTag();
                clump.addAdditionalSaveData(saved);
                // The fresh entity shows only what readAdditionalSaveData takes from the tag.
                ClumpItemEntity loaded = ModEntityTypes.CLUMP_ENTITY.get().create(level);
                loaded.readAdditionalSaveData(saved);
                System.out.println("  loaded back: " + loaded.getItem());
            }
        }
        // Listeners on the mod bus fill the posted event's map. The provider found there for the
        // clump type builds the renderer.
        Object renderer = MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers()).renderers.get(ModEntityTypes.CLUMP_ENTITY.get())
            .create(new EntityRendererProvider.Context());
        System.out.println("clump_item renderer: " + renderer.getClass().getSimpleName());
    }
}

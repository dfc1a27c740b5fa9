/*
 * Checks the mod against a small model of the game: registration of the clump entity type, merging
 * when an item joins a server level, staggered merging on tick, promotion to a ClumpItemEntity
 * past the max stack size, its save data, and the client renderer. Each test gets its own server
 * Level. drop goes through addFreshEntity, which posts the join event. place puts entities
 * straight into the list, so only tick events reach the handler. Entity ids come from one shared
 * counter, so timing is set relative to getId().
 */
package org.melsaza.itensclumps;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import org.junit.jupiter.api.Test;

// Extending the example loads the mod once, as the loader does.
class ItensClumpsTest extends ItensClumpsExample {
    /**
     * Instance fields run after the inherited static block, so the type is read only once
     * ItensClumps has been constructed.
     */
    private final EntityType<ClumpItemEntity> clumpType = ModEntityTypes.CLUMP_ENTITY.get();
    private final Level level = new Level(false);

    private ItemEntity stone(int count) {
        return item(level, "stone", count);
    }

    private ItemEntity drop(Level level, int count) {
        ItemEntity item = item(level, "stone", count);
        assertTrue(level.addFreshEntity(item));
        return item;
    }

    // Added without joining; if due, it searches on the next tick.
    private ItemEntity place(int count, boolean due) {
        ItemEntity item = stone(count);
        level.getEntities().add(item);
        // With id 45, id % 20 is 5. Due gives tickCount 14, which the next tick raises to 15, so
        // tickCount + id % 20 reaches 20. Not due gives 15, so the sum reaches 21 instead.
        item.tickCount = (due ? 19 : 20) - item.getId() % 20;
        return item;
    }

    @Test
    void loadingRegistersClumpTypeLikeItem() {
        // The clump type must copy ITEM's size 0.25 by 0.25 and eye height 0.2125, its tracking
        // range 6 and its update interval 20.
        assertEquals(List.of(EntityType.ITEM.getDimensions(), 6, 20), List.of(clumpType.getDimensions(), clumpType.clientTrackingRange(), clumpType.updateInterval()));
        assertEquals(ClumpItemEntity.class, clumpType.create(level).getClass());
    }

    @Test
    void joiningItemMergesIntoMatchingNeighbour() {
        ItemEntity existing = drop(level, 10);
        // Five stone landing beside ten are folded in: the join is canceled, so addFreshEntity
        // returns false and the existing entity now holds 15.
        assertFalse(level.addFreshEntity(stone(5)));
        assertEquals(List.of(existing), level.getEntities());
        assertEquals(15, existing.getItem().getCount());
    }

    @Test
    void joiningItemKeptApart() {
        // A client level never merges, so both drops there join.
        Level client = new Level(true);
        drop(client, 10);
        drop(client, 10);
        drop(level, 10);
        // An anonymous ItemEntity subclass with a matching stack still joins unmerged.
        ItemEntity foreign = new ItemEntity(EntityType.ITEM, level) {};
        foreign.setItem(stone(10).getItem());
        assertTrue(level.addFreshEntity(foreign));
        // A join marked as loaded from disk is not canceled either.
        assertFalse(NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(stone(10), level, true)).isCanceled());
        // Each change alone keeps a 10 stone apart from the plain 10 already there: another item,
        // an owner, pickup delay 32767, age -32768 or 6000, non-empty persistent data, or a count
        // of Integer.MAX_VALUE, where adding 10 would overflow an int.
        for (Consumer<ItemEntity> change : List.<Consumer<ItemEntity>>of(e -> e.setItem(item(level, "dirt", 9).getItem()),
                e -> e.target = UUID.randomUUID(), e -> e.pickupDelay = 32767, e -> e.age = -32768, e -> e.age = 6000,
                e -> (e.persistentData = new CompoundTag()).put("mod", 1), e -> e.getItem().setCount(Integer.MAX_VALUE))) {
            ItemEntity joining = stone(10);
            change.accept(joining);
            assertTrue(level.addFreshEntity(joining));
        }
    }

    @Test
    void tickMergesOnStaggerIntoLargerOrTickingEntity() {
        place(10, false);
        ItemEntity ticking = place(10, false);
        // Neither entity is due on this tick, so both remain.
        level.tick();
        assertEquals(2, level.getEntities().size());
        // Making the second one due means it searches on the next tick and absorbs the equal-sized
        // first, keeping itself.
        ticking.tickCount = 19 - ticking.getId() % 20;
        level.tick();
        assertEquals(List.of(ticking), level.getEntities());
        // The due 5-stack finds the 20-stack and goes into it, so the larger one stays, though the
        // smaller searched.
        place(5, true);
        level.tick();
        assertEquals(List.of(ticking), level.getEntities());
    }

    @Test
    void mergePastMaxStackPromotesToClump() {
        UUID owner = UUID.randomUUID();
        // 40 + 30 = 70 is over stone's max of 64, so the pair becomes one ClumpItemEntity holding
        // 70.
        ItemEntity existing = drop(level, 40), joining = stone(30);
        Vec3 spot = new Vec3(1, 0, 0);
        existing.setPos(spot);
        existing.setDeltaMovement(spot);
        existing.target = joining.target = owner;
        existing.pickupDelay = joining.age = 10;
        // Delays and ages are crossed so the result keeps the larger delay, 40, and the smaller
        // age, 10, whichever entity held them.
        joining.pickupDelay = existing.age = 40;
        level.addFreshEntity(joining);
        ClumpItemEntity clump = (ClumpItemEntity) level.getEntities().get(0);
        // The clump takes the existing entity's position and motion, (1, 0, 0), not the joining
        // one's origin.
        assertEquals(List.of(1, 70, 40, 10, owner, spot, spot), List.of(level.getEntities().size(),
            clump.getItem().getCount(), clump.pickupDelay, clump.age, clump.target, clump.position(), clump.getDeltaMovement()));
    }

    @Test
    void clumpSavesAndLoadsRealCount() {
        ClumpItemEntity clump = clumpType.create(level), loaded = clumpType.create(level);
        // 150 is more than the 99 that ItemEntity's save accepts, so the clump must keep its real
        // count elsewhere.
        clump.setItem(stone(150).getItem());
        CompoundTag saved = new CompoundTag();
        clump.addAdditionalSaveData(saved);
        loaded.readAdditionalSaveData(saved);
        assertEquals(List.of(150, 150), List.of(clump.getItem().getCount(), loaded.getItem().getCount()));
        // Without ClumpCount, loading falls back to the saved stack, which was stored capped at
        // 99.
        saved.remove("ClumpCount");
        loaded.readAdditionalSaveData(saved);
        assertEquals(99, loaded.getItem().getCount());
    }

    @Test
    void clientGivesClumpItemRenderer() {
        // RegisterRenderers goes on the mod bus, where ClumpClientEvents was registered. The clump
        // type's provider must build the game's item renderer.
        EntityRendererProvider<?> provider = MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers()).renderers.get(clumpType);
        assertInstanceOf(ItemEntityRenderer.class, provider.create(new EntityRendererProvider.Context()));
    }
}

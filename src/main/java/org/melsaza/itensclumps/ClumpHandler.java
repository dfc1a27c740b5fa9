package org.melsaza.itensclumps;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = ItensClumps.MODID)
public class ClumpHandler {
    private static final int LIFETIME = 6000;
    private static final int INFINITE_PICKUP_DELAY = 32767;
    private static final int INFINITE_LIFETIME = -32768;
    private static final int MERGE_INTERVAL = 20;
    private static final double MERGE_RADIUS = 2.0;

    /**
     * Quando um item novo é introduzido, verifica se pode ser juntado a um stack existente no nível, evitando adicioná-lo 
     * como uma entidade separada.
     */
    @SubscribeEvent
    public static void onItemJoinLevel(EntityJoinLevelEvent event) {
        // Entities loaded from disk were already merged or saved as they are, and merging only
        // runs on the server, where the level is authoritative.
        if (event.loadedFromDisk() || event.getLevel().isClientSide()) return;
        // Apenas itens Vanilla puros (não clumps) são fundidos ao entrar no nível.
        if (!(event.getEntity() instanceof ItemEntity newItemEntity) || newItemEntity.getClass() != ItemEntity.class || !canClump(newItemEntity)) return;

        ItemEntity existing = findMergeCandidate(newItemEntity);
        if (existing == null) return;

        mergeInto(existing, newItemEntity);
        // Cancelling keeps the new entity out of the level, because its items now live in the
        // existing entity.
        event.setCanceled(true);
    }

    /**
     * Periodicamente, junta itens existentes caso estejam próximos e compatíveis.
     */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof ItemEntity entity) || entity.level().isClientSide()) return;
        if (!isClumpable(entity) || !canClump(entity)) return;

        // Adding the entity id spreads the checks across ticks, so nearby items do not all search
        // on the same tick. For example, ids 3 and 4 search at tick counts 17 and 16.
        if ((entity.tickCount + entity.getId()) % MERGE_INTERVAL != 0) return;

        ItemEntity other = findMergeCandidate(entity);
        if (other == null) return;

        // The larger stack absorbs the smaller, and on a tie the ticking entity wins, so the
        // entity most likely to already be a clump is the one that survives.
        ItemEntity target = entity.getItem().getCount() >= other.getItem().getCount() ? entity : other;
        ItemEntity source = (target == entity) ? other : entity;

        mergeInto(target, source);
        // The source is removed here because, unlike the join event, nothing else prevents it from
        // staying in the level.
        source.discard();
    }

    /**
     * Localiza uma entidade de item compatível no entorno.
     */
    private static ItemEntity findMergeCandidate(ItemEntity entity) {
        List<ItemEntity> nearby = entity.level().getEntitiesOfClass(ItemEntity.class, entity.getBoundingBox().inflate(MERGE_RADIUS));
        for (ItemEntity other : nearby) {
            // Only the first match is taken, so one call merges at most one pair.
            if (other != entity && canMerge(entity, other)) return other;
        }
        return null;
    }

    /**
     * Avalia se dois itens podem ser fundidos com base em execução válida, destino, componentes idênticos e contagem segura.
     */
    private static boolean canMerge(ItemEntity entity, ItemEntity other) {
        if (!isClumpable(other) || !canClump(other)) return false;
        // Items meant for different pickup targets stay separate, so an item owed to one player
        // never joins another player's pile.
        if (!Objects.equals(entity.target, other.target)) return false;

        ItemStack stack = entity.getItem();
        ItemStack otherStack = other.getItem();

        if (!ItemStack.isSameItemSameComponents(stack, otherStack)) return false;
        // The sum is done in long so that two large clumps cannot overflow int and produce a
        // negative count.
        return (long) stack.getCount() + otherStack.getCount() <= Integer.MAX_VALUE;
    }

    /**
     * Realiza a fusão efetiva das stacks.
     * Se a soma dos itens exceder os limites de uma entidade única, promove a entidade alvo para a classe estendida do clump.
     */
    private static void mergeInto(ItemEntity target, ItemEntity source) {
        ItemStack targetStack = target.getItem();
        int total = targetStack.getCount() + source.getItem().getCount();
        ItemStack mergedStack = targetStack.copyWithCount(total);

        // The longest pickup delay and the youngest age are kept, so merging never makes items
        // collectable sooner or lets them despawn earlier.
        int pickupDelay = Math.max(target.pickupDelay, source.pickupDelay);
        int age = Math.min(target.age, source.age);

        // A plain ItemEntity past the stack limit is replaced by a clump, since only the subclass
        // saves counts above 99 correctly.
        if (!(target instanceof ClumpItemEntity) && total > targetStack.getMaxStackSize()) {
            Level level = target.level();
            ClumpItemEntity clump = new ClumpItemEntity(ModEntityTypes.CLUMP_ENTITY.get(), level);

            clump.setPos(target.position());
            clump.setDeltaMovement(target.getDeltaMovement());
            clump.setItem(mergedStack);
            clump.setTarget(target.target);
            clump.pickupDelay = pickupDelay;
            clump.age = age;

            // The old entity is discarded before the clump is added, so the items never exist
            // twice in the level.
            target.discard();
            level.addFreshEntity(clump);

            return;
        }

        target.setItem(mergedStack);
        target.pickupDelay = pickupDelay;
        target.age = age;
    }

    /**
     * Apenas a classe básica do Vanilla e nossa subclasse específica são avaliadas, ignorando entidades customizadas de terceiros.
     */
    private static boolean isClumpable(ItemEntity entity) {
        return entity.getClass() == ItemEntity.class || entity.getClass() == ClumpItemEntity.class;
    }

    /**
     * Previne que entidades de outros mods que possuem tags customizadas em sua estrutura de dados sejam comprometidas.
     */
    private static boolean hasModData(ItemEntity entity) {
        return entity.persistentData != null && !entity.persistentData.isEmpty();
    }

    /**
     * Checagem de segurança.
     */
    private static boolean canClump(ItemEntity entity) {
        // Pickup delays and ages set to the sentinel values mark special items, and those are
        // never merged. Items at or past LIFETIME are about to despawn.
        return entity.isAlive() && entity.pickupDelay != INFINITE_PICKUP_DELAY && entity.age != INFINITE_LIFETIME
            && entity.age < LIFETIME && !hasModData(entity);
    }
}

// Stand-in for the game's EntityType.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class EntityType<T> {
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC)
        .sized(0.25F, 0.25F).eyeHeight(0.2125F).clientTrackingRange(6).updateInterval(20).build(null);
    EntityFactory<T> factory;
    float width, height, eyeHeight;
    int trackingRange, updateInterval;
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public EntityDimensions getDimensions() { return new EntityDimensions(width, height, eyeHeight); }
    public int clientTrackingRange() { return trackingRange; }
    public int updateInterval() { return updateInterval; }
    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T> { T create(EntityType<T> type, Level level); }

    public static class Builder<T> extends EntityType<T> {
        public static <T> Builder<T> of(EntityFactory<T> factory, MobCategory category) { Builder<T> builder = new Builder<>(); builder.factory = factory; return builder; }
        public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
        public Builder<T> eyeHeight(float h) { eyeHeight = h; return this; }
        public Builder<T> clientTrackingRange(int range) { trackingRange = range; return this; }
        public Builder<T> updateInterval(int interval) { updateInterval = interval; return this; }
        /**
         * Ignores the key and returns the builder itself. The game builds a separate EntityType
         * and keeps the MobCategory, which of drops here.
         */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return this; }
    }
}

// Stand-in for the game's Entity, with NeoForge's persistentData.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private Vec3 pos = new Vec3(0, 0, 0), motion = pos;
    private boolean removed;
    public int tickCount;
    /**
     * Starts null here as a plain field; NeoForge's getPersistentData() creates the tag on first
     * use.
     */
    public CompoundTag persistentData;
    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public int getId() { return id; }
    public Level level() { return level; }
    public Vec3 position() { return pos; }
    public void setPos(Vec3 pos) { this.pos = pos; }
    public Vec3 getDeltaMovement() { return motion; }
    public void setDeltaMovement(Vec3 motion) { this.motion = motion; }
    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; level.getEntities().remove(this); }
    public AABB getBoundingBox() { double r = type.getWidth() / 2; return new AABB(pos.x() - r, pos.y(), pos.z() - r, pos.x() + r, pos.y() + type.getHeight(), pos.z() + r); }
}

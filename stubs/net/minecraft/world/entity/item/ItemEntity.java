// Stand-in for the game's ItemEntity; like the game's codec, its save refuses counts above 99.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class ItemEntity extends Entity {
    private ItemStack item;
    public int age, pickupDelay;
    public UUID target;
    public ItemEntity(EntityType<?> type, Level level) { super(type, level); }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
    public void setTarget(UUID target) { this.target = target; }
    /**
     * Saves and reads back only the item; the game also stores age, pickup delay and owner.
     */
    protected void addAdditionalSaveData(ValueOutput output) {
        if (item.getCount() > 99) throw new IllegalStateException("Count above 99");
        output.put("Item", item.copyWithCount(item.getCount()));
    }
    protected void readAdditionalSaveData(ValueInput input) { item = (ItemStack) input.get("Item"); }
}

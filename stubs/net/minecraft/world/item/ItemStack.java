// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public ItemStack copyWithCount(int count) { return new ItemStack(item, count); }
    public int getMaxStackSize() { return item.maxStackSize(); }
    public String toString() { return item.name() + " " + count; }
    /**
     * Compares only the item; the game also compares data components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item.equals(b.item); }
}

// Stand-in for the game's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import net.minecraft.world.level.storage.*;

/**
 * Any object goes in here; the game's CompoundTag holds only tags.
 */
public class CompoundTag extends HashMap<String, Object> implements ValueOutput, ValueInput {}

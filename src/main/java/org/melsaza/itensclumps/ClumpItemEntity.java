package org.melsaza.itensclumps;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Permite que esta entidade guarde mais itens do que o stack salvo suporta: o stack é gravado
 * com no máximo 99 itens e o tamanho real é salvo em "ClumpCount" para restaurá-lo após o carregamento.
 */
public class ClumpItemEntity extends ItemEntity {
    public ClumpItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        ItemStack stack = this.getItem();
        int realCount = stack.getCount();
        // The count is capped at 99 only while the stack is written, so the vanilla stack codec
        // accepts it.
        stack.setCount(Math.min(realCount, 99));

        try {
            super.addAdditionalSaveData(output);
        } finally {
            // The real count is restored even if saving throws, so the live entity never loses
            // items.
            stack.setCount(realCount);
        }

        output.putInt("ClumpCount", realCount);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Without ClumpCount, the stack keeps the count the vanilla loader read.
        input.getInt("ClumpCount").ifPresent(count -> setItem(getItem().copyWithCount(count)));
    }
}

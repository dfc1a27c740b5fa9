/*
 * Mod entry point that attaches the deferred entity-type register to the mod event bus, so the
 * clump type gets registered.
 */
package org.melsaza.itensclumps;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ItensClumps.MODID)
public class ItensClumps {
	public static final String MODID = "itens_clumps";

    public ItensClumps(IEventBus modEventBus) {
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
    }
}

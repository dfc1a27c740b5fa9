// Stand-in for the game's ItemEntityRenderer; it draws nothing.
package net.minecraft.client.renderer.entity;

public class ItemEntityRenderer {
    public ItemEntityRenderer(EntityRendererProvider.Context context) {}
}

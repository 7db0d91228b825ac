// Stand-in for Minecraft 1.21.1's BlockEntityRenderDispatcher: only handed to item renderers.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}

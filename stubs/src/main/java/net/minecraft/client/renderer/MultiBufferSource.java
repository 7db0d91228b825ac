// Stand-in for Minecraft 1.21.1's MultiBufferSource: where drawing goes; only handed through.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}

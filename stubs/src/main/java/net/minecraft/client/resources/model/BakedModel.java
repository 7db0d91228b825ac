// Stand-in for Minecraft's BakedModel.
package net.minecraft.client.resources.model;

public record BakedModel(ModelResourceLocation id, boolean isCustomRenderer) {
}

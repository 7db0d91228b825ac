// Stand-in for Minecraft 1.21.1's BakedModel: a loaded model, drawn by the item renderer or, for a
// builtin/entity parent, handed to the item's custom renderer.
package net.minecraft.client.resources.model;

public record BakedModel(ModelResourceLocation id, boolean isCustomRenderer) {
}

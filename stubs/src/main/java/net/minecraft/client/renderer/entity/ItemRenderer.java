// Stand-in for Minecraft's ItemRenderer: draws item models, hands builtin/entity ones to the custom renderer; records them.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    private final ModelManager modelManager;
    private final List<ModelResourceLocation> drawnModels = new ArrayList<>();

    public ItemRenderer(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public void renderStatic(ItemStack stack, ItemDisplayContext mode, int light, int overlay, PoseStack poseStack,
                             MultiBufferSource buffers, Level level, int seed) {
        // Always the item's inventory model; Minecraft's renderStatic also resolves model
        // overrides from the stack, level and entity.
        BakedModel model = modelManager.getModel(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        boolean leftHand = mode == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || mode == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        render(stack, mode, leftHand, poseStack, buffers, light, overlay, model);
    }

    public void render(ItemStack stack, ItemDisplayContext mode, boolean leftHand, PoseStack poseStack,
                       MultiBufferSource buffers, int light, int overlay, BakedModel model) {
        // leftHand is ignored here; Minecraft applies the model's display transform before either
        // branch.
        if (model.isCustomRenderer()) {
            IClientItemExtensions.of(stack).getCustomRenderer().renderByItem(stack, mode, poseStack, buffers, light, overlay);
        } else {
            drawnModels.add(model.id());
        }
    }

    public List<ModelResourceLocation> drawnModels() {
        return drawnModels;
    }
}

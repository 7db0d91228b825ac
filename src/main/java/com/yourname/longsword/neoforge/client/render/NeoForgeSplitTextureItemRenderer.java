/*
 * Draws items whose look depends on display context by choosing a separately registered baked
 * model per context and rendering it through the vanilla item renderer. One lazily created
 * instance is shared; SplitTextureModelAssets maps a stack and context to a model id, and a null
 * id draws nothing.
 */
package com.yourname.longsword.neoforge.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.yourname.longsword.client.render.SplitTextureModelAssets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class NeoForgeSplitTextureItemRenderer extends BlockEntityWithoutLevelRenderer {
    private static NeoForgeSplitTextureItemRenderer instance;

    /**
     * Created on first use rather than at class load, because the constructor reads the client's
     * block-entity dispatcher and entity models, which must exist by then.
     */
    public static NeoForgeSplitTextureItemRenderer getInstance() {
        if (instance == null) {
            instance = new NeoForgeSplitTextureItemRenderer();
        }
        return instance;
    }

    private NeoForgeSplitTextureItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
    }

    @Override
    public void renderByItem(
        ItemStack stack,
        ItemDisplayContext mode,
        PoseStack matrices,
        MultiBufferSource vertexConsumers,
        int light,
        int overlay
    ) {
        Minecraft client = Minecraft.getInstance();
        ItemRenderer itemRenderer = client.getItemRenderer();
        BakedModel model = this.getModelForMode(client.getModelManager(), stack, mode);
        if (model == null) {
            return;
        }

        // GUI rendering uses full brightness
        int renderLight = mode == ItemDisplayContext.GUI ? 15728880 : light;
        // Left-hand contexts pass true so the renderer mirrors the model for that hand.
        boolean leftHanded = mode == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || mode == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        matrices.pushPose();
        // Recentres within the unit block space this renderer draws into; push and pop keep the
        // shift from leaking to the caller.
        matrices.translate(0.5F, 0.5F, 0.5F);
        itemRenderer.render(stack, mode, leftHanded, matrices, vertexConsumers, renderLight, overlay, model);
        matrices.popPose();
    }

    private BakedModel getModelForMode(ModelManager modelManager, ItemStack stack, ItemDisplayContext mode) {
        ModelResourceLocation modelId = SplitTextureModelAssets.getModelId(stack, mode);
        return modelId == null ? null : modelManager.getModel(modelId);
    }
}

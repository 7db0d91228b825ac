/*
 * Gives the charge longsword NeoForge client extensions whose custom renderer is the one
 * NeoForgeSplitTextureItemRenderer.getInstance() returns. Minecraft's item rendering uses that
 * renderer when the item's model is a builtin/entity model.
 */
package com.yourname.longsword.neoforge.item;

import com.yourname.longsword.item.ChargeLongswordItem;
import com.yourname.longsword.neoforge.client.render.NeoForgeSplitTextureItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class NeoForgeChargeLongswordItem extends ChargeLongswordItem {
    public NeoForgeChargeLongswordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Only getCustomRenderer is overridden, so every other client extension keeps its default.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return NeoForgeSplitTextureItemRenderer.getInstance();
            }
        });
    }
}

/*
 * Builds a fixed table that gives each longsword and scythe item two model ids, one for the GUI
 * and one for held rendering, and picks which one a stack uses in a given display context.
 * TARGETS, ALL_MODEL_IDS and TARGETS_BY_ITEM are all built while the class initializes, so each
 * supplier's item is resolved at the first use of this class. allModelIds lists every id for
 * loading, and getModelId looks up a single one.
 */
package com.yourname.longsword.client.render;

import com.yourname.longsword.item.ModItems;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class SplitTextureModelAssets {
    private static final List<SplitTextureRenderTarget> TARGETS = List.of(
        entry(ModItems.WOODEN_LONGSWORD, "wooden_longsword"),
        entry(ModItems.STONE_LONGSWORD, "stone_longsword"),
        entry(ModItems.IRON_LONGSWORD, "iron_longsword"),
        entry(ModItems.GOLDEN_LONGSWORD, "golden_longsword"),
        entry(ModItems.DIAMOND_LONGSWORD, "diamond_longsword"),
        entry(ModItems.NETHERITE_LONGSWORD, "netherite_longsword"),
        entry(ModItems.WOODEN_SCYTHE, "wooden_scythe"),
        entry(ModItems.STONE_SCYTHE, "stone_scythe"),
        entry(ModItems.IRON_SCYTHE, "iron_scythe"),
        entry(ModItems.GOLDEN_SCYTHE, "golden_scythe"),
        entry(ModItems.DIAMOND_SCYTHE, "diamond_scythe"),
        entry(ModItems.NETHERITE_SCYTHE, "netherite_scythe")
    );

    /**
     * Two ids per target, the GUI id before the held id, which makes 24 ids.
     */
    private static final List<ModelResourceLocation> ALL_MODEL_IDS = TARGETS.stream()
        .flatMap(entry -> Stream.of(entry.guiModelId(), entry.heldModelId()))
        .toList();

    /**
     * toUnmodifiableMap throws on a duplicate key, so each item may appear only once in TARGETS.
     */
    private static final Map<Item, SplitTextureRenderTarget> TARGETS_BY_ITEM = TARGETS.stream()
        .collect(Collectors.toUnmodifiableMap(
            SplitTextureRenderTarget::item,
            Function.identity()
        ));

    private SplitTextureModelAssets() {
    }

    public static List<SplitTextureRenderTarget> targets() {
        return TARGETS;
    }

    public static List<ModelResourceLocation> allModelIds() {
        return ALL_MODEL_IDS;
    }

    /**
     * Returns null for an item that is not listed or for a null mode. GUI gets the GUI model and
     * every other context gets the held model.
     */
    public static ModelResourceLocation getModelId(ItemStack stack, ItemDisplayContext mode) {
        SplitTextureRenderTarget entry = TARGETS_BY_ITEM.get(stack.getItem());
        if (entry == null || mode == null) {
            return null;
        }

        return mode == ItemDisplayContext.GUI ? entry.guiModelId() : entry.heldModelId();
    }

    /**
     * For example, "iron_scythe" yields vanillaplusweapons:iron_scythe_gui and
     * vanillaplusweapons:iron_scythe_held, both with the inventory variant.
     */
    private static SplitTextureRenderTarget entry(RegistrySupplier<Item> item, String baseName) {
        return new SplitTextureRenderTarget(
            item.get(),
            createModelId(baseName + "_gui"),
            createModelId(baseName + "_held")
        );
    }

    private static ModelResourceLocation createModelId(String modelName) {
        return new ModelResourceLocation(
            ResourceLocation.fromNamespaceAndPath("vanillaplusweapons", modelName),
            "inventory"
        );
    }

    public record SplitTextureRenderTarget(
        Item item,
        ModelResourceLocation guiModelId,
        ModelResourceLocation heldModelId
    ) {
    }
}

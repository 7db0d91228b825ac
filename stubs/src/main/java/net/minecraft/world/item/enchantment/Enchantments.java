// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;

public final class Enchantments {
    public static final ResourceKey<Enchantment> SHARPNESS =
            ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("sharpness"));

    public static void bootstrap() {
        // The effects and exclusive set are empty, so unlike Minecraft's, this Sharpness adds no
        // damage and excludes no other damage enchantment.
        BuiltInRegistries.registry(Registries.ENCHANTMENT).register(SHARPNESS.location(), new Enchantment(
                Component.translatable("enchantment.minecraft.sharpness"),
                Enchantment.definition(BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.SWORD_ENCHANTABLE),
                        BuiltInRegistries.ITEM.getOrCreateTag(ItemTags.SWORD_ENCHANTABLE), 10, 5,
                        new Enchantment.Cost(1, 11), new Enchantment.Cost(21, 11), 1, EquipmentSlotGroup.MAINHAND),
                HolderSet.direct(), DataComponentMap.EMPTY));
    }
}

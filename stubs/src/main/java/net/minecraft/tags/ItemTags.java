// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> WEAPON_ENCHANTABLE =
            TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("enchantable/weapon"));
    public static final TagKey<Item> SWORD_ENCHANTABLE =
            TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("enchantable/sword"));

}

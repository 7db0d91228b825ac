/*
 * Checks what mod loading leaves behind. The combat tab holds exactly the mod's weapon list and no
 * other tab gets any content from it. Eleven enchantments use the mod namespace, and the 24 added
 * models all resolve. It then checks every weapon's durability against WeaponDurability for its
 * kind and base tier, and the attack attributes of two held weapons. It also checks which model id
 * the item renderer draws in the GUI and in the first-person hand.
 */
package com.yourname.longsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.mojang.blaze3d.vertex.PoseStack;
import com.yourname.longsword.client.render.SplitTextureModelAssets;
import com.yourname.longsword.item.DaggerItem;
import com.yourname.longsword.item.DurabilityOverrideTier;
import com.yourname.longsword.item.ModItems;
import com.yourname.longsword.item.ScytheItem;
import com.yourname.longsword.item.WeaponDurability;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

import org.junit.jupiter.api.Test;

import stubs.host.Launcher;

class LoadingTest extends GameTest {
    @Test
    void modConstructorRegistersTheContentAndItsClientParts() {
        List<Item> weapons = ModItems.getCombatTabItems();
        assertEquals(18, weapons.size());
        // COMBAT must list the 18 weapons in the same order, and every other tab must get an empty
        // list.
        Launcher.tabContents().forEach((tab, contents) -> assertEquals(tab == CreativeModeTabs.COMBAT ? weapons : List.of(),
                contents.stream().map(ItemStack::getItem).toList()));
        assertEquals(11, BuiltInRegistries.registry(Registries.ENCHANTMENT).holders().stream()
                .filter(holder -> holder.key().location().getNamespace().equals("vanillaplusweapons")).count());
        ModelManager models = Minecraft.getInstance().getModelManager();
        assertEquals(24, Launcher.additionalModels().size());
        // A model id that failed to load would return the missing model, so each split-texture id
        // must return something else.
        SplitTextureModelAssets.allModelIds().forEach(id -> assertNotSame(models.getMissingModel(), models.getModel(id)));
    }

    @Test
    void weaponsHaveTheirKindsDurabilityAndStats() {
        for (Item weapon : ModItems.getCombatTabItems()) {
            // Each weapon's tier is wrapped in DurabilityOverrideTier; tier() unwraps the base
            // tier that WeaponDurability works from.
            Tier tier = ((DurabilityOverrideTier) ((SwordItem) weapon).getTier()).tier();
            // Scythe and dagger are checked first, and any other weapon is expected to use the
            // longsword durability.
            assertEquals(weapon instanceof ScytheItem ? WeaponDurability.scythe(tier) : weapon instanceof DaggerItem
                    ? WeaponDurability.dagger(tier) : WeaponDurability.longsword(tier), weapon.getMaxDamage());
        }
        assertEquals(392, ModItems.IRON_SCYTHE.get().getMaxDamage());

        ServerPlayer scythe = player(stack(ModItems.IRON_SCYTHE), 0, 0, 0);
        assertEquals(7.5, scythe.getAttributeValue(Attributes.ATTACK_DAMAGE), DELTA);
        // Attack speed is the player's base 4 minus 3.05, which is 0.95 for the iron scythe; the
        // netherite dagger ends at damage 6 and speed 2.
        assertEquals(4 - 3.05, scythe.getAttributeValue(Attributes.ATTACK_SPEED), DELTA);
        ServerPlayer dagger = player(stack(ModItems.NETHERITE_DAGGER), 0, 0, 0);
        assertEquals(6, dagger.getAttributeValue(Attributes.ATTACK_DAMAGE), DELTA);
        assertEquals(2, dagger.getAttributeValue(Attributes.ATTACK_SPEED), DELTA);
    }

    @Test
    void longswordsAndScythesRenderTheirGuiAndHeldModels() {
        for (RegistrySupplier<Item> weapon : List.of(ModItems.IRON_LONGSWORD, ModItems.WOODEN_SCYTHE)) {
            // Longsword and scythe draw a model ending in _gui in the GUI and one ending in _held
            // in the right hand, such as iron_longsword_gui; the dagger draws its plain model.
            assertEquals(weapon.getId().getPath() + "_gui", render(weapon, ItemDisplayContext.GUI));
            assertEquals(weapon.getId().getPath() + "_held", render(weapon, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND));
        }
        assertEquals("iron_dagger", render(ModItems.IRON_DAGGER, ItemDisplayContext.GUI));
    }

    private static String render(RegistrySupplier<Item> item, ItemDisplayContext mode) {
        ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();
        // Light, overlay and seed are 0 and the buffer source is empty, because only the drawn
        // model's id matters here.
        renderer.renderStatic(stack(item), mode, 0, 0, new PoseStack(), new MultiBufferSource() { }, level(), 0);
        // The last entry of drawnModels is the model this call drew.
        return renderer.drawnModels().get(renderer.drawnModels().size() - 1).id().getPath();
    }
}

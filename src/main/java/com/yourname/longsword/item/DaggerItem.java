/*
 * Builds a sword item whose main-hand attack damage and attack speed come from constructor values
 * rather than from the tier. They are applied as two ADD_VALUE modifiers under the base attack
 * ids.
 */
package com.yourname.longsword.item;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class DaggerItem extends SwordItem {
    private final float attackDamageModifier;
    private final float attackSpeed;

    public DaggerItem(Tier tier, double attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        // The player's base attack damage of 1 is added to this modifier, so 1 is subtracted
        // first: an attackDamage of 4.0 stores 3.0 and ends up as 4 damage.
        this.attackDamageModifier = (float) (attackDamage - 1.0);
        this.attackSpeed = attackSpeed;
    }

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        builder.add(
                Attributes.ATTACK_DAMAGE,
                new AttributeModifier(BASE_ATTACK_DAMAGE_ID, this.attackDamageModifier, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND);
        // The speed is added with no offset to the player's base attack speed of 4, so passing
        // -2.4 gives 1.6 attacks per second.
        builder.add(
                Attributes.ATTACK_SPEED,
                new AttributeModifier(BASE_ATTACK_SPEED_ID, this.attackSpeed, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND);
        return builder.build();
    }
}

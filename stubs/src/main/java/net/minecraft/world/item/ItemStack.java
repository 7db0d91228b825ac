// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    private final Item item;
    private final ItemEnchantments enchantments = new ItemEnchantments();
    private int count = 1;
    private int damage;

    public ItemStack(ItemLike item) {
        this.item = item.asItem();
    }

    public Item getItem() {
        return item;
    }

    public Holder<Item> getItemHolder() {
        return BuiltInRegistries.ITEM.wrapAsHolder(item);
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.set(enchantment, level);
    }

    public int getDamageValue() {
        return damage;
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Ignores slot and Unbreaking, while Minecraft's lets enchantments cancel wear and plays
        // the break effect for the slot.
        if (getMaxDamage() <= 0 || entity instanceof Player player && player.getAbilities().instabuild) {
            return;
        }
        damage += amount;
        if (damage >= getMaxDamage()) {
            count--;
        }
    }

    public boolean hurtEnemy(LivingEntity target, Player attacker) {
        boolean used = item.hurtEnemy(this, target, attacker);
        if (used) {
            hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        }
        return used;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return item.use(level, player, hand);
    }

    public int getUseDuration() {
        return item.getUseDuration(this);
    }

    public void onUseTick(Level level, LivingEntity user, int remainingUseTicks) {
        item.onUseTick(level, user, this, remainingUseTicks);
    }

    public void releaseUsing(Level level, LivingEntity user, int remainingUseTicks) {
        item.releaseUsing(this, level, user, remainingUseTicks);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        item.inventoryTick(this, level, entity, slot, selected);
    }
}

/*
 * Implements a hold-to-charge longsword: use starts an item use, and releasing after at least
 * FULL_CHARGE_TICKS ticks triggers a server-side strike in front of the player. The strike
 * collects living entities in a stretched box, keeps those within range, view cone and line of
 * sight, and damages them at 2.5 times the player's attack damage, with knockback, a hit sound
 * and, with Weighty Sword, slowness. With Bouncy, a block ahead pushes the player back; otherwise
 * a hit slides the player back slightly. While charging, the Brave enchantment adds a
 * movement-speed modifier that onUseTick refreshes and releaseUsing and inventoryTick remove.
 */
package com.yourname.longsword.item;

import com.yourname.longsword.enchantment.ModEnchantments;

import java.util.Comparator;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ChargeLongswordItem extends SwordItem {
    public static final int FULL_CHARGE_TICKS = 10; // 0.5 seconds at 20 ticks/second
    /**
     * The strike reaches MAX_ATTACK_RANGE blocks from the eyes, widens its search box by
     * ATTACK_WIDTH horizontally and ATTACK_HEIGHT vertically, and accepts directions whose dot
     * product with the look vector is at least ATTACK_CONE_DOT, about 69.5 degrees either side.
     */
    private static final float MAX_DAMAGE_MULTIPLIER = 2.5f;
    private static final double MAX_ATTACK_RANGE = 4.5D;
    private static final double ATTACK_WIDTH = 1.25D;
    private static final double ATTACK_HEIGHT = 0.75D;
    private static final double ATTACK_CONE_DOT = 0.35D;
    private static final float BRAVE_CHARGE_SPEED_BONUS_PER_LEVEL = 0.1f;
    private static final double BOUNCY_KNOCKBACK_STRENGTH = 1.15D;
    /**
     * Single key under which the Brave speed modifier is added, compared and removed.
     */
    private static final ResourceLocation CHARGE_SLOWDOWN_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath(
            "vanillaplusweapons", "charge_slowdown");

    public ChargeLongswordItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);

        // A cooldown blocks starting a charge; otherwise startUsingItem begins the hold that
        // releaseUsing later measures.
        if (user.getCooldowns().isOnCooldown(this)) {
            return InteractionResultHolder.fail(stack);
        }

        user.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level world, LivingEntity user, int remainingUseTicks) {
        // Only players perform the strike; other living users end the use with no effect.
        if (!(user instanceof Player player)) {
            return;
        }

        // The Brave bonus is dropped on every release, partial or full, on both sides, before any
        // early return.
        removeBraveSpeedBonus(player);

        // Remaining ticks count down from getUseDuration, so the charge is their difference; e.g.
        // 72000 - 71990 = 10 ticks meets FULL_CHARGE_TICKS, while an earlier release does nothing
        // more.
        int chargeTime = this.getUseDuration(stack) - remainingUseTicks;
        boolean fullyCharged = chargeTime >= FULL_CHARGE_TICKS;

        if (!fullyCharged) {
            return;
        }

        // Only the server resolves hits; the client just plays its own swing.
        if (!world.isClientSide) {
            InteractionHand usedHand = resolveUsedHand(player, stack);
            player.swing(usedHand, true);
            performChargedAttack(world, player, stack, usedHand, 1.0f);
        } else {
            player.swing(resolveUsedHand(player, stack));
        }
    }

    public int getUseDuration(ItemStack stack) {
        // Long enough that the use practically never ends on its own, so release decides when the
        // charge stops.
        return 72000;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public void onUseTick(Level world, LivingEntity user, ItemStack stack, int remainingUseTicks) {
        super.onUseTick(world, user, stack, remainingUseTicks);

        // Runs every tick of the hold; the server reapplies the Brave bonus each tick, which
        // becomes a no-op once the modifier already matches.
        if (world.isClientSide || !(user instanceof Player player)) {
            return;
        }

        int braveLevel = ModEnchantments.getLevel(stack, ModEnchantments.BRAVE);
        applyBraveSpeedBonus(player, braveLevel);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        super.inventoryTick(stack, world, entity, slot, selected);

        if (world.isClientSide || !(entity instanceof Player player)) {
            return;
        }

        // While this exact stack is being used the bonus must stay, so removal happens only when
        // the sword is carried without being charged.
        if (player.isUsingItem() && player.getUseItem() == stack) {
            return;
        }

        removeBraveSpeedBonus(player);
    }

    private void performChargedAttack(Level world, Player player, ItemStack stack, InteractionHand hand, float chargeRatio) {
        if (chargeRatio < 1.0f) {
            return;
        }

        Vec3 eyePos = player.getEyePosition();
        Vec3 lookDir = player.getViewVector(1.0f).normalize();

        // Broad phase only: the player's box is stretched 4.5 blocks along the look vector, then
        // grown; isInAttackArc does the exact range and cone test.
        AABB attackBox = player.getBoundingBox()
                .expandTowards(lookDir.scale(MAX_ATTACK_RANGE))
                .inflate(ATTACK_WIDTH, ATTACK_HEIGHT, ATTACK_WIDTH);

        List<LivingEntity> targets = world.getEntitiesOfClass(
                LivingEntity.class,
                attackBox,
                candidate -> candidate != player
                        && candidate.isAlive()
                        && !candidate.isInvulnerable()
                        && !player.isAlliedTo(candidate)
        );

        // Nearest targets are processed first, so sounds and knockback follow distance order.
        targets.sort(Comparator.comparingDouble(player::distanceToSqr));

        float damage = getChargedAttackDamage(player);
        int weightySwordLevel = ModEnchantments.getLevel(stack, ModEnchantments.WEIGHTY_SWORD);
        boolean hitAny = false;

        for (LivingEntity target : targets) {
            if (!isInAttackArc(player, eyePos, lookDir, target, MAX_ATTACK_RANGE)) {
                continue;
            }

            // hurt returns false when the damage is rejected, and then no sound, knockback or
            // slowness follows and hitAny is not set.
            if (target.hurt(player.damageSources().playerAttack(player), damage)) {
                hitAny = true;
                playChargedHitSound(world, target);

                // Strength 1.2, with yaw converted to radians, pushes each target along the
                // player's horizontal facing regardless of where it stands.
                target.knockback(1.2D,
                        Mth.sin(player.getYRot() * ((float) Math.PI / 180F)),
                        -Mth.cos(player.getYRot() * ((float) Math.PI / 180F)));

                if (weightySwordLevel > 0) {
                    target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 50, 0), player);
                }
            }
        }

        // The Bouncy check runs even after entity hits, so both can happen in one strike.
        boolean bouncedOffBlock = tryBounceOffBlock(world, player, stack, eyePos, lookDir);

        if (!hitAny && !bouncedOffBlock) {
            return;
        }

        // One durability point per strike however many targets were hit, charged to the slot of
        // the hand used.
        stack.hurtAndBreak(1, player, hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND);

        for (int i = 0; i < 7; i++) {
            player.sweepAttack();
        }

        // Clearing fallDistance on a bounce makes fall damage count only from the bounce onward.
        if (bouncedOffBlock) {
            // Bouncy handles bounce-back velocity; avoid applying additional self slide.
            player.fallDistance = 0.0f;
        } else {
            applySelfSlideBack(player, lookDir);
        }
    }
    /**
     * Uses the current attack damage attribute including its active modifiers; e.g. 7.0 × 2.5 =
     * 17.5 for every target.
     */
    private float getChargedAttackDamage(Player player) {
        double base = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        return (float) (base * MAX_DAMAGE_MULTIPLIER);
    }

    /**
     * A target 3 blocks away at 80 degrees off the look axis gives dot ≈ 0.17 and is rejected
     * before the line-of-sight check.
     */
    private boolean isInAttackArc(Player player, Vec3 eyePos, Vec3 lookDir, LivingEntity target, double range) {
        Vec3 center = target.getBoundingBox().getCenter();
        Vec3 toTarget = center.subtract(eyePos);

        if (toTarget.length() > range) {
            return false;
        }

        if (lookDir.dot(toTarget.normalize()) < ATTACK_CONE_DOT) {
            return false;
        }

        return player.hasLineOfSight(target);
    }

    /**
     * Looking nearly straight up or down leaves no horizontal part, so nothing is pushed;
     * hurtMarked makes the server send the new velocity to the client.
     */
    private void applySelfSlideBack(Player player, Vec3 lookDir) {
        Vec3 flat = new Vec3(lookDir.x, 0.0D, lookDir.z);
        if (flat.lengthSqr() < 1.0E-6D) {
            return;
        }

        Vec3 back = flat.normalize().scale(-0.25D);
        player.push(back.x, 0.0D, back.z);
        player.hurtMarked = true;
    }

    private boolean tryBounceOffBlock(Level world, Player player, ItemStack stack, Vec3 eyePos, Vec3 lookDir) {
        // The ray runs 4.5 blocks from the eyes along the look, stops at block collision shapes
        // and ignores fluids.
        if (ModEnchantments.getLevel(stack, ModEnchantments.BOUNCY) <= 0) {
            return false;
        }

        Vec3 rayEnd = eyePos.add(lookDir.scale(MAX_ATTACK_RANGE));
        BlockHitResult hitResult = world.clip(new ClipContext(
                eyePos,
                rayEnd,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        if (hitResult.getType() != HitResult.Type.BLOCK) {
            return false;
        }

        // Push opposite the full look vector, so striking the floor while looking down launches
        // the player upward.
        Vec3 bounce = lookDir.normalize().scale(-BOUNCY_KNOCKBACK_STRENGTH);
        player.push(bounce.x, bounce.y, bounce.z);
        player.hurtMarked = true;

        world.playSound(
                null,
                hitResult.getBlockPos(),
                SoundEvents.SLIME_BLOCK_FALL,
                SoundSource.PLAYERS,
                0.9f,
                1.15f
        );
        return true;
    }

    /**
     * Matches by identity; falls back to the main hand when neither hand holds this stack.
     */
    private InteractionHand resolveUsedHand(Player player, ItemStack stack) {
        if (player.getMainHandItem() == stack) {
            return InteractionHand.MAIN_HAND;
        }
        if (player.getOffhandItem() == stack) {
            return InteractionHand.OFF_HAND;
        }
        return InteractionHand.MAIN_HAND;
    }

    private void applyBraveSpeedBonus(Player player, int braveLevel) {
        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr == null) {
            return;
        }

        // 0.1 per Brave level capped at 3, applied as ADD_MULTIPLIED_TOTAL; e.g. level 2
        // multiplies final speed by 1.2, and level 5 still gives 0.3.
        float bonus = BRAVE_CHARGE_SPEED_BONUS_PER_LEVEL * Math.min(3, braveLevel);
        AttributeModifier existing = attr.getModifier(CHARGE_SLOWDOWN_MODIFIER_ID);
        if (existing != null && existing.amount() == bonus) {
            return;
        }

        // The old modifier must go before adding, since an attribute refuses a second modifier
        // with the same ID; a level of zero or less leaves none.
        if (existing != null) {
            attr.removeModifier(CHARGE_SLOWDOWN_MODIFIER_ID);
        }

        if (bonus <= 0.0f) {
            return;
        }

        attr.addTransientModifier(new AttributeModifier(
                CHARGE_SLOWDOWN_MODIFIER_ID,
                bonus,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        ));
    }

    private void removeBraveSpeedBonus(Player player) {
        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr == null) {
            return;
        }

        // Does nothing when no modifier is present, so release and inventory ticks may call it
        // freely.
        if (attr.getModifier(CHARGE_SLOWDOWN_MODIFIER_ID) != null) {
            attr.removeModifier(CHARGE_SLOWDOWN_MODIFIER_ID);
        }
    }

    private void playChargedHitSound(Level world, LivingEntity target) {
        // Null player means everyone nearby hears the anvil sound, the attacker included, at the
        // target's mid-height.
        world.playSound(
                null,
                target.getX(),
                target.getY(0.5D),
                target.getZ(),
                SoundEvents.ANVIL_LAND,
                SoundSource.BLOCKS,
                1.0f,
                1.5f
        );
    }
}

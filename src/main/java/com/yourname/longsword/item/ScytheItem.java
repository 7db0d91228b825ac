/*
 * Implements a sword-based scythe whose server-side hit handling adds lifesteal on kills, draws a
 * red particle box around the killed mob, and runs a cooldown-gated ability that either pulls or
 * knocks back the target. hurtEnemy drives everything. It handles the kill case first. Then,
 * unless the item is cooling down or the target is an ally, it pulls the target when the player
 * sneaks and applies knockback plus a sweep otherwise. Lifesteal grows with the Vampirism level,
 * and with Feast any healing beyond the player's missing health becomes absorption.
 */
package com.yourname.longsword.item;

import com.yourname.longsword.LongSwordNetworking;
import com.yourname.longsword.enchantment.ModEnchantments;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class ScytheItem extends SwordItem {
    private static final ResourceLocation SCYTHE_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("vanillaplusweapons", "scythe_damage");
    private static final ResourceLocation SCYTHE_SPEED_ID = ResourceLocation.fromNamespaceAndPath("vanillaplusweapons", "scythe_speed");
    private static final int ABILITY_COOLDOWN_TICKS = 8;
    private static final double LEFT_CLICK_KNOCKBACK = 1.35D;
    private static final double BASE_LIFESTEAL_PERCENT = 0.10D;
    private static final double VAMPIRISM_LIFESTEAL_PER_LEVEL = 0.05D;
    private static final float FEAST_MAX_ABSORPTION = 20.0F;
    private static final double PULL_STRENGTH = 1.15D;
    private static final double PULL_VERTICAL_BOOST = 0.18D;
    private static final int MAX_OUTLINE_PARTICLES = 96;
    private static final double MIN_OUTLINE_PARTICLE_SPACING = 0.16D;
    private static final DustParticleOptions KILL_OUTLINE_PARTICLE =
            new DustParticleOptions(new Vector3f(1.0F, 0.0F, 0.0F), 1.2F);
    /**
     * Stored as the weapon's total damage minus one, since a player already has a base attack
     * damage of 1; e.g. attackDamage 7 gives a +6 modifier and 7 damage in total.
     */
    private final float attackDamageModifier;
    private final float attackSpeed;

    public ScytheItem(Tier tier, double attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        this.attackDamageModifier = (float) (attackDamage - 1.0);
        this.attackSpeed = attackSpeed;
    }

    /**
     * Both modifiers apply only while the item is in the main hand, and each adds a flat value to
     * its attribute.
     */
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        builder.add(
                Attributes.ATTACK_DAMAGE,
                new AttributeModifier(BASE_ATTACK_DAMAGE_ID, this.attackDamageModifier, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND);
        builder.add(
                Attributes.ATTACK_SPEED,
                new AttributeModifier(BASE_ATTACK_SPEED_ID, this.attackSpeed, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND);
        return builder.build();
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Vanilla's hit handling runs first, and its result is returned unchanged on every path.
        boolean result = super.hurtEnemy(stack, target, attacker);
        // Everything below runs only on the logical server and only when the attacker is a player.
        if (!(attacker instanceof Player player) || player.level().isClientSide) {
            return result;
        }

        // The kill check runs after the hit, so a target brought to zero health is no longer
        // alive. Killing a player or an allied target never grants lifesteal or particles.
        if (!player.isAlliedTo(target) && !target.isAlive() && !(target instanceof Player)) {
            applyLifestealOnKill(player, stack, target);
            if (player.level() instanceof ServerLevel serverLevel) {
                spawnKillOutlineParticles(serverLevel, target);
            }
        }

        // The kill effects above ignore the cooldown. Only the pull or knockback ability is gated
        // by it, and that ability never applies to allies.
        if (player.getCooldowns().isOnCooldown(this) || player.isAlliedTo(target)) {
            return result;
        }

        // Sneaking selects the pull. Both branches start the same 8-tick cooldown on this item.
        if (player.isShiftKeyDown()) {
            pullTargetTowardPlayer(player, target);
            player.getCooldowns().addCooldown(this, ABILITY_COOLDOWN_TICKS);
            player.level().playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    SoundEvents.FISHING_BOBBER_RETRIEVE,
                    SoundSource.PLAYERS,
                    0.9F,
                    0.95F);
        } else {
            // Passes the player's yaw as a sine and a negated cosine, the same direction form
            // vanilla uses for attack knockback, so the target is shoved along the player's
            // facing.
            target.knockback(
                    LEFT_CLICK_KNOCKBACK,
                    Mth.sin(player.getYRot() * Mth.PI / 180.0F),
                    -Mth.cos(player.getYRot() * Mth.PI / 180.0F));
            player.getCooldowns().addCooldown(this, ABILITY_COOLDOWN_TICKS);
            player.sweepAttack();
            player.level().playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    SoundEvents.PLAYER_ATTACK_SWEEP,
                    SoundSource.PLAYERS,
                    1.0F,
                    0.85F);
        }
        return result;
    }

    /**
     * The lifesteal amount is a share of the killed mob's max health: a base of 10% plus 5% per
     * Vampirism level, with negative levels treated as zero. Example: a 20-health mob and
     * Vampirism II give 20 * 0.20 = 4 health.
     */
    private void applyLifestealOnKill(Player player, ItemStack stack, LivingEntity killedEntity) {
        int vampirismLevel = ModEnchantments.getLevel(stack, ModEnchantments.VAMPIRISM);
        double lifestealPercent = BASE_LIFESTEAL_PERCENT + (VAMPIRISM_LIFESTEAL_PER_LEVEL * Math.max(0, vampirismLevel));
        float lifestealAmount = (float) (killedEntity.getMaxHealth() * lifestealPercent);
        if (lifestealAmount <= 0.0F) {
            return;
        }

        // Without Feast the whole amount goes to healing, and any part beyond max health is lost.
        int feastLevel = ModEnchantments.getLevel(stack, ModEnchantments.FEAST);
        if (feastLevel <= 0) {
            healWithWaveFeedback(player, lifestealAmount);
            return;
        }

        // With Feast the amount is split. The part that fits in missing health heals, and the rest
        // becomes absorption. Example: 4 lifesteal at 18/20 health heals 2 and adds 2 absorption.
        float missingHealth = player.getMaxHealth() - player.getHealth();
        float healAmount = Math.min(lifestealAmount, Math.max(0.0F, missingHealth));
        float overflowToAbsorption = lifestealAmount - healAmount;

        if (healAmount > 0.0F) {
            healWithWaveFeedback(player, healAmount);
        }

        if (overflowToAbsorption > 0.0F) {
            float currentAbsorption = player.getAbsorptionAmount();
            float desiredAbsorption = currentAbsorption + overflowToAbsorption;
            // Absorption is capped at 20, and the check below means absorption already above the
            // cap is never lowered.
            float cappedAbsorption = Math.min(desiredAbsorption, FEAST_MAX_ABSORPTION);
            if (cappedAbsorption > currentAbsorption) {
                player.setAbsorptionAmount(cappedAbsorption);
            }
        }
    }

    /**
     * Sends the heart-wave packet only if health actually rose, so a heal at full health, or one
     * that changes nothing, gives no feedback.
     */
    private void healWithWaveFeedback(Player player, float healAmount) {
        if (healAmount <= 0.0F) {
            return;
        }

        float healthBefore = player.getHealth();
        player.heal(healAmount);
        if (player.getHealth() > healthBefore && player instanceof ServerPlayer serverPlayer) {
            LongSwordNetworking.sendLifestealHeartWave(serverPlayer);
        }
    }

    /**
     * Aims at a point 35% of the player's eye height above the player's feet, so the pull leans
     * slightly upward rather than along the ground.
     */
    private void pullTargetTowardPlayer(Player player, LivingEntity target) {
        Vec3 pullVector = player.position()
                .add(0.0D, player.getEyeHeight() * 0.35D, 0.0D)
                .subtract(target.position());
        double distance = pullVector.length();
        // A target almost exactly at that point has no usable direction, so nothing happens.
        if (distance <= 0.001D) {
            return;
        }

        Vec3 normalizedPull = pullVector.normalize().scale(PULL_STRENGTH);
        // The horizontal pull is the unit direction scaled by 1.15. The vertical part is half the
        // scaled y but never below 0.18, so even a target above the player gets lifted a little.
        target.push(normalizedPull.x, Math.max(PULL_VERTICAL_BOOST, normalizedPull.y * 0.5D), normalizedPull.z);
        // Flags the velocity change so the server sends it to clients.
        target.hurtMarked = true;
    }

    /**
     * Traces the 12 edges of the killed mob's bounding box. The total edge length is four times
     * width + height + depth, and spacing is that length divided by 96, but never below 0.16.
     * Example: a 0.6 x 1.95 x 0.6 box gives 12.6 / 96 ≈ 0.13, so the spacing becomes 0.16.
     */
    private void spawnKillOutlineParticles(ServerLevel world, LivingEntity killedEntity) {
        AABB box = killedEntity.getBoundingBox();
        // Each dimension is floored at 0.001, which keeps the edge length positive even for a flat
        // box.
        double width = Math.max(0.001D, box.maxX - box.minX);
        double height = Math.max(0.001D, box.maxY - box.minY);
        double depth = Math.max(0.001D, box.maxZ - box.minZ);
        double edgeLength = (width + height + depth) * 4.0D;
        double spacing = Math.max(MIN_OUTLINE_PARTICLE_SPACING, edgeLength / MAX_OUTLINE_PARTICLES);

        // Four edges along X, one at each combination of min/max Y and Z.
        spawnBoxEdgeParticles(world, box.minX, box.minY, box.minZ, box.maxX, box.minY, box.minZ, spacing);
        spawnBoxEdgeParticles(world, box.minX, box.minY, box.maxZ, box.maxX, box.minY, box.maxZ, spacing);
        spawnBoxEdgeParticles(world, box.minX, box.maxY, box.minZ, box.maxX, box.maxY, box.minZ, spacing);
        spawnBoxEdgeParticles(world, box.minX, box.maxY, box.maxZ, box.maxX, box.maxY, box.maxZ, spacing);
        // Four vertical edges, one at each corner of the footprint.
        spawnBoxEdgeParticles(world, box.minX, box.minY, box.minZ, box.minX, box.maxY, box.minZ, spacing);
        spawnBoxEdgeParticles(world, box.maxX, box.minY, box.minZ, box.maxX, box.maxY, box.minZ, spacing);
        spawnBoxEdgeParticles(world, box.minX, box.minY, box.maxZ, box.minX, box.maxY, box.maxZ, spacing);
        spawnBoxEdgeParticles(world, box.maxX, box.minY, box.maxZ, box.maxX, box.maxY, box.maxZ, spacing);
        // Four edges along Z.
        spawnBoxEdgeParticles(world, box.minX, box.minY, box.minZ, box.minX, box.minY, box.maxZ, spacing);
        spawnBoxEdgeParticles(world, box.maxX, box.minY, box.minZ, box.maxX, box.minY, box.maxZ, spacing);
        spawnBoxEdgeParticles(world, box.minX, box.maxY, box.minZ, box.minX, box.maxY, box.maxZ, spacing);
        spawnBoxEdgeParticles(world, box.maxX, box.maxY, box.minZ, box.maxX, box.maxY, box.maxZ, spacing);
    }

    /**
     * Emits steps + 1 evenly spaced particles, both endpoints included. Steps is length / spacing
     * rounded up, and at least 1 so progress never divides by zero. Example: a 1.95 edge at
     * spacing 0.16 gives ceil(12.19) = 13 steps and 14 particles.
     */
    private void spawnBoxEdgeParticles(ServerLevel world, double startX, double startY, double startZ,
                                       double endX, double endY, double endZ, double spacing) {
        double deltaX = endX - startX;
        double deltaY = endY - startY;
        double deltaZ = endZ - startZ;
        double length = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        int steps = Math.max(1, (int) Math.ceil(length / spacing));

        for (int i = 0; i <= steps; i++) {
            double progress = i / (double) steps;
            // A count of 1 with zero offsets and zero speed places each dust particle exactly at
            // the computed point.
            world.sendParticles(
                    KILL_OUTLINE_PARTICLE,
                    startX + deltaX * progress,
                    startY + deltaY * progress,
                    startZ + deltaZ * progress,
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D);
        }
    }
}

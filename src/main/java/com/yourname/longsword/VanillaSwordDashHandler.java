/*
 * Runs a sprint dash for players holding a dash sword. tryDash checks the player and starts a dash
 * with its first push; tickServer then pushes the player along their current horizontal facing
 * once per call until the dash's tick budget is spent. Two static maps keyed by player UUID hold
 * the shared state: ACTIVE_DASHES holds each running dash and COOLDOWNS holds the tick at which
 * the next dash may start. The Lengthy Rush level lengthens the dash and raises its hunger cost,
 * while Collision Course strikes living entities the player touches and ends the dash on the first
 * hit that lands.
 */
package com.yourname.longsword;

import com.yourname.longsword.enchantment.ModEnchantments;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class VanillaSwordDashHandler {
    private static final double COLLISION_DAMAGE_MULTIPLIER = 0.6D;
    private static final double COLLISION_KNOCKBACK = 1.15D;
    private static final double COLLISION_SELF_KNOCKBACK = 0.85D;
    private static final double COLLISION_BOX_EXPANSION = 0.22D;
    private static final double LENGTHY_RUSH_BONUS_PER_LEVEL = 0.20D;
    private static final double BASE_DASH_HUNGER_COST = 0.50D;
    private static final double LENGTHY_RUSH_HUNGER_COST_PER_LEVEL = 0.25D;
    private static final double HUNGER_ICONS_TO_EXHAUSTION = 8.0D;
    private static final int MAX_LENGTHY_RUSH_LEVEL = 3;
    private static final double MIN_HORIZONTAL_LOOK_LENGTH = 1.0E-6D;

    /**
     * Maps a player UUID to the player's tickCount at which the cooldown ends; expired entries are
     * only removed when isOnCooldown next checks that player.
     */
    private static final Map<UUID, Integer> COOLDOWNS = new HashMap<>();
    /**
     * Holds at most one dash per player, because canDash refuses a new dash while an entry exists;
     * tickServer removes entries when the player is gone, dead or out of ticks.
     */
    private static final Map<UUID, DashState> ACTIVE_DASHES = new HashMap<>();

    private VanillaSwordDashHandler() {
    }

    /**
     * The first push is applied here with the upward boost, so movement starts at once and
     * tickServer supplies the rest. The cooldown is set as the dash starts, so it counts from the
     * start and not from the end.
     */
    public static void tryDash(Player player) {
        if (!canDash(player)) {
            return;
        }

        Vec3 horizontalLook = getHorizontalLook(player);
        if (horizontalLook == null) {
            return;
        }

        ItemStack heldWeapon = player.getMainHandItem();
        int lengthyRushLevel = getLengthyRushLevel(heldWeapon);
        DashState dashState = new DashState(
            getDashDurationTicks(lengthyRushLevel),
            ModConfig.getVanillaSwordDashHorizontalSpeed(),
            ModEnchantments.getLevel(heldWeapon, ModEnchantments.COLLISION_COURSE) > 0
        );

        ACTIVE_DASHES.put(player.getUUID(), dashState);
        spendDashHunger(player, lengthyRushLevel);
        player.resetAttackStrengthTicker();
        applyDashVelocity(player, horizontalLook, dashState.horizontalSpeed, true);
        // A hit on this first call can set remainingTicks to 0, and tickServer then drops the dash
        // at its first check without pushing again.
        handleCollisionCourse((ServerPlayer) player, dashState, horizontalLook);
        playDashSound(player);
        setCooldown(player);
    }

    /**
     * Uses an explicit Iterator so entries can be removed during the loop. The direction is read
     * again on each call, so the player steers by turning. For example, with a configured base of
     * 10 ticks and Lengthy Rush 3, the dash lasts 16 calls.
     */
    public static void tickServer(MinecraftServer server) {
        Iterator<Map.Entry<UUID, DashState>> iterator = ACTIVE_DASHES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, DashState> entry = iterator.next();
            ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
            if (player == null || !player.isAlive()) {
                iterator.remove();
                continue;
            }

            DashState dashState = entry.getValue();
            // This catches a dash that a landed collision zeroed before this call.
            if (dashState.remainingTicks <= 0) {
                iterator.remove();
                continue;
            }

            Vec3 currentDirection = getHorizontalLook(player);
            if (currentDirection == null) {
                iterator.remove();
                continue;
            }

            // No upward boost after the first push; the current vertical velocity is kept, so
            // gravity acts as usual.
            applyDashVelocity(player, currentDirection, dashState.horizontalSpeed, false);
            handleCollisionCourse(player, dashState, currentDirection);
            dashState.remainingTicks--;

            // Removes the dash on the call that spends its last tick, instead of waiting for the
            // next call.
            if (dashState.remainingTicks <= 0) {
                iterator.remove();
            }
        }
    }

    /**
     * Requires a fully charged attack, active sprinting and no running dash. isOnCooldown comes
     * last because it can remove an expired entry, and it is reached only when every other check
     * passes.
     */
    private static boolean canDash(Player player) {
        return player != null
            && player.isAlive()
            && player.isSprinting()
            && WeaponTypeHelper.isDashSword(player.getMainHandItem())
            && player.getAttackStrengthScale(0.0F) >= 1.0F
            && !ACTIVE_DASHES.containsKey(player.getUUID())
            && !isOnCooldown(player);
    }

    private static boolean isOnCooldown(Player player) {
        Integer cooldownEnd = COOLDOWNS.get(player.getUUID());
        if (cooldownEnd == null) {
            return false;
        }

        if (player.tickCount >= cooldownEnd) {
            COOLDOWNS.remove(player.getUUID());
            return false;
        }

        return true;
    }

    /**
     * Returns the unit vector of the facing with its vertical part dropped, e.g. look (0.6, -0.8,
     * 0) gives (1, 0, 0). It returns null when the player looks nearly straight up or down,
     * because the horizontal part is then too short to normalize.
     */
    private static Vec3 getHorizontalLook(Player player) {
        Vec3 look = player.getViewVector(1.0F);
        Vec3 horizontal = new Vec3(look.x, 0.0D, look.z);
        if (horizontal.lengthSqr() < MIN_HORIZONTAL_LOOK_LENGTH) {
            return null;
        }
        return horizontal.normalize();
    }

    private static void playDashSound(Player player) {
        player.level().playSound(
            null,
            player.getX(),
            player.getY(),
            player.getZ(),
            SoundEvents.PLAYER_ATTACK_SWEEP,
            SoundSource.PLAYERS,
            0.9F,
            1.1F
        );
    }

    private static void setCooldown(Player player) {
        // Stores an absolute end tick: a tickCount of 200 and a configured 40 ticks give 240.
        COOLDOWNS.put(player.getUUID(), player.tickCount + ModConfig.getVanillaSwordDashCooldownTicks());
    }

    /**
     * Levels above 3 count as 3, which caps both the duration bonus and the hunger cost.
     */
    private static int getLengthyRushLevel(ItemStack stack) {
        return Math.min(
            MAX_LENGTHY_RUSH_LEVEL,
            ModEnchantments.getLevel(stack, ModEnchantments.LENGTHY_RUSH)
        );
    }

    /**
     * Each level adds 20% and the result is rounded up, e.g. base 7 at level 1 gives 8.4, which
     * becomes 9. The floor of 1 keeps a dash at least one tick long even when the configured base
     * is 0 or negative.
     */
    private static int getDashDurationTicks(int lengthyRushLevel) {
        int baseDuration = ModConfig.getVanillaSwordDashDurationTicks();
        double durationMultiplier = 1.0D + (lengthyRushLevel * LENGTHY_RUSH_BONUS_PER_LEVEL);
        return Math.max(1, Mth.ceil(baseDuration * durationMultiplier));
    }

    /**
     * Replaces the horizontal momentum outright instead of adding to it. Setting hurtMarked makes
     * the server send the new velocity to the client.
     */
    private static void applyDashVelocity(Player player, Vec3 direction, double horizontalSpeed, boolean includeUpwardBoost) {
        double verticalVelocity = player.getDeltaMovement().y;
        if (includeUpwardBoost) {
            // Falling speed is raised to 0 before the boost is added, so a dash started mid-fall
            // still lifts the player.
            verticalVelocity = Math.max(verticalVelocity, 0.0D) + ModConfig.getVanillaSwordDashUpwardBoost();
        }

        player.setDeltaMovement(
            direction.x * horizontalSpeed,
            verticalVelocity,
            direction.z * horizontalSpeed
        );
        player.hurtMarked = true;
    }

    private static void spendDashHunger(Player player, int lengthyRushLevel) {
        if (player.getAbilities().instabuild) {
            return;
        }

        // Whole half-icons come off the food level; any leftover is charged as exhaustion.
        double hungerCost = BASE_DASH_HUNGER_COST + (LENGTHY_RUSH_HUNGER_COST_PER_LEVEL * lengthyRushLevel);
        // Level 0 costs 0.5, which is one food point and no remainder. Level 1 costs 0.75, which
        // is one point plus 0.25 × 8 = 2.0 exhaustion. Level 3 costs 1.25, which is two points
        // plus 2.0 exhaustion.
        int foodPoints = (int) Math.floor(hungerCost / BASE_DASH_HUNGER_COST);
        double exhaustionRemainder = hungerCost - (foodPoints * BASE_DASH_HUNGER_COST);
        FoodData foodData = player.getFoodData();

        if (foodPoints > 0) {
            foodData.setFoodLevel(Math.max(0, foodData.getFoodLevel() - foodPoints));
        }

        // The small threshold skips floating-point leftovers near zero, such as the exact 1.0 cost
        // at level 2.
        if (exhaustionRemainder > 1.0E-6D) {
            foodData.addExhaustion((float) (exhaustionRemainder * HUNGER_ICONS_TO_EXHAUSTION));
        }
    }

    /**
     * Each target is recorded before it is struck, so an entity is struck at most once per dash.
     * Knockback is applied even when the hit is refused. A refused hit moves on to the next
     * target; the first hit that lands zeroes remainingTicks and returns, so any later targets
     * from this call are left alone. Damage is 60% of attack damage, e.g. 7 gives 4.2.
     */
    private static void handleCollisionCourse(ServerPlayer player, DashState dashState, Vec3 direction) {
        if (!dashState.collisionCourse) {
            return;
        }

        List<LivingEntity> nearbyTargets = player.level().getEntitiesOfClass(
            LivingEntity.class,
            player.getBoundingBox().inflate(COLLISION_BOX_EXPANSION),
            entity -> entity != player
                && entity.isAlive()
                && !player.isAlliedTo(entity)
                && !dashState.collidedEntityIds.contains(entity.getId())
        );

        for (LivingEntity target : nearbyTargets) {
            dashState.collidedEntityIds.add(target.getId());
            float damage = (float) (player.getAttributeValue(Attributes.ATTACK_DAMAGE) * COLLISION_DAMAGE_MULTIPLIER);
            knockCollisionEntitiesApart(player, target, direction);

            if (!target.hurt(player.damageSources().playerAttack(player), damage)) {
                continue;
            }

            player.level().playSound(
                null,
                target.getX(),
                target.getY(0.5D),
                target.getZ(),
                SoundEvents.PLAYER_ATTACK_KNOCKBACK,
                SoundSource.PLAYERS,
                0.9F,
                1.0F
            );
            dashState.remainingTicks = 0;
            return;
        }
    }

    private static void knockCollisionEntitiesApart(ServerPlayer player, LivingEntity target, Vec3 direction) {
        // The negated dash direction makes the knockback push the target along the dash, while the
        // player bounces backwards with a small lift.
        target.knockback(COLLISION_KNOCKBACK, -direction.x, -direction.z);
        player.setDeltaMovement(
            -direction.x * COLLISION_SELF_KNOCKBACK,
            Math.max(player.getDeltaMovement().y, 0.0D) + 0.12D,
            -direction.z * COLLISION_SELF_KNOCKBACK
        );
        player.hurtMarked = true;
    }

    /**
     * Mutable state for one dash. tickServer decrements remainingTicks and a landed collision
     * zeroes it. collidedEntityIds stores entity ids, not UUIDs.
     */
    private static final class DashState {
        private final Set<Integer> collidedEntityIds = new HashSet<>();
        private final double horizontalSpeed;
        private final boolean collisionCourse;
        private int remainingTicks;

        private DashState(int remainingTicks, double horizontalSpeed, boolean collisionCourse) {
            this.remainingTicks = remainingTicks;
            this.horizontalSpeed = horizontalSpeed;
            this.collisionCourse = collisionCourse;
        }
    }
}

/*
 * Drives iron longsword charges on the server world. Each test has a player use the item, ticks
 * the world and then releases it. It then checks health, knockback, durability, movement speed,
 * effects and sounds on the charger and on zombies set before or behind it. Sounds are counted
 * just before a release, so only the ones that release caused are examined.
 */
package com.yourname.longsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.longsword.enchantment.ModEnchantments;
import com.yourname.longsword.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Chargers stand at z = 0 looking along +Z; base attack damage 1, so a charged hit deals 2.5. */
class ChargeLongswordTest extends GameTest {
    @Test
    void fullChargeHitsWhatIsInFrontKnocksItBackAndCostsDurability() {
        ServerPlayer player = player(new ItemStack(longsword()), 0, 0, 0);
        Zombie front = spawn(new Zombie(level()), 0, 3, 0);
        Zombie behind = spawn(new Zombie(level()), 0, -1.2, 0);
        // Nine ticks is one short of a full charge, so this release must neither hurt the zombie
        // nor wear the sword.
        charge(player, 9);
        assertEquals(20, front.getHealth());
        assertEquals(0, player.getMainHandItem().getDamageValue());

        int sounds = level().playedSounds().size();
        charge(player, 10);
        // At ten ticks the charge is full: the zombie 3 blocks ahead loses 2.5 and is pushed along
        // +Z at more than 0.5. The one 1.2 blocks behind is untouched, the sword takes one point
        // of damage and the charger recoils toward -Z.
        assertEquals(20 - 2.5F, front.getHealth(), DELTA);
        assertEquals(20, behind.getHealth());
        assertTrue(front.getDeltaMovement().z > 0.5);
        assertTrue(soundsSince(sounds).contains(SoundEvents.ANVIL_LAND));
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertTrue(player.getDeltaMovement().z < 0);
        // Without Weighty Sword the hit applies no slowness.
        assertNull(front.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void braveRaisesSpeedOnlyWhileCharging() {
        ServerPlayer player = player(enchanted(longsword(), ModEnchantments.BRAVE, 2), 0, 0, 0);
        double base = player.getAttributeValue(Attributes.MOVEMENT_SPEED);
        player.getMainHandItem().use(level(), player, InteractionHand.MAIN_HAND);
        tick(1);
        // Brave level 2 multiplies speed by 1.2 only while the item is in use. The first pass ends
        // it with releaseUsingItem and the second with stopUsingItem, and both must restore the
        // base value.
        assertEquals(base * 1.2, player.getAttributeValue(Attributes.MOVEMENT_SPEED), DELTA);
        player.releaseUsingItem();
        assertEquals(base, player.getAttributeValue(Attributes.MOVEMENT_SPEED), DELTA);
        player.getMainHandItem().use(level(), player, InteractionHand.MAIN_HAND);
        tick(1);
        player.stopUsingItem();
        tick(1);
        assertEquals(base, player.getAttributeValue(Attributes.MOVEMENT_SPEED), DELTA);
    }

    @Test
    void weightySwordSlowsChargedHitTargets() {
        ServerPlayer player = player(enchanted(longsword(), ModEnchantments.WEIGHTY_SWORD, 1), 0, 0, 0);
        Zombie front = spawn(new Zombie(level()), 0, 3, 0);
        charge(player, 10);
        // Weighty Sword level 1 slows the charged-hit target for 50 ticks.
        assertEquals(50, front.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration());
    }

    @Test
    void bouncyPushesTheChargerBackOffABlock() {
        // The two chargers stand 10 blocks apart on x, and each faces its own solid block two
        // blocks ahead.
        ServerPlayer bouncer = player(enchanted(longsword(), ModEnchantments.BOUNCY, 1), 200, 0, 0);
        ServerPlayer plain = player(new ItemStack(longsword()), 210, 0, 0);
        level().setBlockSolid(new BlockPos(200, 1, 2));
        level().setBlockSolid(new BlockPos(210, 1, 2));
        // Fall distance starts at 3 so the test can see Bouncy reset it to zero.
        bouncer.fallDistance = 3;
        int sounds = level().playedSounds().size();
        charge(bouncer, 10);
        // Bouncy throws the charger back at -1.15 on z and plays the slime-block fall sound. The
        // plain longsword against the same block neither moves its holder nor loses durability.
        assertEquals(-1.15, bouncer.getDeltaMovement().z, DELTA);
        assertEquals(0, bouncer.fallDistance);
        assertTrue(soundsSince(sounds).contains(SoundEvents.SLIME_BLOCK_FALL));
        charge(plain, 10);
        assertEquals(0, plain.getDeltaMovement().z);
        assertEquals(0, plain.getMainHandItem().getDamageValue());
    }

    private static Item longsword() {
        return ModItems.IRON_LONGSWORD.get();
    }

    /**
     * Uses the item from the main hand, holds it for the given ticks, then releases it; the charge
     * takes effect on release.
     */
    private static void charge(ServerPlayer player, int ticks) {
        player.getMainHandItem().use(level(), player, InteractionHand.MAIN_HAND);
        tick(ticks);
        player.releaseUsingItem();
    }
}

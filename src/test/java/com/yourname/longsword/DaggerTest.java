/*
 * Checks dagger backstabs and Crouching Death against zombies and a pig on the server world. A
 * target at the origin faces +Z, so an attacker at negative z stands behind it and one at positive
 * z with yaw 180 stands in front of it. The tests compare health, slowness, sounds, sent particles
 * and sweep hits on bystanders between backstabs, front hits and a vanilla sword. They also check
 * the client particle and the effect of sneaking on monster targeting.
 */
package com.yourname.longsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.longsword.client.particle.BackstabThrustParticle;
import com.yourname.longsword.enchantment.ModEnchantments;
import com.yourname.longsword.item.ModItems;
import com.yourname.longsword.sound.ModSoundEvents;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Targets stand at the origin looking along +Z; an attacker at z = -1 is behind them. */
class DaggerTest extends GameTest {

    @Test
    void backstabPutsTheThrustOneBlockInFrontOfTheAttacker() {
        // The attacker at z -1 with yaw 0 faces +Z toward the target's back.
        ServerPlayer attacker = player(new ItemStack(dagger()), 0, -1, 0);
        Zombie target = spawn(new Zombie(level()), 0, 0, 0);
        // Ten ticks let the attack cooldown recover before the hit.
        tick(10);
        attacker.attack(target);
        // Reads the client particle engine. The thrust particle added last must sit at x 0, z 0,
        // one block ahead of the attacker, at the attacker's mid-height.
        List<Particle> particles = Minecraft.getInstance().particleEngine.particles();
        Particle thrust = assertInstanceOf(BackstabThrustParticle.class, particles.get(particles.size() - 1));
        assertEquals(0, thrust.getPos().x, DELTA);
        assertEquals(attacker.getY(0.5), thrust.getPos().y, DELTA);
        assertEquals(0, thrust.getPos().z, DELTA);
    }
    /**
     * Expected plain backstab damage: base 4 times 1.5, which is 6.
     */
    private static final float BACKSTAB = 4 * 1.5F;

    @Test
    void backstabDealsMoreDamageThroughArmorStaggersAndSkipsTheSweep() {
        ItemStack dagger = enchanted(dagger(), ModEnchantments.PUNCTURING, 2);
        dagger.enchant(holder(ModEnchantments.TRUESTAB), 1);
        ServerPlayer attacker = player(dagger, 0, -1, 0);
        Zombie target = spawn(new Zombie(level()), 0, 0, 0);
        Zombie bystander = spawn(new Zombie(level()), 1, 0, 0);
        // Armor 10 on the target; Truestab's 15% cut leaves 10 * 0.85 = 8.5 armor, the value
        // passed to getDamageAfterAbsorb with zero toughness.
        target.getAttribute(Attributes.ARMOR).setBaseValue(10);
        tick(10);
        int sounds = level().playedSounds().size();
        int particles = level().sentParticles().size();
        // Raw damage expected is 6 + 2 * 0.75 = 7.5, with Puncturing 2 adding 0.75 per level,
        // before the armor reduction.
        attacker.attack(target);
        // with Truestab, the damage taken is what 15% less armor would let through
        assertEquals(CombatRules.getDamageAfterAbsorb(target, BACKSTAB + 2 * 0.75F,
                level().damageSources().playerAttack(attacker), 8.5F, 0), 20 - target.getHealth(), 1.0E-3F);
        // The stagger is slowness with amplifier 2 for 20 ticks. No sweep sound, no new sent
        // particle and an unhurt bystander 1 block to the side show that the sweep was skipped.
        assertEquals(2, target.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(20, target.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getDuration());
        assertTrue(soundsSince(sounds).contains(ModSoundEvents.BACKSTAB.get()));
        assertFalse(soundsSince(sounds).contains(SoundEvents.PLAYER_ATTACK_SWEEP));
        assertEquals(particles, level().sentParticles().size());
        assertEquals(20, bystander.getHealth());
    }

    @Test
    void frontDaggerHitsAndSwordsFromBehindAreNoBackstab() {
        // At z 1.5 with yaw 180 this dagger user faces the target's front, so the hit is ordinary:
        // 4 damage and a sweep that costs the bystander 1.
        ServerPlayer front = player(new ItemStack(dagger()), 0, 1.5, 180);
        // A vanilla iron sword from behind at x 10 must leave no slowness on its target.
        ServerPlayer sword = player(new ItemStack(Items.IRON_SWORD), 10, -1, 0);
        Zombie target = spawn(new Zombie(level()), 0, 0, 0);
        Zombie bystander = spawn(new Zombie(level()), 1, 0, 0);
        Zombie swordTarget = spawn(new Zombie(level()), 10, 0, 0);
        tick(10);
        int sounds = level().playedSounds().size();
        front.attack(target);
        sword.attack(swordTarget);
        assertEquals(20 - 4, target.getHealth(), DELTA);
        assertEquals(19, bystander.getHealth(), DELTA);
        assertTrue(soundsSince(sounds).contains(SoundEvents.PLAYER_ATTACK_SWEEP));
        assertEquals(19, swordTarget.getHealth(), DELTA);
        assertNull(swordTarget.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void crouchingDeathHidesItsSneakingHolderFromMonstersOnly() {
        // Both dagger users sneak, but only the holder's dagger is enchanted. The zombie 10 blocks
        // from the holder must not target it, the pig does, and the zombie beside the plain user
        // targets that user, so the hiding needs the enchantment and applies only to monsters.
        ServerPlayer holder = player(enchanted(dagger(), ModEnchantments.CROUCHING_DEATH, 1), 0, 0, 0);
        ServerPlayer plain = player(new ItemStack(dagger()), 40, 0, 0);
        holder.setShiftKeyDown(true);
        plain.setShiftKeyDown(true);
        Zombie zombie = spawn(new Zombie(level()), 10, 0, 0);
        Pig pig = spawn(new Pig(level()), -10, 0, 0);
        Zombie watcher = spawn(new Zombie(level()), 50, 0, 0);
        tick(2);
        assertNull(zombie.getTarget());
        assertSame(holder, pig.getTarget());
        assertSame(plain, watcher.getTarget());
    }

    @Test
    void crouchingDeathEmpowersOneBackstabInTheTicksAfterStandingUp() {
        ServerPlayer attacker = player(enchanted(dagger(), ModEnchantments.CROUCHING_DEATH, 1), 0, -1, 0);
        // One tick after ten ticks of sneaking, the first backstab gets 1.2 times the plain
        // damage: 6 * 1.2 = 7.2.
        sneakThenStand(attacker, 1);
        Zombie first = spawn(new Zombie(level()), 0, 0, 0);
        attacker.attack(first);
        assertEquals(20 - BACKSTAB * 1.2F, first.getHealth(), DELTA);

        Zombie second = spawn(new Zombie(level()), 0, 0, 0);
        // The second hit comes with no ticks in between. It is scaled only by the attack-strength
        // factor 0.2 + 0.8 * strength², so the Crouching Death bonus was spent on the first hit.
        float strength = attacker.getAttackStrengthScale(0.5F);
        attacker.attack(second);
        assertEquals(20 - BACKSTAB * (0.2F + strength * strength * 0.8F), second.getHealth(), DELTA);

        // Eleven standing ticks are past the window, so the third hit is a plain backstab of 6.
        sneakThenStand(attacker, 11);
        Zombie third = spawn(new Zombie(level()), 0, 0, 0);
        attacker.attack(third);
        assertEquals(20 - BACKSTAB, third.getHealth(), DELTA);
    }

    @Test
    void sneakingDaggerAttackSoundsAreQuieter() {
        // Placed in front so the hit is not a backstab; sneaking alone must drop the first sound
        // played by the attack to volume 0.35.
        ServerPlayer attacker = player(new ItemStack(dagger()), 0, 1.5, 180);
        Zombie target = spawn(new Zombie(level()), 0, 0, 0);
        attacker.setShiftKeyDown(true);
        tick(10);
        int sounds = level().playedSounds().size();
        attacker.attack(target);
        assertEquals(0.35F, level().playedSounds().get(sounds).volume(), DELTA);
    }

    private static Item dagger() {
        return ModItems.IRON_DAGGER.get();
    }

    /**
     * Sneaks for ten ticks, then stands for the given ticks before the caller attacks.
     */
    private static void sneakThenStand(ServerPlayer player, int ticksStanding) {
        player.setShiftKeyDown(true);
        tick(10);
        player.setShiftKeyDown(false);
        tick(ticksStanding);
    }
}

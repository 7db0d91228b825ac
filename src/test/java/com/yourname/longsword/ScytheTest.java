/*
 * Drives the iron scythe through a test world and checks its effects by reading the level's sound
 * and particle logs. A charged hit knocks the target away, or pulls it in while the holder sneaks.
 * A second hit made at once does nothing, and block left-clicks are canceled for a short while
 * after it. Kills heal the holder, and the enchantments raise that heal or turn its overflow into
 * absorption. The victim's own death sound gives way to a soul sound, while a survivor or a plain
 * sword keeps normal damage and death behaviour. Each check notes the log sizes before acting, so
 * only later entries count.
 */
package com.yourname.longsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.longsword.enchantment.ModEnchantments;
import com.yourname.longsword.item.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

/** The scythe's holder stands at z = -2 looking along +Z at its victim at the origin. */
class ScytheTest extends GameTest {
    @Test
    void hitKnocksBackOrPullsInAndStartsTheCooldown() {
        ServerPlayer player = player(stack(ModItems.IRON_SCYTHE), 0, -2, 0);
        Zombie target = spawn(new Zombie(level()), 0, 0, 0);
        // Every test waits these 21 ticks before its first swing; the next swing below, made with
        // no wait, is the one expected to do nothing.
        tick(21);
        int sounds = level().playedSounds().size();
        player.attack(target);
        // The victim sits at +Z from the holder, so a z speed above 0.5 means it was thrown away
        // from them.
        assertTrue(target.getDeltaMovement().z > 0.5);
        assertTrue(soundsSince(sounds).contains(SoundEvents.PLAYER_ATTACK_SWEEP));
        assertTrue(level().sentParticles().stream().anyMatch(sent -> sent.options() == ParticleTypes.SWEEP_ATTACK));

        float health = target.getHealth();
        sounds = level().playedSounds().size();
        // Swung again at once: neither the victim's health nor the sound log may change.
        player.attack(target);
        assertEquals(health, target.getHealth());
        assertEquals(sounds, level().playedSounds().size());
        // Right after that empty swing, left-clicking the origin block is canceled; eight ticks
        // later it no longer is.
        assertTrue(leftClickBlockIsCanceled(player));
        tick(8);
        assertFalse(leftClickBlockIsCanceled(player));

        player.setShiftKeyDown(true);
        // 8 + 13 = 21 ticks have now passed since the empty swing, the same wait as before the
        // first hit.
        tick(13);
        // A fresh zombie at the origin, since the first one was knocked away.
        Zombie pulled = spawn(new Zombie(level()), 0, 0, 0);
        sounds = level().playedSounds().size();
        player.attack(pulled);
        assertTrue(pulled.getHealth() < 20);
        // Negative z is toward the holder at z = -2, so the sneaking hit pulled the zombie in.
        assertTrue(pulled.getDeltaMovement().z < 0);
        assertTrue(soundsSince(sounds).contains(SoundEvents.FISHING_BOBBER_RETRIEVE));
    }

    @Test
    void killHealsOutlinesTheVictimAndSoundsEerie() {
        ServerPlayer player = player(enchanted(ModItems.IRON_SCYTHE.get(), ModEnchantments.VAMPIRISM, 2), 0, -2, 0);
        player.setHealth(10);
        Zombie victim = spawn(new Zombie(level()), 0, 0, 0);
        victim.setHealth(1);
        tick(21);
        int sounds = level().playedSounds().size();
        int particles = level().sentParticles().size();
        player.attack(victim);
        // 10 + 20 * 0.2 = 14, so the level-2 kill is expected to heal 4.
        assertEquals(10 + 20 * 0.2F, player.getHealth(), DELTA);
        // Inflated by DELTA so particles lying exactly on the box surface still count as inside.
        AABB box = victim.getBoundingBox().inflate(DELTA);
        // count() drives the stream, so the peek assertion checks that every new dust particle
        // lies in the box, and more than 12 must be sent.
        assertTrue(level().sentParticles().subList(particles, level().sentParticles().size()).stream()
                .filter(sent -> sent.options() instanceof DustParticleOptions).map(ServerLevel.SentParticles::position)
                .peek(at -> assertTrue(box.intersects(new AABB(at.x, at.y, at.z, at.x, at.y, at.z)))).count() > 12);
        assertTrue(soundsSince(sounds).contains(SoundEvents.SOUL_ESCAPE));
        // The kill replaces the zombie's own death sound with the soul sound.
        assertFalse(soundsSince(sounds).contains(SoundEvents.ZOMBIE_DEATH));
    }

    @Test
    void feastTurnsWhatHealingCannotTakeIntoCappedAbsorption() {
        ServerPlayer player = player(enchanted(ModItems.IRON_SCYTHE.get(), ModEnchantments.FEAST, 1), 0, -2, 0);
        player.setHealth(19);
        // Health can rise by only 1 and absorption by only 0.5 before both sit at 20, so the
        // leftover heal is capped.
        player.setAbsorptionAmount(19.5F);
        Zombie victim = spawn(new Zombie(level()), 0, 0, 0);
        victim.setHealth(1);
        tick(21);
        player.attack(victim);
        assertEquals(20, player.getHealth(), DELTA);
        assertEquals(20, player.getAbsorptionAmount(), DELTA);
    }

    @Test
    void survivorTakesTheNextHitInFullAndKeepsItsOwnDeathSound() {
        ServerPlayer player = player(stack(ModItems.IRON_SCYTHE), 0, -2, 0);
        Zombie victim = spawn(new Zombie(level()), 0, 0, 0);
        tick(21);
        player.attack(victim);
        float health = victim.getHealth();
        // LivingEntity.hurt cuts a hit taken while invulnerableTime is above 10 down to its excess
        // over the last hit; a full 5 one tick later shows the scythe hit left no such window.
        tick(1);
        assertTrue(victim.hurt(level().damageSources().generic(), 5));
        assertEquals(health - 5, victim.getHealth(), DELTA);

        // With a plain sword, the kill must play the zombie's own death sound.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        victim.setHealth(0.5F);
        tick(21);
        int sounds = level().playedSounds().size();
        player.attack(victim);
        assertFalse(victim.isAlive());
        assertTrue(soundsSince(sounds).contains(SoundEvents.ZOMBIE_DEATH));
    }


    @Test
    void lifestealHealMakesTheClientHeartsJump() {
        ServerPlayer player = mainPlayer();
        player.setPos(0, 0, -2);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.IRON_SCYTHE));
        player.setHealth(10);
        tick(25);
        assertFalse(Minecraft.getInstance().gui.areHeartsJumping());
        Zombie victim = spawn(new Zombie(level()), 0, 0, 0);
        victim.setHealth(1);
        player.attack(victim);
        // With no enchantment, the kill heals 2, from 10 to 12, and the client hearts start
        // jumping.
        assertEquals(12, player.getHealth(), DELTA);
        assertTrue(Minecraft.getInstance().gui.areHeartsJumping());

        tick(25);
        // At full health the heal cannot raise it, so the hearts must stay still.
        player.setHealth(20);
        Zombie second = spawn(new Zombie(level()), 0, 0, 0);
        second.setHealth(1);
        player.attack(second);
        assertFalse(second.isAlive());
        assertFalse(Minecraft.getInstance().gui.areHeartsJumping());
    }
    /**
     * Posts a block left-click at the origin's block and reports whether any listener canceled it.
     */
    private static boolean leftClickBlockIsCanceled(ServerPlayer player) {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, BlockPos.containing(0, 0, 0))).isCanceled();
    }
}

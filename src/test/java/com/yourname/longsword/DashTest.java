/*
 * Exercises the vanilla-sword dash. One test goes through the client's use key and the network
 * request for the main player. The rest call VanillaSwordDashHandler.tryDash directly and check
 * velocity, distance travelled, food and exhaustion cost, cooldown, and the Lengthy Rush and
 * Collision Course enchantments. Speed, duration, upward boost and cooldown are read from
 * ModConfig, so the expectations follow the configured values.
 */
package com.yourname.longsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.longsword.enchantment.ModEnchantments;
import com.yourname.longsword.item.ModItems;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** Dashers stand at z = 0 looking along +Z; tryDash is what the server's dash-request receiver calls. */
class DashTest extends GameTest {

    @Test
    void useKeyWhileSprintingWithAVanillaSwordRequestsOneDash() {
        LocalPlayer client = Minecraft.getInstance().player;
        // The server player of this JVM's own client, so a key press on the client reaches it as a
        // dash request.
        ServerPlayer player = mainPlayer();
        KeyMapping use = Minecraft.getInstance().options.keyUse;
        // Sprinting stays on for the server player throughout; only the client's flag changes, and
        // the expected results show the client's flag deciding whether a request is sent.
        player.setSprinting(true);
        for (boolean sprinting : new boolean[] {true, false}) {
            for (ItemStack held : List.of(stack(ModItems.IRON_LONGSWORD), new ItemStack(Items.IRON_SWORD))) {
                client.setSprinting(sprinting);
                client.setItemInHand(InteractionHand.MAIN_HAND, held);
                player.setItemInHand(InteractionHand.MAIN_HAND, held);
                tick(60);
                int food = player.getFoodData().getFoodLevel();
                use.setDown(true);
                tick(1);
                // Food lost on the press tick is the dash cost. Checking again after 59 more ticks
                // with the key held shows that holding it does not dash again.
                int dashed = food - player.getFoodData().getFoodLevel();
                tick(59);
                use.setDown(false);
                // Only the case of a sprinting client with the vanilla sword dashes, costing one
                // food; the longsword never does.
                int expected = sprinting && held.is(Items.IRON_SWORD) ? 1 : 0;
                assertEquals(expected, dashed);
                assertEquals(expected, food - player.getFoodData().getFoodLevel());
            }
        }
        // mainPlayer outlives each test, unlike spawned players, so its sprint flag is reset here.
        player.setSprinting(false);
    }
    private static final double SPEED = ModConfig.getVanillaSwordDashHorizontalSpeed();
    private static final int DURATION = ModConfig.getVanillaSwordDashDurationTicks();

    @Test
    void dashLaunchesTheSprinterForItsTicksThenCoolsDown() {
        // walker never sprints and holder carries a dagger, so neither may dash; the three stand 5
        // blocks apart on x.
        ServerPlayer player = player(new ItemStack(Items.IRON_SWORD), 0, 0, 0);
        ServerPlayer walker = player(new ItemStack(Items.IRON_SWORD), 5, 0, 0);
        ServerPlayer holder = player(stack(ModItems.IRON_DAGGER), 10, 0, 0);
        player.setSprinting(true);
        holder.setSprinting(true);
        tick(10);
        int sounds = level().playedSounds().size();
        VanillaSwordDashHandler.tryDash(player);
        // The dash sets z speed to SPEED and y speed to the upward boost, plays the sweep sound
        // and costs one food, from 20 to 19.
        assertEquals(SPEED, player.getDeltaMovement().z, DELTA);
        assertEquals(ModConfig.getVanillaSwordDashUpwardBoost(), player.getDeltaMovement().y, DELTA);
        assertTrue(soundsSince(sounds).contains(SoundEvents.PLAYER_ATTACK_SWEEP));
        assertEquals(19, player.getFoodData().getFoodLevel());
        tick(DURATION);
        // After DURATION ticks the player has moved SPEED each tick. One tick later it has gone
        // less than 0.6 * SPEED further, so the push has ended.
        assertEquals(SPEED * DURATION, player.getZ(), DELTA);
        tick(1);
        assertTrue(player.getZ() - SPEED * DURATION < SPEED * 0.6);

        // Right after the dash, all three attempts fail: the dasher is in cooldown, the walker is
        // not sprinting and the holder has a dagger. After the cooldown ticks the dasher can dash
        // again, and food drops from 19 to 18.
        VanillaSwordDashHandler.tryDash(player);
        VanillaSwordDashHandler.tryDash(walker);
        VanillaSwordDashHandler.tryDash(holder);
        assertEquals(19, player.getFoodData().getFoodLevel());
        assertEquals(20, walker.getFoodData().getFoodLevel());
        assertEquals(20, holder.getFoodData().getFoodLevel());
        tick(ModConfig.getVanillaSwordDashCooldownTicks());
        VanillaSwordDashHandler.tryDash(player);
        assertEquals(18, player.getFoodData().getFoodLevel());
    }

    @Test
    void lengthyRushLengthensTheDashAndCostsMoreFood() {
        ServerPlayer rusher = player(enchanted(Items.IRON_SWORD, ModEnchantments.LENGTHY_RUSH, 1), 0, 0, 0);
        ServerPlayer longer = player(enchanted(Items.IRON_SWORD, ModEnchantments.LENGTHY_RUSH, 2), 5, 0, 0);
        rusher.setSprinting(true);
        longer.setSprinting(true);
        tick(10);
        VanillaSwordDashHandler.tryDash(rusher);
        VanillaSwordDashHandler.tryDash(longer);
        // Lengthy Rush stretches the duration by 1.2, rounded up to whole ticks; a configured 10
        // would give 12.
        int ticks = (int) Math.ceil(DURATION * 1.2);
        tick(ticks);
        assertEquals(SPEED * ticks, rusher.getZ(), DELTA);
        assertEquals(19, rusher.getFoodData().getFoodLevel());
        // Level 1 costs one food plus 0.25 * 8 = 2.0 exhaustion; level 2 costs two whole food
        // points and leaves no exhaustion.
        assertEquals(0.25F * 8, rusher.getFoodData().getExhaustionLevel(), DELTA);
        assertEquals(18, longer.getFoodData().getFoodLevel());
        assertEquals(0, longer.getFoodData().getExhaustionLevel());
    }

    @Test
    void collisionCourseHitsTheFirstEntityTouchedAndEndsTheDash() {
        ServerPlayer player = player(enchanted(Items.IRON_SWORD, ModEnchantments.COLLISION_COURSE, 1), 0, 0, 0);
        // The zombie stands 2.5 blocks ahead of the dasher on the dash path.
        Zombie target = spawn(new Zombie(level()), 0, 2.5, 0);
        player.setSprinting(true);
        tick(10);
        VanillaSwordDashHandler.tryDash(player);
        tick(3);
        // Within three ticks the dasher reaches the zombie: it deals 0.6 damage, pushes the zombie
        // toward +Z and is bounced toward -Z. A tick later it still moves back, so the dash does
        // not resume.
        assertEquals(20 - 0.6F, target.getHealth(), DELTA);
        assertTrue(target.getDeltaMovement().z > 0);
        assertTrue(player.getDeltaMovement().z < 0);
        tick(1);
        assertTrue(player.getDeltaMovement().z < 0);
    }
}

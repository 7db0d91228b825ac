/*
 * Checks the iron longsword's charged use. A charging holder turns an incoming projectile back, so
 * the projectile becomes theirs and flies off at the same speed, while a holder who is not
 * charging is hit. On the client the charge keeps most of the forward input, and on the server it
 * ends sprinting.
 */
package com.yourname.longsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.yourname.longsword.item.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Projectile;

import org.junit.jupiter.api.Test;

class SwordBlockTest extends GameTest {
    @Test
    void chargingALongswordTurnsProjectilesBack() {
        ServerPlayer blocker = player(stack(ModItems.IRON_LONGSWORD), 0, 0, 0);
        ServerPlayer open = player(stack(ModItems.IRON_LONGSWORD), 10, 0, 0);
        Zombie shooter = spawn(new Zombie(level()), 0, 6, 180);
        // Only the blocker starts charging; the other player at x = 10 stays open.
        blocker.getMainHandItem().use(level(), blocker, InteractionHand.MAIN_HAND);
        Projectile blocked = shoot(shooter, 0);
        Projectile hit = shoot(shooter, 10);
        tick(9);
        assertEquals(20, blocker.getHealth());
        assertSame(blocker, blocked.getOwner());
        // The shot came in at -0.5 along z and now leaves at +0.5.
        assertEquals(0.5, blocked.getDeltaMovement().z, DELTA);
        // The open player loses 2 health, and the projectile that hit them is gone.
        assertEquals(18, open.getHealth());
        assertFalse(hit.isAlive());
        tick(12);
        // The turned-back shot later reaches the shooter and deals it the same 2.
        assertEquals(18, shooter.getHealth());
    }

    @Test
    void chargingKeepsMostOfTheInputAndStopsSprinting() {
        LocalPlayer client = Minecraft.getInstance().player;
        client.setItemInHand(InteractionHand.MAIN_HAND, stack(ModItems.IRON_LONGSWORD));
        client.input.up = true;
        client.getMainHandItem().use(client.level(), client, InteractionHand.MAIN_HAND);
        tick(1);
        client.input.up = false;
        client.stopUsingItem();
        // LocalPlayer scales the input by 0.2 during item use; the test expects 0.97 instead, so
        // the longsword charge keeps nearly all of it.
        assertEquals(0.97F, client.input.forwardImpulse, DELTA);

        ServerPlayer runner = player(stack(ModItems.IRON_LONGSWORD), 0, 0, 0);
        runner.setSprinting(true);
        runner.getMainHandItem().use(level(), runner, InteractionHand.MAIN_HAND);
        tick(1);
        assertFalse(runner.isSprinting());
    }

    /**
     * Places a shot at the given x, owned by the shooter and moving 0.5 per tick toward -Z.
     */
    private Projectile shoot(Zombie shooter, double x) {
        Projectile projectile = spawn(new Projectile(level()), x, 4, 0);
        projectile.setOwner(shooter);
        projectile.setDeltaMovement(0, 0, -0.5);
        return projectile;
    }
}

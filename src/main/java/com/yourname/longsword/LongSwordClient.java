/*
 * Sends a dash request only on the call where the use key goes from up to down, and only while the
 * local player is sprinting with a dash sword in the main hand.
 */
package com.yourname.longsword;

import net.minecraft.client.Minecraft;

public final class LongSwordClient {
    private static boolean wasUseKeyDown;

    private LongSwordClient() {
    }

    public static void handleClientTick(Minecraft client) {
        boolean useKeyDown = client.options.keyUse.isDown();
        if (useKeyDown && !wasUseKeyDown && client.player != null && client.player.isSprinting()
                && WeaponTypeHelper.isDashSword(client.player.getMainHandItem())) {
            LongSwordNetworking.sendDashRequest();
        }
        // Stored even when no request is sent, so holding the key down never sends a second
        // request.
        wasUseKeyDown = useKeyDown;
    }
}

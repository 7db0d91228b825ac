/*
 * Holds the fixed tuning values for the vanilla-sword dash as constants, read through static
 * getters with no setters.
 */
package com.yourname.longsword;

public final class ModConfig {
    private static final double VANILLA_SWORD_DASH_HORIZONTAL_SPEED = 1.2D;
    /**
     * Counted in ticks, so 40 ticks is two seconds at 20 ticks per second.
     */
    private static final int VANILLA_SWORD_DASH_COOLDOWN_TICKS = 40;
    /**
     * Five ticks is a quarter of a second at 20 ticks per second.
     */
    private static final int VANILLA_SWORD_DASH_DURATION_TICKS = 5;
    private static final double VANILLA_SWORD_DASH_UPWARD_BOOST = 0.2D;

    private ModConfig() {
    }

    public static double getVanillaSwordDashHorizontalSpeed() {
        return VANILLA_SWORD_DASH_HORIZONTAL_SPEED;
    }

    public static int getVanillaSwordDashCooldownTicks() {
        return VANILLA_SWORD_DASH_COOLDOWN_TICKS;
    }

    public static int getVanillaSwordDashDurationTicks() {
        return VANILLA_SWORD_DASH_DURATION_TICKS;
    }

    public static double getVanillaSwordDashUpwardBoost() {
        return VANILLA_SWORD_DASH_UPWARD_BOOST;
    }
}

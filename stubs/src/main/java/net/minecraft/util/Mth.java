// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;

    public static float sin(float value) {
        // Exact Math.sin here, while Minecraft's Mth.sin reads a lookup table.
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}

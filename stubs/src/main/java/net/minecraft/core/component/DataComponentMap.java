// Stand-in for Minecraft 1.21.1's DataComponentMap: only the empty map is used.
package net.minecraft.core.component;

public final class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap();

    private DataComponentMap() {
    }
}

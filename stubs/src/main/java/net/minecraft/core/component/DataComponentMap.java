// Stand-in for Minecraft's DataComponentMap.
package net.minecraft.core.component;

public final class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap();

}

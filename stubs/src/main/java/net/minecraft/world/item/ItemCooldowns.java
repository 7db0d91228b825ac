// Stand-in for Minecraft's ItemCooldowns.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldownEnds = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) {
        return cooldownEnds.containsKey(item);
    }

    public void addCooldown(Item item, int ticks) {
        cooldownEnds.put(item, tickCount + ticks);
    }

    public void tick() {
        tickCount++;
        cooldownEnds.values().removeIf(end -> end <= tickCount);
    }
}

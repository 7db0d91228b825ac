// Stand-in for Minecraft 1.21.1's Options: the key bindings the mod reads.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping("key.use");
}

// Stand-in for Minecraft 1.21.1's CreativeModeTab: tabs are named by their keys (CreativeModeTabs).
package net.minecraft.world.item;

public class CreativeModeTab {
}

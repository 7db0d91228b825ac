// Stand-in for Minecraft's Gui: tick counter and the tick until which the hearts jump.
package net.minecraft.client.gui;

public class Gui {
    private int tickCount;
    private long healthBlinkTime;

    public void tick() {
        tickCount++;
    }

    public boolean areHeartsJumping() {
        return healthBlinkTime > tickCount;
    }
}

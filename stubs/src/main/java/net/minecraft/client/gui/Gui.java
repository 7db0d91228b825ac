// Stand-in for Minecraft 1.21.1's Gui (the HUD): its tick counter and the tick until which the
// health hearts jump.
package net.minecraft.client.gui;

public class Gui {
    private int tickCount;
    private long heartJumpEndTick;

    public void tick() {
        tickCount++;
    }

    public boolean areHeartsJumping() {
        return heartJumpEndTick > tickCount;
    }
}

// Stand-in for Minecraft 1.21.1's keyboard Input: movement keys held, and the impulses they give.
package net.minecraft.client.player;

public class Input {
    public boolean up;
    public boolean down;
    public boolean left;
    public boolean right;
    public float forwardImpulse;
    public float leftImpulse;

    public void tick() {
        forwardImpulse = (up ? 1.0F : 0.0F) - (down ? 1.0F : 0.0F);
        leftImpulse = (left ? 1.0F : 0.0F) - (right ? 1.0F : 0.0F);
    }
}

// Stand-in for Minecraft's keyboard Input: a movement key held, and the impulse it gives.
package net.minecraft.client.player;

public class Input {
    public boolean up;
    public float forwardImpulse;

    public void tick() {
        forwardImpulse = up ? 1.0F : 0.0F;
    }
}

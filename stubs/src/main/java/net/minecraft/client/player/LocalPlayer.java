// Stand-in for Minecraft 1.21.1's LocalPlayer: the client's player; while it uses an item, its
// movement input is scaled by 0.2.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final Input input = new Input();

    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public void aiStep() {
        input.tick();
        if (isUsingItem()) {
            input.leftImpulse *= 0.2F;
            input.forwardImpulse *= 0.2F;
        }
        super.aiStep();
    }
}

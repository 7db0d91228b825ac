// Stand-in for Minecraft's LocalPlayer: item use scales the movement input by 0.2.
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
            input.forwardImpulse *= 0.2F;
        }
        super.aiStep();
    }
}

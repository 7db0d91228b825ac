// Stand-in for Minecraft 1.21.1's Pig: a mob that is no monster.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Pig extends Mob {
    public Pig(Level level) {
        super(level, 0.9F, 0.9F);
    }
}

// Stand-in for Minecraft's Mob: targets the first player within range times that player's visibility.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private static final double FOLLOW_RANGE = 16.0D;
    private LivingEntity target;

    protected Mob(Level level, float width, float height) {
        super(level, width, height);
    }

    @Override
    public void aiStep() {
        // Every mob here, pigs included, targets a nearby player; Minecraft leaves targeting to AI
        // goals.
        if (target == null) {
            for (Player player : level().players()) {
                double range = Math.max(FOLLOW_RANGE * player.getVisibilityPercent(this), 2.0D);
                if (player.isAlive() && player.distanceToSqr(this) <= range * range) {
                    target = player;
                    break;
                }
            }
        }
        super.aiStep();
    }

    public LivingEntity getTarget() {
        return target;
    }
}

// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource thrown(Entity projectile, Entity owner) {
        return new DamageSource("thrown", projectile, owner);
    }

    public DamageSource generic() {
        return new DamageSource("generic", null, null);
    }
}

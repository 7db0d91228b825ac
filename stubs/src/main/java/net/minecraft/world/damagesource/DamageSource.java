// Stand-in for Minecraft 1.21.1's DamageSource: what kind of damage, from whom.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity getDirectEntity, Entity getEntity) {
}

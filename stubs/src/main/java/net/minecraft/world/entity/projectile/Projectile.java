// Stand-in for Minecraft's Projectile: flies by its motion; hits the first living non-owner it meets for 2.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class Projectile extends Entity {
    private static final float HIT_DAMAGE = 2.0F;
    private Entity owner;

    public Projectile(Level level) {
        super(level, 0.25F, 0.25F);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    @Override
    public void tick() {
        super.tick();
        setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
        for (LivingEntity hit : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), e -> e != owner && e.isAlive())) {
            this.onHitEntity(new EntityHitResult(hit));
            return;
        }
    }

    protected void onHitEntity(EntityHitResult result) {
        // Minecraft's Projectile.onHitEntity does nothing, while here every hit deals 2 and
        // discards the projectile.
        result.getEntity().hurt(damageSources().thrown(this, owner), HIT_DAMAGE);
        discard();
    }
}

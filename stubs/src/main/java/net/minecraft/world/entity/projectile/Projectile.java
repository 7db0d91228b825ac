// Stand-in for Minecraft 1.21.1's Projectile (with an arrow's hit folded in): flies by its motion each
// tick and, on meeting a living entity other than its owner, hits it for 2 damage and is discarded.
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
        result.getEntity().hurt(damageSources().thrown(this, owner), HIT_DAMAGE);
        discard();
    }
}

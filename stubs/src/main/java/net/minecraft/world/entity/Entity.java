// Stand-in for Minecraft's Entity: position, motion, box, yaw, flags, hurt-invulnerability.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final Level level;
    private final float width;
    private final float height;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private boolean removed;
    private boolean shiftKeyDown;
    private boolean sprinting;
    /**
     * Starts true here, while Minecraft's Entity starts with onGround false.
     */
    protected boolean onGround = true;
    public int tickCount;
    public int invulnerableTime;
    public boolean hurtMarked;
    public float fallDistance;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public void tick() {
        // Only counts ticks, while Minecraft's Entity.tick also runs baseTick for fire, water and
        // portals.
        tickCount++;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public Level level() {
        return level;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getY(double scale) {
        return position.y + height * scale;
    }

    public double getZ() {
        return position.z;
    }

    public float getEyeHeight() {
        return height * 0.85F;
    }

    public Vec3 getEyePosition() {
        return position.add(0.0D, getEyeHeight(), 0.0D);
    }

    public AABB getBoundingBox() {
        return new AABB(getX() - width / 2.0D, getY(), getZ() - width / 2.0D, getX() + width / 2.0D, getY() + height, getZ() + width / 2.0D);
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 getViewVector(float partialTicks) {
        // Ignores pitch and partialTicks, so y is always 0, while Minecraft's view vector tilts
        // with the entity's pitch.
        float yaw = -yRot * Mth.PI / 180.0F;
        return new Vec3(Mth.sin(yaw), 0.0D, Mth.cos(yaw));
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isInvulnerable() {
        // Always false here, while Minecraft's returns the entity's invulnerable flag.
        return false;
    }

    public boolean isAlliedTo(Entity other) {
        // Always false here, while Minecraft's compares the entities' scoreboard teams.
        return false;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
    }
}

// Stand-in for Minecraft's Player: food, cooldowns, attack strength and the vanilla attack.
package net.minecraft.world.entity.player;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private int attackStrengthTicker;

    protected Player(Level level) {
        super(level, 0.6F, 1.8F);
    }

    @Override
    public void tick() {
        super.tick();
        attackStrengthTicker++;
        cooldowns.tick();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Ticks only the held stacks, always as slots 0 and 40, while Minecraft ticks every
        // inventory slot, the main hand at its selected index.
        getMainHandItem().inventoryTick(level(), this, 0, true);
        getOffhandItem().inventoryTick(level(), this, 40, false);
    }

    /**
     * Simpler than Minecraft's attack, with no critical hits, enchantment damage bonus, target
     * knockback or food exhaustion, and the sweep skips Minecraft's on-ground and distance checks.
     */
    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) {
            return;
        }
        ItemStack weapon = getMainHandItem();
        float strength = getAttackStrengthScale(0.5F);
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2F + strength * strength * 0.8F);
        boolean sweep = strength > 0.9F && !isSprinting() && weapon.getItem() instanceof SwordItem;
        resetAttackStrengthTicker();
        if (!target.hurt(damageSources().playerAttack(this), damage)) {
            this.level().playSound(null, getX(), getY(), getZ(), SoundEvents.PLAYER_ATTACK_NODAMAGE, SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }
        if (sweep) {
            float yaw = getYRot() * Mth.PI / 180.0F;
            for (LivingEntity other : this.level().getEntitiesOfClass(LivingEntity.class,
                    target.getBoundingBox().inflate(1.0D, 0.25D, 1.0D), e -> e != this && e != target && !isAlliedTo(e))) {
                other.knockback(0.4D, Mth.sin(yaw), -Mth.cos(yaw));
                other.hurt(damageSources().playerAttack(this), 1.0F);
            }
            this.level().playSound(null, getX(), getY(), getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 1.0F);
            this.sweepAttack();
        } else {
            this.level().playSound(null, getX(), getY(), getZ(), SoundEvents.PLAYER_ATTACK_STRONG, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        setLastHurtMob(target);
        if (target instanceof LivingEntity living) {
            weapon.hurtEnemy(living, this);
        }
    }

    public void sweepAttack() {
        double dx = -Mth.sin(getYRot() * Mth.PI / 180.0F);
        double dz = Mth.cos(getYRot() * Mth.PI / 180.0F);
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK, getX() + dx, getY(0.5D), getZ() + dz, 0, dx, 0.0D, dz, 0.0D);
        }
    }

    public float getAttackStrengthScale(float adjustTicks) {
        float delay = (float) (1.0D / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0D);
        return Mth.clamp((attackStrengthTicker + adjustTicks) / delay, 0.0F, 1.0F);
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    @Override
    public float getEyeHeight() {
        // Fixed here, while Minecraft lowers a player's eye height when crouching or swimming.
        return 1.62F;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }
}

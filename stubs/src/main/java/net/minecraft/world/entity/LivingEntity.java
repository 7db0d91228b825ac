// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hands, item use, hurt with armor, death sound, plain movement.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health;
    private float absorptionAmount;
    private float lastHurt;
    private int deathTime;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(Level level, float width, float height) {
        super(level, width, height);
        this.health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        effects.values().removeIf(effect -> !effect.tick());
        if (isUsingItem()) {
            // Matches the stack by identity only, unlike Minecraft, which keeps use going for the
            // same item; use also never completes at zero remaining here.
            if (getItemInHand(usedHand) != useItem) {
                stopUsingItem();
            } else {
                useItem.onUseTick(level(), this, useItemRemaining);
                useItemRemaining--;
            }
        }
        aiStep();
        if (isDeadOrDying() && ++deathTime >= 20) {
            discard();
        }
    }

    /**
     * Ground is the plane y = 0 with no block collision, unlike Minecraft.
     */
    public void aiStep() {
        Vec3 moved = position().add(getDeltaMovement());
        onGround = moved.y <= 0.0D;
        setPos(moved.x, Math.max(0.0D, moved.y), moved.z);
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x * 0.546D, onGround ? 0.0D : (motion.y - 0.08D) * 0.98D, motion.z * 0.546D);
    }

    /**
     * No knockback, hurt sound or shield block happens here, unlike Minecraft's hurt.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isInvulnerable() || isDeadOrDying()) {
            return false;
        }
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
        } else {
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        lastHurt = amount;
        // Only the death sound is played; Minecraft also calls die, dropping loot.
        if (isDeadOrDying()) {
            SoundEvent deathSound = this.getDeathSound();
            if (deathSound != null) {
                playSound(deathSound, 1.0F, 1.0F);
            }
        }
        return true;
    }

    /**
     * No protection enchantments or Resistance reduce damage here, unlike Minecraft.
     */
    private void actuallyHurt(DamageSource source, float amount) {
        float afterArmor = CombatRules.getDamageAfterAbsorb(this, amount, source,
                (float) getAttributeValue(Attributes.ARMOR), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        float absorbed = Math.min(afterArmor, absorptionAmount);
        absorptionAmount -= absorbed;
        setHealth(health - (afterArmor - absorbed));
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.GENERIC_DEATH;
    }

    public void heal(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    /**
     * Not capped, unlike Minecraft, which clamps to the max-absorption attribute.
     */
    public void setAbsorptionAmount(float absorptionAmount) {
        this.absorptionAmount = Math.max(0.0F, absorptionAmount);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, key -> new AttributeInstance(key.value()));
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // Replaces any existing effect; Minecraft merges them and may refuse the effect.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    /**
     * Ignores knockback resistance, unlike Minecraft.
     */
    public void knockback(double strength, double x, double z) {
        Vec3 motion = getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0D, z).normalize().scale(strength);
        setDeltaMovement(motion.x / 2.0D - push.x, onGround ? Math.min(0.4D, motion.y / 2.0D + strength) : motion.y, motion.z / 2.0D - push.z);
    }

    public double getVisibilityPercent(Entity lookingEntity) {
        return isShiftKeyDown() ? 0.8D : 1.0D;
    }

    public boolean hasLineOfSight(Entity other) {
        return level().clip(new ClipContext(getEyePosition(), other.getEyePosition(), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }

    public void setLastHurtMob(Entity entity) {
        if (entity instanceof LivingEntity living) {
            lastHurtMob = living;
            lastHurtMobTimestamp = tickCount;
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        // Modifiers change at once; Minecraft applies them in its next equipment check.
        if (hand == InteractionHand.MAIN_HAND) {
            for (ItemAttributeModifiers.Entry entry : hands[0].getItem().getDefaultAttributeModifiers().modifiers()) {
                getAttribute(entry.attribute()).removeModifier(entry.modifier().id());
            }
            for (ItemAttributeModifiers.Entry entry : stack.getItem().getDefaultAttributeModifiers().modifiers()) {
                if (entry.slot() == EquipmentSlotGroup.MAINHAND) {
                    getAttribute(entry.attribute()).addTransientModifier(entry.modifier());
                }
            }
        }
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public void swing(InteractionHand hand) {
        swing(hand, false);
    }

    /**
     * Does nothing, unlike Minecraft, which starts the swing animation.
     */
    public void swing(InteractionHand hand, boolean updateSelf) {
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration();
            usedHand = hand;
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.releaseUsing(level(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }
}

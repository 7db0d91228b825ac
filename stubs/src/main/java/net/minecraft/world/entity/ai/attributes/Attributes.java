// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = create("armor", 0.0D);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = create("armor_toughness", 0.0D);
    /**
     * Default 1 here, while Minecraft's default is 2, with players given base 1.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE = create("attack_damage", 1.0D);
    public static final Holder<Attribute> ATTACK_SPEED = create("attack_speed", 4.0D);
    public static final Holder<Attribute> MAX_HEALTH = create("max_health", 20.0D);
    public static final Holder<Attribute> MOVEMENT_SPEED = create("movement_speed", 0.1D);

    private static Holder<Attribute> create(String name, double defaultValue) {
        return Holder.direct(new Attribute(name, defaultValue));
    }
}

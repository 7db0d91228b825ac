// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ANVIL_LAND = create("block.anvil.land");
    public static final SoundEvent FISHING_BOBBER_RETRIEVE = create("entity.fishing_bobber.retrieve");
    public static final SoundEvent GENERIC_DEATH = create("entity.generic.death");
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = create("entity.player.attack.knockback");
    public static final SoundEvent PLAYER_ATTACK_NODAMAGE = create("entity.player.attack.nodamage");
    public static final SoundEvent PLAYER_ATTACK_STRONG = create("entity.player.attack.strong");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = create("entity.player.attack.sweep");
    public static final SoundEvent SLIME_BLOCK_FALL = create("block.slime_block.fall");
    public static final SoundEvent SOUL_ESCAPE = create("particle.soul_escape");
    public static final SoundEvent ZOMBIE_DEATH = create("entity.zombie.death");

    private static SoundEvent create(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}

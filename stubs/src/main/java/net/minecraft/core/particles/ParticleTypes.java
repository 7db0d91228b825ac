// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false) {};
    public static final SimpleParticleType SWEEP_ATTACK = new SimpleParticleType(true) {};

}

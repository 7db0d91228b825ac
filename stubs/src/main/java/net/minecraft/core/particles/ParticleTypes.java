// Stand-in for Minecraft 1.21.1's ParticleTypes: the vanilla particles the mod and the stand-in game send.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false) {};
    public static final SimpleParticleType SWEEP_ATTACK = new SimpleParticleType(true) {};

    private ParticleTypes() {
    }
}

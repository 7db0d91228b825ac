/*
 * Creates a translucent thrust particle that keeps one sprite for its whole life and moves by the
 * speed it is given. Factory holds the sprite set it was built with and makes one particle per
 * request.
 */
package com.yourname.longsword.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A short-lived thrust sprite that drifts along the direction it is given.
 */
public class BackstabThrustParticle extends TextureSheetParticle {
    private static final int LIFETIME_TICKS = 6;
    private static final float SIZE = 0.4F;

    protected BackstabThrustParticle(ClientLevel level, double x, double y, double z,
                                     double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        // The speeds are taken unchanged, in blocks per tick.
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        // Six ticks is 0.3 seconds at 20 ticks per second.
        this.lifetime = LIFETIME_TICKS;
        // quadSize is half the quad's width, so the sprite is drawn about 0.8 blocks across.
        this.quadSize = SIZE;
        // One sprite is picked at random here, and the particle keeps it rather than stepping
        // through the set.
        this.pickSprite(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            // The type argument is unused, and every particle draws from the sprite set held here.
            return new BackstabThrustParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}

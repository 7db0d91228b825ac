// Stand-in for Minecraft 1.21.1's TextureSheetParticle: a particle drawn with one sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite sprite;
    protected float quadSize = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected void pickSprite(SpriteSet sprites) {
        setSprite(sprites.get(random));
    }

    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }
}

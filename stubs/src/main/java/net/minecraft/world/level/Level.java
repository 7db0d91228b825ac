// Stand-in for Minecraft's Level: entities, solid blocks for clip, and a record of the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final boolean isClientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final Set<BlockPos> solidBlocks = new HashSet<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<? extends Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public void setBlockSolid(BlockPos pos) {
        solidBlocks.add(pos);
    }

    public BlockHitResult clip(ClipContext context) {
        Vec3 ray = context.getTo().subtract(context.getFrom());
        // Samples the ray 16 times per block against whole-cube solid positions, while Minecraft
        // walks every block the ray crosses and tests its actual shape.
        int steps = Math.max(1, Mth.ceil(ray.length() * 16.0D));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = context.getFrom().add(ray.scale(i / (double) steps));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            if (solidBlocks.contains(pos)) {
                return new BlockHitResult(pos, false);
            }
        }
        return new BlockHitResult(null, true);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the sound and ignores player and source, while in Minecraft they decide who
        // hears it and its volume category.
        playedSounds.add(new PlayedSound(sound, new Vec3(x, y, z), volume, pitch));
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.x() + 0.5D, pos.y() + 0.5D, pos.z() + 0.5D, sound, source, volume, pitch);
    }

    public List<PlayedSound> playedSounds() {
        return playedSounds;
    }

    public record PlayedSound(SoundEvent sound, Vec3 position, float volume, float pitch) {
    }
}

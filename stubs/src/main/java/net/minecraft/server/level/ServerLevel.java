// Stand-in for Minecraft's ServerLevel: records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<SentParticles> sentParticles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public List<ServerPlayer> players() {
        return server.getPlayerList().getPlayers().stream().filter(player -> player.level() == this).toList();
    }

    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        // Nothing reaches players; this returns count, where Minecraft returns how many players it
        // sent the packet to.
        sentParticles.add(new SentParticles(options, new Vec3(x, y, z), count));
        return count;
    }

    public List<SentParticles> sentParticles() {
        return sentParticles;
    }

    public record SentParticles(ParticleOptions options, Vec3 position, int count) {
    }
}

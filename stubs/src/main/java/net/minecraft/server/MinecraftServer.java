// Stand-in for Minecraft's MinecraftServer: one level; a tick posts ServerTickEvent.Pre, then ticks the level.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this);

    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
        overworld.tick();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}

/*
 * Entry point on NeoForge: runs shared initialization, then wires game events to shared handlers.
 * Combat-tab building adds the mod's items, each server tick advances scythe invulnerability and
 * dash state, and left-click attacks on entities or blocks are cancelled when
 * ScytheCooldownBlocker says the held item should not swing. Client setup is registered only on
 * the physical client.
 */
package com.yourname.longsword.neoforge;

import com.yourname.longsword.LongSwordMod;
import com.yourname.longsword.ScytheCooldownBlocker;
import com.yourname.longsword.ScytheInvulnerabilityManager;
import com.yourname.longsword.VanillaSwordDashHandler;
import com.yourname.longsword.item.ModItems;
import com.yourname.longsword.neoforge.client.LongSwordModNeoForgeClient;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@Mod("vanillaplusweapons")
public final class LongSwordModNeoForge {
    /**
     * NeoForge passes the mod's own event bus; registration events go there, while gameplay events
     * go to the global NeoForge bus.
     */
    public LongSwordModNeoForge(IEventBus modBus) {
        LongSwordMod.init();
        modBus.addListener(this::onBuildCreativeModeTabContents);
        NeoForge.EVENT_BUS.addListener(this::onServerTick);
        NeoForge.EVENT_BUS.addListener(this::onAttackEntity);
        NeoForge.EVENT_BUS.addListener(this::onLeftClickBlock);

        // Checking the distribution keeps client-only classes from loading on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            LongSwordModNeoForgeClient.register(modBus);
        }
    }

    private void onBuildCreativeModeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() != CreativeModeTabs.COMBAT) {
            return;
        }

        ModItems.getCombatTabItems().forEach(event::accept);
    }

    private void onServerTick(ServerTickEvent.Pre event) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // No server is current outside a running game, so the tick is skipped then.
        if (server == null) {
            return;
        }

        ScytheInvulnerabilityManager.tickServer(server);
        VanillaSwordDashHandler.tickServer(server);
    }

    private void onAttackEntity(AttackEntityEvent event) {
        // Entity attacks are judged by the main-hand stack; cancelling the event stops the hit.
        if (ScytheCooldownBlocker.shouldBlockLeftClick(event.getEntity().getMainHandItem(), event.getEntity())) {
            event.setCanceled(true);
        }
    }

    private void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Block clicks are judged by the stack in whichever hand the event reports.
        if (!ScytheCooldownBlocker.shouldBlockLeftClick(event.getEntity().getItemInHand(event.getHand()), event.getEntity())) {
            return;
        }

        event.setCanceled(true);
    }
}

// Stand-in for Minecraft 1.21.1's EntityModelSet: only handed to item renderers.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}

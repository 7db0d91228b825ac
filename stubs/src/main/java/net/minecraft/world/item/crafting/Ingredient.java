// Stand-in for Minecraft 1.21.1's Ingredient: only named by the tier's repair ingredient.
package net.minecraft.world.item.crafting;

public class Ingredient {
    public static final Ingredient EMPTY = new Ingredient();
}

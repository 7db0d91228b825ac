// Stand-in for Architectury's RegistrySupplier: a registered value, there once its register has run.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public interface RegistrySupplier<T> extends Supplier<T> {
    ResourceLocation getId();
}

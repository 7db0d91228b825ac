// Stand-in for Architectury's DeferredRegister: register() makes each entry and puts it into its registry.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modId, name);
        entries.put(id, supplier);
        return new RegistrySupplier<>() {
            @Override
            public ResourceLocation getId() {
                return id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public R get() {
                R value = (R) BuiltInRegistries.registry(key).get(id);
                if (value == null) {
                    throw new IllegalStateException("Registry entry not present: " + id);
                }
                return value;
            }
        };
    }

    public void register() {
        Registry<T> registry = BuiltInRegistries.registry(key);
        // Entries are built and registered together when this is called; Architectury registers
        // them during the loader's registry event.
        entries.forEach((id, supplier) -> registry.register(id, supplier.get()));
    }
}

// Stand-in for Minecraft's HolderSet: listed holders, or a tag read from data/*/tags JSON.
package net.minecraft.core;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    boolean contains(Holder<T> holder);

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    record Direct<T>(List<Holder<T>> holders) implements HolderSet<T> {
        @Override
        public boolean contains(Holder<T> holder) {
            return holders.contains(holder);
        }
    }

    record Named<T>(TagKey<T> key) implements HolderSet<T> {
        @Override
        public boolean contains(Holder<T> holder) {
            String id = holder.unwrapKey().map(own -> own.location().toString()).orElse(null);
            String path = "data/" + key.location().getNamespace() + "/tags/" + key.registry().location().getPath()
                    + "/" + key.location().getPath() + ".json";
            try {
                for (URL url : Collections.list(ClassLoader.getSystemResources(path))) {
                    try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        // Only exact id strings match; Minecraft also expands #tag entries and
                        // object entries, and binds tags at load instead of rereading files.
                        if (JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values").contains(new JsonPrimitive(id))) {
                            return true;
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return false;
        }
    }
}

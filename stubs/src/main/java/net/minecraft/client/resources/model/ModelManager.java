// Stand-in for Minecraft's ModelManager: bakes item models and additional models from their JSON.
package net.minecraft.client.resources.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final BakedModel missingModel = new BakedModel(
            new ModelResourceLocation(ResourceLocation.withDefaultNamespace("builtin/missing"), "missing"), false);
    private final Map<ModelResourceLocation, BakedModel> bakedModels = new HashMap<>();

    public void bake(Collection<ModelResourceLocation> additionalModels) {
        BuiltInRegistries.ITEM.holders().forEach(item -> bake(ModelResourceLocation.inventory(item.key().location())));
        additionalModels.forEach(this::bake);
    }

    private void bake(ModelResourceLocation id) {
        String path = "assets/" + id.id().getNamespace() + "/models/" + ("inventory".equals(id.variant()) ? "item/" : "")
                + id.id().getPath() + ".json";
        try (InputStream in = ModelManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // Only the model's own parent is checked; Minecraft follows the whole parent
                // chain, so a model whose grandparent is builtin/entity is custom-rendered there
                // but not here.
                boolean builtinEntity = json.has("parent") && json.get("parent").getAsString().endsWith("builtin/entity");
                bakedModels.put(id, new BakedModel(id, builtinEntity));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public BakedModel getModel(ModelResourceLocation id) {
        return bakedModels.getOrDefault(id, missingModel);
    }

    public BakedModel getMissingModel() {
        return missingModel;
    }
}

package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

// Stand-in for Minecraft's ItemModels: bakes the model JSON that stands for an item.
public class class_763 {
    private final Gson gson = new GsonBuilder().registerTypeAdapter(class_793.class, new class_793.class_795()).create();

    /**
     * Parses and bakes the JSON on every call, unlike Minecraft, which looks up models baked
     * ahead.
     */
    public class_1087 method_3308(String item) { return gson.fromJson(item, class_793.class).bake(); }
}

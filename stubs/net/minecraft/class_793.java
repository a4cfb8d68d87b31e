package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

// Stand-in for Minecraft's JsonUnbakedModel and its Gson deserializer (class_795).
public class class_793 {
    public class_1087 bake() { return new class_1093(); }

    public static class class_795 implements JsonDeserializer<class_793> {
        /**
         * Ignores the JSON, which Minecraft's deserializer reads.
         */
        @Override
        public class_793 deserialize(JsonElement json, Type type, JsonDeserializationContext context) { return new class_793(); }
    }
}

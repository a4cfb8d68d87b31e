/*
 * Runs after the unbaked-model deserializer returns and reads the optional rightArmModel and
 * leftArmModel objects from the same JSON. It stores them on the returned model through the
 * ArmModelsContainer slots that ArmModelsContainerMixin adds, which the cast below relies on. Each
 * object is turned into an ArmModelProperties record by the Gson context, and a missing key gives
 * EMPTY.
 */
package net.galnolix.flexible_arms.mixin.rendering;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Type;
import net.galnolix.flexible_arms.util.ArmModelProperties;
import net.galnolix.flexible_arms.util.ArmModelsContainer;
import net.minecraft.class_793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_793.class_795.class)
public abstract class JsonUnbakedModelDeserializerMixin {
    @Inject(method = "deserialize", at = @At("RETURN"))
    private void flexible_arms$readArmModels(JsonElement element, Type type, JsonDeserializationContext context, CallbackInfoReturnable<class_793> cir) {
        JsonObject json = element.getAsJsonObject();
        ((ArmModelsContainer) cir.getReturnValue()).setArmModelProperties(flexible_arms$read(json, "rightArmModel", context), flexible_arms$read(json, "leftArmModel", context));
    }

    @Unique
    private static ArmModelProperties flexible_arms$read(JsonObject json, String key, JsonDeserializationContext context) {
        // A key written as JSON null still passes has(), and Gson turns JsonNull into null, so
        // that slot becomes null rather than EMPTY. Fields missing from the object stay null in
        // the record.
        return json.has(key) ? context.deserialize(json.get(key), ArmModelProperties.class) : ArmModelProperties.EMPTY;
    }
}

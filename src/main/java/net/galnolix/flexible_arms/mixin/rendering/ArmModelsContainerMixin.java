/*
 * Gives class_793 and class_1093 a pair of arm-model slots, one per hand, each EMPTY until set.
 * The deserializer mixin fills the slots of a freshly read class_793. When that model's bake
 * returns, the injection below copies the same pair onto the baked result if it also carries
 * slots. The getters then expose the pair on the baked model, so the arm models read from JSON
 * survive baking.
 */
package net.galnolix.flexible_arms.mixin.rendering;

import net.galnolix.flexible_arms.util.ArmModelProperties;
import net.galnolix.flexible_arms.util.ArmModelsContainer;
import net.minecraft.class_1087;
import net.minecraft.class_1093;
import net.minecraft.class_793;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({class_793.class, class_1093.class})
public abstract class ArmModelsContainerMixin implements ArmModelsContainer {
    // EMPTY rather than null, so a model that was never given arm models answers with a record
    // whose fields are all null.
    @Unique private ArmModelProperties flexible_arms$rightArmModelProperties = ArmModelProperties.EMPTY;

    @Unique private ArmModelProperties flexible_arms$leftArmModelProperties = ArmModelProperties.EMPTY;

    @Override
    public ArmModelProperties getRightArmModelProperties() { return flexible_arms$rightArmModelProperties; }

    @Override
    public ArmModelProperties getLeftArmModelProperties() { return flexible_arms$leftArmModelProperties; }

    @Override
    public void setArmModelProperties(ArmModelProperties right, ArmModelProperties left) {
        flexible_arms$rightArmModelProperties = right;
        flexible_arms$leftArmModelProperties = left;
    }

    // Only class_793 bakes: hand its arm models on.
    @Inject(method = "bake", at = @At("RETURN"), require = 0)
    private void flexible_arms$handOnArmModels(CallbackInfoReturnable<class_1087> cir) {
        // Only class_793 reaches this, because class_1093 has no bake to hook and require = 0 lets
        // that target pass without failing. A result that does not implement ArmModelsContainer
        // keeps its own slots untouched.
        if (cir.getReturnValue() instanceof ArmModelsContainer baked) {
            baked.setArmModelProperties(flexible_arms$rightArmModelProperties, flexible_arms$leftArmModelProperties);
        }
    }
}

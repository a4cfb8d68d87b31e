/*
 * Overrides the arm poses of the class_572 model using properties carried by the baked model of
 * each held item, before the target's own positioning code runs. Each handler runs at the head of
 * positionRightArm or positionLeftArm and looks up the held stack's baked model. If that model is
 * a class_1093, the handler writes its non-null yaw, pitch and roll values into the shadowed arm
 * parts. Yaw and pitch may be offset by field_3398's angles when a follow-sight flag is true or
 * absent. A handler cancels the target method only when it wrote at least one angle, so items
 * without properties keep the default pose.
 */
package net.galnolix.flexible_arms.mixin.rendering;

import net.galnolix.flexible_arms.util.ArmModelsContainer;
import net.minecraft.class_1087;
import net.minecraft.class_1093;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_763;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
public abstract class BipedEntityModelMixin {
    /**
     * Receives the right-arm yaw (field_3675), pitch (field_3654) and roll (field_3674) values set
     * below.
     */
    @Shadow @Final public class_630 field_3401;

    /**
     * Receives the left-arm angles, using the same field mapping as field_3401.
     */
    @Shadow @Final public class_630 field_27433;

    /**
     * Only read here: its field_3675 and field_3654 are added to arm yaw and pitch when the
     * follow-sight flag is on.
     */
    @Shadow @Final public class_630 field_3398;

    /**
     * Reads only the right-hand model's right-arm properties, yet may set angles on both arm
     * parts; the left-hand model plays no part here.
     */
    @Inject(method = "positionRightArm", at = @At("HEAD"), cancellable = true)
    private void flexible_arms$poseRightArm(class_1309 entity, CallbackInfo ci) {
        // Fetched through a static call chain on every call; nothing is cached between frames.
        class_763 models = class_310.method_1551().method_1480().method_4012();

        class_1087 rightHandBakedModel = models.method_3308(entity.method_6047());

        // Any other model type leaves the target method to run unchanged. The cast below assumes
        // every class_1093 is an ArmModelsContainer, and throws ClassCastException if it is not.
        if (!(rightHandBakedModel instanceof class_1093)) {
            return;
        }

        ArmModelsContainer rightHandModel = (ArmModelsContainer) rightHandBakedModel;
        // A null flag counts as true, so sight offsets apply unless the properties explicitly set
        // false.
        boolean rightArmFollowSightOnRightModel = rightHandModel.getRightArmModelProperties().rightArmFollowSight() != null ? rightHandModel.getRightArmModelProperties().rightArmFollowSight() : true;

        //Right Arm:
        if (rightHandModel.getRightArmModelProperties().getRightArmYaw() != null) { this.field_3401.field_3675 = (rightArmFollowSightOnRightModel) ? (rightHandModel.getRightArmModelProperties().getRightArmYaw() + field_3398.field_3675) : rightHandModel.getRightArmModelProperties().getRightArmYaw(); }
        // With yaw 0.5, field_3398.field_3675 at 0.2 and the flag on, the arm yaw becomes 0.7;
        // with the flag off, it becomes 0.5. A null angle leaves the part's current value
        // untouched.
        if (rightHandModel.getRightArmModelProperties().getRightArmPitch() != null) { this.field_3401.field_3654 = (rightArmFollowSightOnRightModel) ? (rightHandModel.getRightArmModelProperties().getRightArmPitch() + field_3398.field_3654) : rightHandModel.getRightArmModelProperties().getRightArmPitch(); }
        // Roll is never offset by field_3398, whatever the flag.
        if (rightHandModel.getRightArmModelProperties().getRightArmRoll() != null) { this.field_3401.field_3674 = rightHandModel.getRightArmModelProperties().getRightArmRoll(); }

        // Read from the same right-arm properties as the right-arm flag, and also defaults to true
        // when null.
        boolean leftArmFollowSightOnRightModel = rightHandModel.getRightArmModelProperties().leftArmFollowSight() != null ? rightHandModel.getRightArmModelProperties().leftArmFollowSight() : true;

        //Left Arm:
        if (rightHandModel.getRightArmModelProperties().getLeftArmYaw() != null) { this.field_27433.field_3675 = (leftArmFollowSightOnRightModel) ? (rightHandModel.getRightArmModelProperties().getLeftArmYaw() + field_3398.field_3675) : rightHandModel.getRightArmModelProperties().getLeftArmYaw(); }
        if (rightHandModel.getRightArmModelProperties().getLeftArmPitch() != null) { this.field_27433.field_3654 = (leftArmFollowSightOnRightModel) ? (rightHandModel.getRightArmModelProperties().getLeftArmPitch() + field_3398.field_3654) : rightHandModel.getRightArmModelProperties().getLeftArmPitch(); }
        if (rightHandModel.getRightArmModelProperties().getLeftArmRoll() != null) { this.field_27433.field_3674 = rightHandModel.getRightArmModelProperties().getLeftArmRoll(); }

        // Repeats the six null checks above. Cancelling skips the target's own positioning, which
        // would otherwise overwrite these angles. Angles left null are not reset, so they keep
        // whatever value the part already had.
        if (
                rightHandModel.getRightArmModelProperties().getRightArmYaw() != null
                        || rightHandModel.getRightArmModelProperties().getRightArmPitch() != null
                        || rightHandModel.getRightArmModelProperties().getRightArmRoll() != null
                        || rightHandModel.getRightArmModelProperties().getLeftArmYaw() != null
                        || rightHandModel.getRightArmModelProperties().getLeftArmPitch() != null
                        || rightHandModel.getRightArmModelProperties().getLeftArmRoll() != null
        ) {
            ci.cancel();
        }
    }

    /**
     * Applies the left-hand model's left-arm properties, but the right-hand model takes
     * precedence: each angle is written only when the right-hand model's right-arm properties
     * leave that same angle null.
     */
    @Inject(method = "positionLeftArm", at = @At("HEAD"), cancellable = true)
    private void flexible_arms$poseLeftArm(class_1309 entity, CallbackInfo ci) {
        class_763 models = class_310.method_1551().method_1480().method_4012();

        class_1087 rightHandBakedModel = models.method_3308(entity.method_6047());
        // Both stacks are resolved because the right-hand model is needed for the precedence
        // checks, even though only the left one is applied.
        class_1087 leftHandBakedModel = models.method_3308(entity.method_6079());

        if (!(leftHandBakedModel instanceof class_1093)) {
            return;
        }

        // ArmModelsContainer.Dummy is used when the right-hand model is not a class_1093, so the
        // precedence checks can call it without a null check.
        ArmModelsContainer rightHandModel = (rightHandBakedModel instanceof class_1093) ? (ArmModelsContainer) rightHandBakedModel : new ArmModelsContainer.Dummy();
        ArmModelsContainer leftHandModel = (ArmModelsContainer) leftHandBakedModel;
        boolean rightArmFollowSightOnLeftModel = leftHandModel.getLeftArmModelProperties().rightArmFollowSight() != null ? leftHandModel.getLeftArmModelProperties().rightArmFollowSight() : true;

        //Right Arm:
        if (leftHandModel.getLeftArmModelProperties().getRightArmYaw() != null && !(rightHandModel.getRightArmModelProperties().getRightArmYaw() != null)) { this.field_3401.field_3675 = (rightArmFollowSightOnLeftModel) ? (leftHandModel.getLeftArmModelProperties().getRightArmYaw() + field_3398.field_3675) : leftHandModel.getLeftArmModelProperties().getRightArmYaw(); }
        // Example: if the right-hand model sets a right-arm pitch, the left-hand value is skipped
        // here even when it is non-null, and the part keeps its existing value.
        if (leftHandModel.getLeftArmModelProperties().getRightArmPitch() != null && !(rightHandModel.getRightArmModelProperties().getRightArmPitch() != null)) { this.field_3401.field_3654 = (rightArmFollowSightOnLeftModel) ? (leftHandModel.getLeftArmModelProperties().getRightArmPitch() + field_3398.field_3654) : leftHandModel.getLeftArmModelProperties().getRightArmPitch(); }
        if (leftHandModel.getLeftArmModelProperties().getRightArmRoll() != null && !(rightHandModel.getRightArmModelProperties().getRightArmRoll() != null)) { this.field_3401.field_3674 = leftHandModel.getLeftArmModelProperties().getRightArmRoll(); }

        // As in the right-arm handler, a null flag counts as true.
        boolean leftArmFollowSightOnLeftModel = leftHandModel.getLeftArmModelProperties().leftArmFollowSight() != null ? leftHandModel.getLeftArmModelProperties().leftArmFollowSight() : true;

        //Left Arm:
        if (leftHandModel.getLeftArmModelProperties().getLeftArmYaw() != null && !(rightHandModel.getRightArmModelProperties().getLeftArmYaw() != null)) { this.field_27433.field_3675 = (leftArmFollowSightOnLeftModel) ? (leftHandModel.getLeftArmModelProperties().getLeftArmYaw() + field_3398.field_3675) : leftHandModel.getLeftArmModelProperties().getLeftArmYaw(); }
        if (leftHandModel.getLeftArmModelProperties().getLeftArmPitch() != null && !(rightHandModel.getRightArmModelProperties().getLeftArmPitch() != null)) { this.field_27433.field_3654 = (leftArmFollowSightOnLeftModel) ? (leftHandModel.getLeftArmModelProperties().getLeftArmPitch() + field_3398.field_3654) : leftHandModel.getLeftArmModelProperties().getLeftArmPitch(); }
        if (leftHandModel.getLeftArmModelProperties().getLeftArmRoll() != null && !(rightHandModel.getRightArmModelProperties().getLeftArmRoll() != null)) { this.field_27433.field_3674 = leftHandModel.getLeftArmModelProperties().getLeftArmRoll(); }

        // Mirrors the six write conditions exactly, so the target method is cancelled only if this
        // handler changed at least one angle.
        if (
                (leftHandModel.getLeftArmModelProperties().getRightArmYaw() != null && !(rightHandModel.getRightArmModelProperties().getRightArmYaw() != null))
                        || (leftHandModel.getLeftArmModelProperties().getRightArmPitch() != null && !(rightHandModel.getRightArmModelProperties().getRightArmPitch() != null))
                        || (leftHandModel.getLeftArmModelProperties().getRightArmRoll() != null && !(rightHandModel.getRightArmModelProperties().getRightArmRoll() != null))
                        || (leftHandModel.getLeftArmModelProperties().getLeftArmYaw() != null && !(rightHandModel.getRightArmModelProperties().getLeftArmYaw() != null))
                        || (leftHandModel.getLeftArmModelProperties().getLeftArmPitch() != null && !(rightHandModel.getRightArmModelProperties().getLeftArmPitch() != null))
                        || (leftHandModel.getLeftArmModelProperties().getLeftArmRoll() != null && !(rightHandModel.getRightArmModelProperties().getLeftArmRoll() != null))
        ) {
            ci.cancel();
        }
    }
}

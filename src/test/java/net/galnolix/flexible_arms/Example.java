package net.galnolix.flexible_arms;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import net.minecraft.class_1309;
import net.minecraft.class_572;
import stand_in.MixinHost;

// The start: plays the game's part, posing a biped that holds two items given as model JSON (main hand, off hand).
public class Example {
    /**
     * args[0] and args[1] are paths to the main-hand and off-hand model JSON files.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(Arrays.toString(run(Files.readString(Path.of(args[0])), Files.readString(Path.of(args[1])))));
    }

    // Right arm yaw, pitch, roll, then left arm's, in the woven game.
    public static float[] run(String mainHand, String offHand) throws Exception {
        // Loads Example through MixinHost, so pose runs against woven net.* classes. float[] comes
        // from the parent loader, so the cast holds.
        return (float[]) MixinHost.launch(Example.class.getName()).getMethod("pose", String.class, String.class).invoke(null, mainHand, offHand);
    }

    public static float[] pose(String mainHand, String offHand) {
        class_572 model = new class_572();
        // A non-zero head pitch lets results show whether arm pitch depends on it.
        model.field_3398.field_3654 = 0.25F;
        class_1309 entity = new class_1309(mainHand, offHand);
        model.positionLeftArm(entity);
        model.positionRightArm(entity);
        return new float[] {model.field_3401.field_3675, model.field_3401.field_3654, model.field_3401.field_3674, model.field_27433.field_3675, model.field_27433.field_3654, model.field_27433.field_3674};
    }
}

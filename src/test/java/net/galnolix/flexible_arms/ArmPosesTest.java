/*
 * Checks the six arm angles that Example.run returns for two pairs of hands. The first pair
 * carries arm models, so the angles must land on the listed radians. The second pair is plain, so
 * only the default lowered pitch of -0.31415927 remains.
 */
package net.galnolix.flexible_arms;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ArmPosesTest {
    @Test
    public void heldItemModelsPoseTheArms() throws Exception {
        assertArrayEquals(new float[] {0F, -1.3207964F, 1.5707964F, 0.5235988F, 0F, 0.7853982F}, Example.run(
                "{\"rightArmModel\": {\"rightArmPitch\": -90, \"leftArmYaw\": 30, \"leftArmFollowSight\": false}}",
                "{\"leftArmModel\": {\"leftArmYaw\": 10, \"leftArmRoll\": 45, \"rightArmRoll\": 90}}"), 0F);
        // With no arm keys, both slots stay EMPTY and the vanilla pose is left as it is.
        String plain = "{\"parent\": \"item/generated\"}";
        assertArrayEquals(new float[] {0F, -0.31415927F, 0F, 0F, -0.31415927F, 0F}, Example.run(plain, plain), 0F);
    }
}

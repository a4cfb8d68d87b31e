/*
 * Holds arm angles, in degrees, and follow-sight flags read from model JSON. The get methods hand
 * the angles out in radians, while the record accessors still give the raw degrees.
 */
package net.galnolix.flexible_arms.util;

// An arm model as an item's model JSON writes it: angles in degrees, null where unset.
public record ArmModelProperties(Float rightArmYaw, Float rightArmPitch, Float rightArmRoll, Float leftArmYaw, Float leftArmPitch, Float leftArmRoll, Boolean rightArmFollowSight, Boolean leftArmFollowSight) {
    public static final ArmModelProperties EMPTY = new ArmModelProperties(null, null, null, null, null, null, null, null);

    public Float getRightArmYaw() { return radians(rightArmYaw); }

    public Float getRightArmPitch() { return radians(rightArmPitch); }

    public Float getRightArmRoll() { return radians(rightArmRoll); }

    public Float getLeftArmYaw() { return radians(leftArmYaw); }

    public Float getLeftArmPitch() { return radians(leftArmPitch); }

    public Float getLeftArmRoll() { return radians(leftArmRoll); }

    private static Float radians(Float degrees) {
        // Null passes through, so callers can tell an unset angle from zero. For example, -90
        // becomes about -1.5707964 and 30 becomes 0.5235988.
        return degrees != null ? (float) Math.toRadians(degrees) : null;
    }
}

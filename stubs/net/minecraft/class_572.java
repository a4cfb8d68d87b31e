package net.minecraft;

// Stand-in for Minecraft's BipedEntityModel: head and arms; vanilla lowers an arm that holds an item a little.
public class class_572 {
    public final class_630 field_3398 = new class_630(), field_3401 = new class_630(), field_27433 = new class_630();

    /**
     * Ignores the entity and sets a fixed pitch, unlike Minecraft, which poses the arm by its arm
     * pose.
     */
    public void positionRightArm(class_1309 entity) { field_3401.field_3654 = -0.31415927F; }

    public void positionLeftArm(class_1309 entity) { field_27433.field_3654 = -0.31415927F; }
}

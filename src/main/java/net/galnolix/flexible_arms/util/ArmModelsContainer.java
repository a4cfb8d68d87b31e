package net.galnolix.flexible_arms.util;

// A model that carries the arm models of the item it is for: one for the main hand, one for the off hand.
public interface ArmModelsContainer {
    default ArmModelProperties getRightArmModelProperties() { return ArmModelProperties.EMPTY; }

    default ArmModelProperties getLeftArmModelProperties() { return ArmModelProperties.EMPTY; }

    /**
     * These defaults store nothing: set is ignored and both getters keep returning EMPTY.
     */
    default void setArmModelProperties(ArmModelProperties right, ArmModelProperties left) {}

    class Dummy implements ArmModelsContainer {}
}

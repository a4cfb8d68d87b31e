package net.minecraft;

// Stand-in for Minecraft's MinecraftClient and its ItemRenderer (class_918).
public class class_310 {
    /**
     * Each call makes a new instance, unlike Minecraft's single client.
     */
    public static class_310 method_1551() { return new class_310(); }

    public class_918 method_1480() { return new class_918(); }

    public static class class_918 {
        public class_763 method_4012() { return new class_763(); }
    }
}

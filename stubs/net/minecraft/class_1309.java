package net.minecraft;

// Stand-in for Minecraft's LivingEntity: its main-hand and off-hand items, each given as its model JSON.
public record class_1309(String method_6047, String method_6079) {}

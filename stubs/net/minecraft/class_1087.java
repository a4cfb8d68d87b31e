package net.minecraft;

// Stand-in for Minecraft's BakedModel.
public interface class_1087 {}

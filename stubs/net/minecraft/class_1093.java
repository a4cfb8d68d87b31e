package net.minecraft;

// Stand-in for Minecraft's BasicBakedModel, what a JSON item model bakes into.
public class class_1093 implements class_1087 {}

// Stand-in for Minecraft's Items: air, the iron armour pieces and a plain block.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("minecraft:air", 64);
    public static final Item IRON_HELMET = new ArmorItem("minecraft:iron_helmet", ArmorItem.Type.HELMET);
    public static final Item IRON_CHESTPLATE = new ArmorItem("minecraft:iron_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final Item IRON_LEGGINGS = new ArmorItem("minecraft:iron_leggings", ArmorItem.Type.LEGGINGS);
    public static final Item IRON_BOOTS = new ArmorItem("minecraft:iron_boots", ArmorItem.Type.BOOTS);
    public static final Item STONE = new Item("minecraft:stone", 64);
}

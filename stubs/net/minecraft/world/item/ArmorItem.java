// Stand-in for Minecraft's ArmorItem: an unstackable item worn in one armour slot.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final Type type;

    public ArmorItem(String id, Type type) {
        super(id, 1);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS, BODY
    }
}

// Stand-in for Minecraft's ItemStack: a mutable count of an item with data components, kept by identity.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public int getMaxStackSize() {
        // Taken from the item alone; Minecraft's reads the stack's max stack size component.
        return item.getMaxStackSize();
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
    }

    public Component getHoverName() {
        // Built from the id here; Minecraft's gives a set custom name first, then the item's
        // translated name.
        return Component.literal(item.getName());
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
    }

    public Tag save(HolderLookup.Provider registries, CompoundTag tag) {
        // Unlike Minecraft, which throws on an empty stack, this stub saves it.
        tag.putString("id", item.toString());
        tag.putInt("count", count);
        CompoundTag saved = new CompoundTag();
        components.forEach((type, value) -> saved.put(type.name, type.save(value)));
        if (!saved.isEmpty()) tag.put("components", saved);
        return tag;
    }

    /** An empty tag or an unknown id gives EMPTY. */
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = Item.REGISTRY.get(tag.getString("id"));
        if (item == null) return EMPTY;
        // A missing count reads as 0, making the stack empty; Minecraft defaults it to 1.
        ItemStack stack = new ItemStack(item, tag.getInt("count"));
        CompoundTag saved = tag.getCompound("components");
        for (String name : saved.getAllKeys()) {
            DataComponentType<?> type = DataComponentType.byName(name);
            if (type != null) stack.components.put(type, type.load(saved.getCompound(name)));
        }
        return stack;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : save(null, new CompoundTag()).toString();
    }
}

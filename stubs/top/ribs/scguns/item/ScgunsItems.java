// Stand-in for Scorched Guns' items: a few exosuit pieces, modules of each type, guns and attachments.
package top.ribs.scguns.item;

import static top.ribs.scguns.common.exosuit.ExoSuitUpgradeManager.register;
import static top.ribs.scguns.item.attachment.IAttachment.Type.*;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import top.ribs.scguns.item.animated.ExoSuitItem;
import top.ribs.scguns.item.attachment.AttachmentItem;

public final class ScgunsItems {
    public static final Item EXO_HELMET = new ExoSuitItem("scguns:exo_helmet", ArmorItem.Type.HELMET, 3);
    public static final Item EXO_CHESTPLATE = new ExoSuitItem("scguns:exo_chestplate", ArmorItem.Type.CHESTPLATE, 4);
    public static final Item EXO_LEGGINGS = new ExoSuitItem("scguns:exo_leggings", ArmorItem.Type.LEGGINGS, 3);
    public static final Item EXO_BOOTS = new ExoSuitItem("scguns:exo_boots", ArmorItem.Type.BOOTS, 2);
    public static final Item PLATING = register(new Item("scguns:plating_module", 16), "plating");
    public static final Item HUD = register(new Item("scguns:hud_module", 16), "hud");
    public static final Item BREATHING = register(new Item("scguns:breathing_module", 16), "breathing");
    public static final Item PAULDRON = register(new Item("scguns:pauldron_module", 16), "pauldron");
    public static final Item POWER_CORE = register(new Item("scguns:power_core_module", 16), "power_core");
    public static final Item UTILITY = register(new Item("scguns:utility_module", 16), "utility");
    public static final Item POUCH = register(new Item("scguns:pouch_module", 1), "pouches");
    public static final Item KNEE_GUARD = register(new Item("scguns:knee_guard_module", 16), "knee_guard");
    public static final Item MOBILITY = register(new Item("scguns:mobility_module", 16), "mobility");
    public static final Item RIFLE = new GunItem("scguns:rifle", SCOPE, BARREL, STOCK, UNDER_BARREL, MAGAZINE);
    public static final Item PISTOL = new GunItem("scguns:pistol", BARREL, MAGAZINE);
    public static final Item SCOPE_ITEM = new AttachmentItem("scguns:scope", SCOPE);
    public static final Item SILENCER = new AttachmentItem("scguns:silencer", BARREL);
    public static final Item STOCK_ITEM = new AttachmentItem("scguns:stock", STOCK);
    public static final Item GRIP = new AttachmentItem("scguns:grip", UNDER_BARREL);
    public static final Item EXTENDED_MAG = new AttachmentItem("scguns:extended_mag", MAGAZINE);
}

// Stand-in for Scorched Guns' IAttachment: an attachment item of one type.
package top.ribs.scguns.item.attachment;

import net.minecraft.world.item.ItemStack;

public interface IAttachment {
    Type getType();

    boolean canAttachTo(ItemStack gun);

    enum Type {
        SCOPE("scope", "Scope"), BARREL("barrel", "Barrel"), STOCK("stock", "Stock"),
        UNDER_BARREL("under_barrel", "Under_Barrel"), MAGAZINE("magazine", "Magazine");

        private final String translationKey;
        private final String tagKey;

        Type(String translationKey, String tagKey) {
            this.translationKey = translationKey;
            this.tagKey = tagKey;
        }

        public String getTranslationKey() {
            return translationKey;
        }

        public String getTagKey() {
            return tagKey;
        }
    }
}

// Stand-in for Minecraft's MutableComponent: a text with texts appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    // Null for a literal; otherwise text is a translation key.
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component component) {
        siblings.add(component);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(args == null ? text : Language.format(text, args));
        for (Component sibling : siblings) result.append(sibling.getString());
        return result.toString();
    }
}

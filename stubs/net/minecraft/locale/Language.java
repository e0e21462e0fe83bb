// Stand-in for Minecraft's Language: the en_us texts of the language files on the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

@SuppressWarnings("unchecked")
public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    // Reads assets/<namespace>/lang/en_us.json for each namespace.
    public static void load(String... namespaces) {
        for (String namespace : namespaces) {
            String path = "/assets/" + namespace + "/lang/en_us.json";
            try (Reader reader = new InputStreamReader(Language.class.getResourceAsStream(path), StandardCharsets.UTF_8)) {
                TEXTS.putAll(new Gson().fromJson(reader, Map.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // An unknown key shows itself; component arguments count as their strings.
    public static String format(String key, Object... args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return String.format(TEXTS.getOrDefault(key, key), values);
    }
}

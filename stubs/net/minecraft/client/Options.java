// Stand-in for Minecraft's Options: the key bindings and the file they are saved to.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Stream;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69, "key.categories.inventory");
    public final KeyMapping keyDrop = new KeyMapping("key.drop", 81, "key.categories.inventory");
    public KeyMapping[] keyMappings;
    private final File file;

    public Options(File file, KeyMapping... extra) {
        this.file = file;
        keyMappings = Stream.concat(Stream.of(keyInventory, keyDrop), Stream.of(extra)).toArray(KeyMapping[]::new);
        KeyMapping.resetMapping();
    }

    // One line a mapping: name, key (type.value) and modifier, e.g. "key.scguns.reload:KEYSYM.82:SHIFT".
    public void save() {
        try {
            Files.write(file.toPath(), Arrays.stream(keyMappings)
                    .map(m -> m.getName() + ":" + m.key.getType() + "." + m.key.getValue() + ":" + m.modifier).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

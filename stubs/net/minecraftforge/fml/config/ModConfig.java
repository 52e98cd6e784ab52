// Stand-in for Forge's class (not Forge's code): a registered config spec and its file.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    // Reads the file under configDir into the spec; writes it back (defaults, comments, corrected
    // values) when it is missing or something was corrected.
    public void load(Path configDir) {
        Path file = configDir.resolve(fileName);
        try {
            Files.createDirectories(configDir);
            boolean existed = Files.exists(file);
            try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
                if (existed) config.load();
                if (spec.correct(config) || !existed) config.save();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import block.ModBlocks;
import block.ModTileEntities;
import entities.ModEntities;
import gen.ModFeatures;
import gen.ModPlacedFeatures;
import item.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The start and lifecycle jobs: load, config, client setup, server start/stop, world generation. */
class LoadTest {
    // the mod's entity types, by their registry names
    private static List<String> entityTypes() {
        // Feeds the count of 24 below and the summon names of the renderer test.
        return ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals("mimedex")).map(ResourceLocation::m_135815_).toList();
    }

    // every registry object the mod declares answers the entry registered under its name; each entity type has attributes
    @Test
    void loadFillsEveryRegisterAndGivesEachEntityTypeItsAttributes() throws IllegalAccessException {
        Play.run();
        int objects = 0;
        for (Class<?> c : List.of(ModEntities.class, ModItems.class, ModBlocks.class, ModTileEntities.class, ModSounds.class, ModFeatures.class, ModPlacedFeatures.class)) {
            for (Field f : c.getFields()) {
                // The exact class is compared, so fields of any other declared type are skipped.
                if (f.getType() != RegistryObject.class) continue;
                // A null receiver works only for static fields; an instance field here would throw
                // NullPointerException.
                RegistryObject<?> o = (RegistryObject<?>) f.get(null);
                // The entry must be this very object, compared with ==, and not just an equal one.
                // Any registry may hold it, because the scanned classes mix kinds.
                assertTrue(ForgeRegistries.all().stream().anyMatch(r -> r.getValue(o.getId()) == o.get()), o.getId().toString());
                objects++;
            }
        }
        // A lower bound lets objects be added without touching the test. getFields sees only
        // public fields, so a class whose fields went private would be skipped silently, and this
        // bound catches that.
        assertTrue(objects > 400, "registry objects: " + objects);
        // Must agree with the 24 renderers the client test walks through.
        assertEquals(24, entityTypes().size());
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (type.getRegistryName().m_135827_().equals("mimedex")) assertNotNull(DefaultAttributes.getSupplier(type), type.getRegistryName().toString());
        }
    }

    // a changed value is read, an out-of-range one gives way to its default, "Do Mi Spawning?" false holds off the squad
    @Test
    void configFileIsReadOutOfRangeValuesCorrected(@TempDir Path dir) {
        String settings = """
                "Do Mi Spawning?" = false
                "Goob HP bonus" = 2.0
                "Ultragoob/Incinerator HP bonus" = 50.0
                """;
        // under the defaults the same summoner and ticks bring a squad (the server-start test below)
        String out = Play.runWith(dir, settings, "give spawner_mi 1 offhand", "tick 30", "list", "summon goob 3 64 3", "summon incinerator 6 64 3");
        // Nothing printed before the first summon may name a mod entity. If "summoned" never
        // appears, indexOf gives -1 and substring throws instead of failing the assertion.
        assertFalse(out.substring(0, out.indexOf("summoned")).contains("mimedex:"), out);
        // (40 + 40) x 2: the goob's base health and its bonus share, doubled by the bonus of 2
        assertTrue(out.contains("mimedex:goob 3.0 64.0 3.0 health 160.0"), out);
        // 50 is above the bound of 10: the default 1 leaves the incinerator its own 75
        assertTrue(out.contains("mimedex:incinerator 6.0 64.0 3.0 health 75.0"), out);
    }

    // each of the 24 renderers is built with its baked model and draws the entity
    @Test
    void clientSetupBuildsARendererForEveryEntityType() {
        for (String type : entityTypes()) {
            // Every type gets a fresh run. The summoned entity is number 2 because the player is
            // 1.
            String out = Play.run("summon " + type + " 3 64 3", "render 2");
            assertTrue(Pattern.compile("render 2: texture mimedex:textures/entity/\\w+\\.png, cubes \\d+").matcher(out).find(), out);
        }
        // the destroyer's model has cubes of its own (the others are blank placeholders)
        assertTrue(Play.run("summon destroyer 3 64 3", "render 2").contains("cubes 9"));
    }

    // the server start makes the spawners, level and server ticks
    // drive them, the stop clears them
    @Test
    void serverStartMakesTheSpawnersTicksDriveThemStopClearsThem() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The stop message goes to the error stream, so it is captured with autoflush. The finally
        // restores the stream even if the run throws, so later tests do not write into this
        // buffer.
        System.setErr(new PrintStream(log, true));
        String out;
        try {
            // a summoner in the off hand: the check (level tick) asks for a roll 20 server ticks later
            out = Play.run("give spawner_mi 1 offhand", "tick 30", "list");
        } finally {
            System.setErr(err);
        }
        // The spaces on both sides keep longer names that start with mimedex:mi from counting.
        assertTrue(out.contains(" mimedex:mi "), out);
        assertTrue(log.toString().contains("Disabling Mi Spawners..."), log.toString());
    }

    // the start generates the land around spawn with the placed features the biome modifiers add to the overworld:
    // their ores and rocks stand in the stone (below y 60), their blooms on the grass (y 64); with the run's seed each
    // count comes from the placed features of its block (one left out of the files, or a count of 0, changes it)
    @Test
    void startGeneratesTheLandWithThePlacedFeaturesTheBiomeModifiersAdd() {
        // The counts hold only for the run's seed. Map.of takes at most ten pairs, so a tenth
        // block fits, but an eleventh needs Map.ofEntries.
        Map<String, Integer> expected = Map.of("mistrumore", 3048, "forgottenore", 2499, "metalliumore", 1083, "metalliumore_mistrum", 1366,
                "mistrum_rock", 8640, "mistrum_soil", 2885, "forgotten_rock", 11455, "spawn_mistrum_geode", 703, "familiar_bloom", 10);
        String out = Play.run(expected.keySet().stream().map(b -> "find " + b).toArray(String[]::new));
        Map<String, Integer> found = new HashMap<>();
        // Multiline mode makes ^ and $ work per line. x and z may be negative; only y is kept.
        Matcher m = Pattern.compile("(?m)^found (\\w+) -?\\d+ (-?\\d+) -?\\d+$").matcher(out);
        while (m.find()) {
            found.merge(m.group(1), 1, Integer::sum);
            int y = Integer.parseInt(m.group(2));
            assertTrue(m.group(1).equals("familiar_bloom") ? y == 64 : y < 60, m.group());
        }
        // A block with no hits is absent from found rather than mapped to 0, so an expected count
        // of 0 can never match.
        assertEquals(expected, found);
    }
}

package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.launch.Launcher;

/** Runs typed actions through the stand-in's launcher, as the README's start does, and reads what it printed. */
final class Play {
    private Play() {
    }

    // the start's geodes hollow themselves out on the first tick, and the crystals that fall drop as
    // items, numbered from 2: what comes after that tick is numbered this much later than in a bare world
    static final int DROPS = count(run("tick 1", "list"), " minecraft:item ");

    // the two diplomats a summoner (spawner_diplomacy) calls, numbered after the crystals of the first tick
    static final String LEADER = " " + (2 + DROPS), OTHER = " " + (3 + DROPS);

    static String run(String... actions) {
        return Launcher.run("target/test-run", List.of(actions));
    }

    static String runIn(String runDir, String... actions) {
        return Launcher.run(runDir, List.of(actions));
    }

    /** Runs the actions in a run folder whose config file holds these settings of the mod's section. */
    static String runWith(Path runDir, String settings, String... actions) {
        try {
            Files.createDirectories(runDir.resolve("config"));
            // The file is rewritten whole on each call, so settings from an earlier run in the
            // same folder never carry over.
            Files.writeString(runDir.resolve("config/mimedex-common.toml"), "[\"MI ALLIANCE configuration\"]\n" + settings);
        } catch (IOException e) {
            // An I/O failure fails the test at once.
            throw new AssertionError(e);
        }
        return runIn(runDir.toString(), actions);
    }

    // x, y, z of entity N in the last `list` that shows it
    static double[] at(String out, int n) {
        // Anchored at a line start and followed by a space, so entity 2 matches neither 12 nor 21.
        // The loop keeps the last match.
        Matcher m = Pattern.compile("(?m)^" + n + " \\S+ (\\S+) (\\S+) (\\S+)").matcher(out);
        double[] p = null;
        while (m.find()) p = new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)) };
        assertTrue(p != null, "entity " + n + " not listed:\n" + out);
        return p;
    }

    // the line printed by the last `PREFIX` action (e.g. "data 2: ", "block 5 63 5: ", "main hand: ")
    static String line(String out, String prefix) {
        int i = out.lastIndexOf(prefix);
        assertTrue(i >= 0, prefix + " not printed:\n" + out);
        // The found line must end in '\n'; with none after it, indexOf gives -1 and substring
        // throws.
        return out.substring(i, out.indexOf('\n', i));
    }

    // the saved data of entity N printed by the last `data N`
    static String data(String out, int n) {
        return line(out, "data " + n + ": ");
    }

    static int count(String out, String s) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a,b,"
        // split on "," gives 3 pieces, count 2.
        return out.split(Pattern.quote(s), -1).length - 1;
    }
}

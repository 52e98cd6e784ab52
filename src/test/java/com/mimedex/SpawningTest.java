package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Mi raids (MiSquadSpawner) and the Tubian ghost (TubianSpawner), driven by the level's ticks. */
class SpawningTest {
    // "Mi Spawn Rate" 20 (its maximum) divides the first countdown of 3000-5999 ticks to at most 300
    private static final String FAST_RAIDS = "\"Mi Spawn Rate\" = 20.0\n";

    @TempDir
    Path runDir;

    private String run(String config, String... actions) {
        return Play.runWith(runDir, config, actions);
    }

    // "X Y Z" of each listed entity of the type
    private static List<String> positions(String out, String type) {
        List<String> found = new ArrayList<>();
        // Unanchored, so every list in the output adds its entities; the type goes into the regex
        // as it stands.
        Matcher m = Pattern.compile("\\d+ " + type + " (\\S+ \\S+ \\S+)").matcher(out);
        while (m.find()) found.add(m.group(1));
        return found;
    }

    @Nested
    class Raids {
        @Test
        void squadComesNearThePlayerByDay() {
            // Tick 301 is one past the longest first countdown at this rate, so a raid must have
            // come.
            String out = run(FAST_RAIDS, "time 1000", "tick 301", "list");
            List<String> mi = positions(out, "mimedex:mi");
            assertTrue(mi.size() >= 3, out);
            for (String p : mi) {
                String[] xyz = p.split(" ");
                // Each Mi must be under 128 blocks from 0.5, 0.5, measured in X and Z only.
                assertTrue(Math.hypot(Double.parseDouble(xyz[0]) - 0.5, Double.parseDouble(xyz[2]) - 0.5) < 128, out);
            }
        }

        @Test
        void noSquadWhenSpawningOrItsGameRuleIsOff() {
            String out = run(FAST_RAIDS + "\"Do Mi Spawning?\" = false\n", "time 1000", "tick 301", "list");
            assertTrue(positions(out, "mimedex:mi").isEmpty(), out);
            // runWith rewrites the config, so this run has spawning on and only the game rule off.
            out = run(FAST_RAIDS, "gamerule f_46124_ false", "time 1000", "tick 301", "list");
            assertTrue(positions(out, "mimedex:mi").isEmpty(), out);
        }

        @Test
        void wardHoldsTheRaidOffAndWearsDownAStage() {
            String out = run(FAST_RAIDS, "time 1000", "give tubian_ward", "tick 301", "list", "inventory");
            assertTrue(positions(out, "mimedex:mi").isEmpty(), out);
            assertTrue(out.contains("main hand: 1 mimedex:tubian_ward2"), out);
        }

        @Test
        void summonerInTheOffHandForcesAWaveAndIsUsedUp() {
            // at the default rate no raid is due for 3000 ticks
            String out = run("", "time 1000", "give spawner_scout1 offhand", "tick 2", "list", "inventory");
            // Two ticks are far short of the default countdown, so any Mi here came from the
            // summoner.
            assertFalse(positions(out, "mimedex:mi").isEmpty(), out);
            assertTrue(out.contains("off hand: 0 minecraft:air"), out);
        }
    }

    @Nested
    class Ghost {
        @Test
        void legacianVisitsThenLeavesAMemoryAndABloom() {
            // "Tubian Ghost Spawn Rate" 10 (its maximum); with the run's seed the ghost comes at tick 4229
            String config = "\"Tubian Ghost Spawn Rate\" = 10.0\n\"Do Mi Spawning?\" = false\n";
            // tick 4230 is one past the ghost's tick named above.
            List<String> actions = new ArrayList<>(List.of("time 1000", "biome forge:is_mountain", "tick 4230", "list"));
            // the player walks up to the ghost wherever the last list shows it (each run replays the
            // one before); it teleports away 3 to 5 times, then vanishes
            String ghost = null;
            // Each pass replays every action from the start. Seven passes bound the loop over the
            // 3 to 5 teleports and the vanishing.
            for (int visits = 0; visits < 7; visits++) {
                String out = run(config, actions.toArray(String[]::new));
                // Searches only after the last player line printed, so earlier lists that showed
                // the ghost are skipped.
                List<String> seen = positions(out.substring(out.lastIndexOf("minecraft:player")), "mimedex:legacian");
                if (seen.isEmpty()) break;
                ghost = seen.get(0);
                actions.addAll(List.of("tp " + ghost, "tick 41", "list"));
            }
            assertNotNull(ghost, "no ghost came");
            String[] xyz = ghost.split(" ");
            // Floors to block coordinates: x -0.3 gives -1, not the 0 an int cast alone would
            // give.
            actions.addAll(List.of("tick 20", "list", "inventory", "block " + (int) Math.floor(Double.parseDouble(xyz[0])) + " "
                    + (int) Math.floor(Double.parseDouble(xyz[1])) + " " + (int) Math.floor(Double.parseDouble(xyz[2]))));
            String out = run(config, actions.toArray(String[]::new));
            assertFalse(out.substring(out.lastIndexOf("minecraft:player")).contains("legacian"), out);
            assertTrue(out.contains("main hand: 1 mimedex:memory"), out);
            assertTrue(out.contains("mimedex.familiar_bloom"), out);
        }
    }
}

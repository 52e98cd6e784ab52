package com.mimedex;

import static com.mimedex.Play.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The block jobs: altars and totems, starpath and waygate, plants, contact blocks. */
class BlocksNatureTest {
    // what `block X Y Z` printed last for that place
    private static String block(String out, String xyz) {
        // Takes the last print for that place, so earlier states must be checked with
        // out.contains. The trailing ": " keeps "2 66 2" from matching "2 66 20". A place never
        // printed makes lastIndexOf -1 and substring throws.
        return out.substring(out.lastIndexOf("block " + xyz + ": ")).split("\n")[0];
    }

    /**
     * Counts non-overlapping matches; 0 when there are none.
     */
    private static int count(String out, String regex) {
        Matcher m = Pattern.compile(regex).matcher(out);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    // the 15 Forgotten bricks of a starpath's frame, in the X plane
    private static List<String> frame(int x, int y, int z) {
        List<String> acts = new ArrayList<>();
        // 25 cells; the 5 by 5 border holds 16 and the starpath's own cell at dx 0, dy 0 is
        // skipped, leaving 15, all at the given z.
        for (int dx = -2; dx <= 2; dx++)
            for (int dy = 0; dy <= 4; dy++)
                if ((dx != 0 || dy != 0) && (Math.abs(dx) == 2 || dy == 0 || dy == 4)) acts.add("place forgotten_bricks " + (x + dx) + " " + (y + dy) + " " + z);
        return acts;
    }

    // a totem wakes by random tick and turns pure with a memory; the last altar steps through its
    // phases; an active obelisk raises Hammibal's army; the Mitopium altar takes a gem once; the
    // redoubt's lit end altar sends an expedition
    @Test
    void altarsObeliskAndTotemAnswerTheirMemories() {
        // A random tick speed of 4096 for 40 ticks makes the totem's random tick all but certain;
        // it is set back to 3 before the later steps.
        String out = Play.run("place familiar_core 2 64 2", "place familiar_core 2 65 2", "place tubian_totem_inactive 2 66 2",
                "gamerule randomTickSpeed 4096", "tick 40", "gamerule randomTickSpeed 3", "block 2 66 2",
                "give memory", "useon 2 66 2", "block 2 66 2",
                "place last_altar 5 64 5", "give memory_of_the_alliance", "useon 5 64 5", "block 5 64 5", "give memory", "useon 5 64 5",
                "place tubian_obelisk 8 64 8", "place tubian_obelisk 8 65 8", "place tubian_obelisk 8 66 8",
                "give ancient_mitopium", "useon 8 66 8", "give memory_of_hammibal", "useon 8 66 8", "list",
                "place mitopium_altar 11 64 11", "give mitopium_gem", "useon 11 64 11", "block 11 64 11",
                "block 5 64 5", "block 8 64 8");
        // The first print of 2 66 2, before the memory; block() would only see the later pure one.
        assertTrue(out.contains("block 2 66 2: Block{block.mimedex.tubian_totem}"), out);
        assertTrue(block(out, "2 66 2").contains("tubian_totem_pure"), out);
        // "{Tech:1}" is the first print of 5 64 5; the last one, after the plain memory, must
        // reach Tech:2.
        assertTrue(out.contains("{Tech:1}") && block(out, "5 64 5").contains("{Tech:2}"), out);
        assertTrue(block(out, "8 64 8").contains("tubian_obelisk_active"), out);
        assertTrue(count(out, "(?m)^\\d+ mimedex:ultragoob -?\\d") >= 3, out);
        assertTrue(block(out, "11 64 11").contains("mistrum_pillar"), out);

        // the redoubt's altars: only the end one knows the entrance, lights up and sends Mi to it
        String[] build = { "place spawn_redoubt 0 64 0", "tick 2" };
        List<String> acts = new ArrayList<>(List.of(build));
        acts.add("find forgotten_altar");
        List<String> altars = new ArrayList<>();
        // Keeps only "X Y Z" after the fixed prefix.
        for (String line : Play.run(acts.toArray(String[]::new)).split("\n")) if (line.startsWith("found ")) altars.add(line.substring("found forgotten_altar ".length()));
        acts = new ArrayList<>(List.of(build));
        for (String xyz : altars) {
            acts.add("useon " + xyz);
            acts.add("block " + xyz);
        }
        acts.add("list");
        // an expedition whose altar gave way to another block entity goes hunting instead
        for (String xyz : altars) acts.add("place tubian_starpath " + xyz);
        acts.add("tick 1");
        String redoubt = Play.run(acts.toArray(String[]::new));
        assertTrue(altars.size() >= 2, redoubt);
        // Each altar is printed once, so these two counts together must cover every altar.
        assertEquals(1, count(redoubt, "lit=true,triggered=true"), redoubt);
        assertEquals(altars.size() - 1, count(redoubt, "lit=false,triggered=false"), redoubt);
        assertTrue(count(redoubt, "(?m)^\\d+ mimedex:mi -?\\d") >= 5, redoubt);
    }

    // linked starpaths in a brick frame send who stands by one to the other; a powered waygate
    // sends who steps on it to the next waygate it faces; a starpath whose partner was replaced by an unlinked one goes on ticking
    @Test
    void starpathAndWaygateTeleport() {
        List<String> acts = new ArrayList<>(List.of("place tubian_starpath 3 64 3", "place tubian_starpath 30 64 30"));
        acts.addAll(frame(3, 64, 3));
        acts.addAll(List.of("sneak on", "give memory", "useon 3 64 3", "tp 3.5 65 3.5", "tick 12", "useon 30 64 30", "sneak off",
                "block 3 64 3", "tp 4.5 65 2.5", "useon 3 64 3", "list",
                "break 30 64 30", "place tubian_starpath 30 64 30", "tick 200",
                "place tubian_waygate 10 63 10", "place tubian_waygate 10 63 -10", "place minecraft:redstone_block 11 63 10",
                "tp 10.5 64 10.5", "tick 1", "list"));
        String out = Play.run(acts.toArray(String[]::new));
        assertTrue(block(out, "3 64 3").contains("[triggered=true]") && block(out, "3 64 3").contains("Teleport:{X:30,Y:64,Z:30}"), out);
        // Arrival at the partner starpath 30 64 30, one block up.
        assertTrue(out.contains("1 minecraft:player 30.0 65.0 30.0"), out);
        // The player lands on the second waygate, the one placed 20 blocks along z.
        assertTrue(out.contains("1 minecraft:player 10.5 64.0 -9.5"), out);
    }

    // a Mi plant grows, becomes a Mi that tames itself to the near player; a sapling grows a tree;
    // a planter grows the crop over it; Mistrum grass and the Mitrean log spread; a condenser refines
    // stone ahead of it; a familiar gate powered by Mitopium controls grows a leaf wall to its partner, and clears it when broken
    // or when its power is taken away
    @Test
    void plantsGrowSpreadAndWork() {
        String out = Play.run("gamerule randomTickSpeed 4096", "give miseed", "useon 3 63 3", "block 3 64 3",
                "place mitrean_sapling 40 64 40",
                "place familiar_planter 12 62 12", "place mistrum_soil 12 63 12", "place miplant 12 64 12", "place mistrum_rock 12 65 12",
                "place mistrum_grass 20 63 20", "place mistrum_soil 21 63 20", "place mitrean_log_pure 30 64 30",
                "place mitopium_condenser 5 64 -10", "place minecraft:f_50652_ 5 64 -11", "tick 1", "block 5 64 -11",
                "place familiar_gate -10 64 0", "place familiar_gate -10 64 5", "place mitopium_controls -11 64 0", "block -10 64 3",
                "break -10 64 0", "block -10 64 2",
                "place familiar_gate -20 64 0", "place familiar_gate -20 64 5", "place minecraft:redstone_block -21 64 0", "block -20 64 3",
                "break -21 64 0", "block -20 64 2",
                "tick 150", "list", "block 3 64 3", "block 12 64 12", "block 40 64 40", "block 21 63 20", "block 5 64 -11",
                "block 29 63 29", "block 30 63 29", "block 31 63 29", "block 29 63 30", "block 31 63 30", "block 29 63 31", "block 30 63 31", "block 31 63 31");
        // First print only; the seed must start at age 0 before the ticks.
        assertTrue(out.contains("block 3 64 3: Block{block.mimedex.miplant}[age=0]"), out);
        assertTrue(block(out, "3 64 3").contains("f_50016_"), out);
        assertTrue(Pattern.compile("(?m)^\\d+ mimedex:mi .* owner Player").matcher(out).find(), out);
        assertTrue(block(out, "12 64 12").contains("[age=7]"), out);
        assertTrue(block(out, "40 64 40").contains("mitrean_log_pure"), out);
        assertTrue(block(out, "21 63 20").contains("mistrum_grass"), out);
        // The stone's state right after one tick, before the later print that block() reads.
        assertTrue(out.contains("block 5 64 -11: Block{block.minecraft.f_50069_}"), out);
        assertTrue(block(out, "5 64 -11").contains("mistrumore"), out);
        // At least one of the eight cells around the log's base has turned to Mistrum grass.
        assertTrue(count(out, "block (29|30|31) 63 (29|30|31): Block\\{block.mimedex.mistrum_grass") >= 1, out);
        assertTrue(block(out, "-10 64 3").contains("familiar_leaves_gate"), out);
        assertTrue(block(out, "-10 64 2").contains("f_50016_"), out);
        assertTrue(block(out, "-20 64 3").contains("familiar_leaves_gate"), out);
        assertTrue(block(out, "-20 64 2").contains("f_50016_"), out);
    }

    // barbs hurt a wild Mi moving through them; a familiar mine blows up under one in a pit; scarstone
    // withers and slows one; sunstone and the Mitopium conduit give who steps on them their effects;
    // a Mistrum conduit takes the fall (of a second player, whom no slow falling holds up); shimmering tiles
    // light up underfoot and go dark; three stacked overgrown metal summon a Relicoid; an axe strips a Mitrean log
    @Test
    void contactBlocksActOnWhatTouchesThem() {
        String out = Play.run("place familiar_barbs 4 64 0", "place familiar_barbs 5 64 0", "place familiar_barbs 6 64 0", "summon mi 5.5 64 0.5",
                "break 10 63 10", "break 10 62 10", "place familiar_mine 10 62 10", "summon mi 10.5 62 10.5", "place tubian_scarstone 15 63 0", "summon mi 15.5 64 0.5",
                "place mitopium_sunstone 0 63 0", "place mitopium_conduit 0 63 1", "tick 1", "data 4", "tp 0.5 64 1.5", "tick 1", "data 1",
                "tick 30", "list", "block 10 62 10",
                "place shimmering_tiles 20 63 -5", "tp 20.5 64 -4.5", "tick 1", "block 20 63 -5",
                "tp 0.5 64 0.5", "gamerule randomTickSpeed 4096", "tick 1", "gamerule randomTickSpeed 3", "block 20 63 -5",
                "as Faller", "place mistrum_conduit 30 63 30", "tp 30.5 75 30.5", "tick 30",
                "place overgrown_metal 25 64 0", "place overgrown_metal 25 65 0", "place overgrown_metal 25 66 0", "block 25 64 0",
                "place mitrean_log 25 64 -5", "give mistrum_axe", "useon 25 64 -5", "block 25 64 -5", "list");
        // find() takes the first list line numbered 2, which must show health below 20.0.
        Matcher barbed = Pattern.compile("(?m)^2 mimedex:mi \\S+ \\S+ \\S+ health (\\S+)").matcher(out);
        assertTrue(barbed.find() && Double.parseDouble(barbed.group(1)) < 20.0, out);
        assertTrue(block(out, "10 62 10").contains("f_50016_"), out);
        // No line numbered 3 may ever report full health.
        assertFalse(Pattern.compile("(?m)^3 mimedex:mi .* health 20\\.0").matcher(out).find(), out);
        assertTrue(data(out, 4).contains("{Id:17,Amplifier:2,Duration:50}") && data(out, 4).contains("{Id:2,Amplifier:0,Duration:50}"), out);
        assertTrue(data(out, 1).contains("{Id:8,Amplifier:2,Duration:79}") && data(out, 1).contains("{Id:0,Amplifier:4,Duration:240}"), out);
        assertTrue(out.contains("block 20 63 -5: Block{block.mimedex.shimmering_tiles}[lit=true]"), out);
        assertTrue(block(out, "20 63 -5").contains("[lit=false]"), out);
        // The Faller, dropped from 75 to the conduit at 64, must keep full health.
        assertTrue(out.contains(" minecraft:player 30.5 64.0 30.5 health 20.0 name Faller"), out);
        assertTrue(block(out, "25 64 0").contains("f_50016_") && out.contains("mimedex:relicoid 25.5 64.0 0.5"), out);
        assertTrue(block(out, "25 64 -5").contains("mitrean_log_stripped"), out);
    }

    // altars, totems, starpath and waygate: wrong uses change nothing
    @Test
    void altarsAndTravelRefuseWrongUses() {
        String out = Play.run(
                // a shard that names no starpath; linked starpaths without a frame; an unpowered waygate
                "place tubian_starpath 13 64 13", "place tubian_starpath 30 64 30", "sneak on", "give starpath_shard", "useon 13 64 13",
                "give memory", "useon 13 64 13", "tp 13.5 65 13.5", "tick 12", "useon 30 64 30", "sneak off",
                "tp 14.5 65 12.5", "useon 13 64 13", "block 13 64 13",
                "place tubian_waygate 10 63 -10", "place tubian_waygate 10 63 -20", "tp 10.5 64 -9.5", "tick 1", "list",
                // a totem not on two familiar cores, a phase-three memory on an untouched last altar
                "place tubian_totem 2 64 2", "give memory", "useon 2 64 2", "block 2 64 2",
                "place last_altar 5 64 5", "useon 5 64 5", "block 5 64 5",
                // ancient mitopium on two obelisks; Hammibal's memory on an active obelisk by night
                "place tubian_obelisk 8 64 8", "place tubian_obelisk 8 65 8", "give ancient_mitopium", "useon 8 65 8", "block 8 64 8",
                "place tubian_obelisk_active 9 64 9", "time 14000", "give memory_of_hammibal", "useon 9 64 9", "list");
        assertTrue(block(out, "2 64 2").contains("tubian_totem}"), out);
        assertTrue(block(out, "5 64 5").contains("{Tech:0}"), out);
        // The refused ancient mitopium leaves the obelisk unchanged right after a PASS.
        assertTrue(out.contains("useon: PASS\nblock 8 64 8: Block{block.mimedex.tubian_obelisk}"), out);
        // A PASS then the player line means the night use summoned no ultragoob anywhere.
        assertTrue(out.contains("useon: PASS\n1 minecraft:player") && !out.contains("mimedex:ultragoob"), out);
        assertTrue(out.contains("useon: PASS\nuseon: CONSUME"), out);
        // The link is kept but the starpath did not trigger without a frame.
        assertTrue(block(out, "13 64 13").contains("[triggered=false]") && block(out, "13 64 13").contains("Teleport:{X:30,Y:64,Z:30}"), out);
        assertTrue(out.contains("1 minecraft:player 10.5 64.0 -9.5"), out);
    }

    // what the plants and contact blocks refuse or spare
    @Test
    void plantsAndContactBlocksRefuseWrongPlaces() {
        String out = Play.run(
                // a Mi seed on stone; a roofed Mi plant; roofed Mistrum grass
                "place minecraft:f_50069_ 3 64 3", "give miseed", "useon 3 64 3", "block 3 65 3",
                "place miplant 14 64 12", "place mistrum_rock 14 65 12", "place mistrum_grass 20 63 20", "place mistrum_rock 20 64 20",
                "gamerule randomTickSpeed 4096", "tick 50", "gamerule randomTickSpeed 3", "block 14 64 12", "block 20 63 20",
                // two overgrown metal; an axe on a stripped familiar log; a crystal whose ground goes
                "place overgrown_metal 25 64 0", "place overgrown_metal 25 65 0", "block 25 64 0",
                "place familiar_log_stripped 25 64 -5", "give mistrum_axe", "useon 25 64 -5", "block 25 64 -5",
                "place mistrum_crystal 8 64 8", "break 8 63 8", "block 8 64 8",
                // a tamed Mi stays on a familiar mine
                "give spawnegg_mi_friendly", "useon -5 63 -5", "place familiar_mine -5 64 -5", "tp -5.5 64 -5.5", "tick 30", "block -5 64 -5", "list");
        // The seed on stone is refused and nothing appears above it.
        assertTrue(out.contains("useon: FAIL") && block(out, "3 65 3").contains("f_50016_"), out);
        assertTrue(block(out, "14 64 12").contains("[age=0]"), out);
        assertTrue(block(out, "20 63 20").contains("mistrum_soil"), out);
        assertTrue(block(out, "25 64 0").contains("overgrown_metal") && !out.contains("relicoid"), out);
        // The axe passes on the stripped log and leaves it as it was.
        assertTrue(block(out, "25 64 -5").contains("familiar_log_stripped") && out.contains("useon: PASS\nblock 25 64 -5"), out);
        assertTrue(block(out, "8 64 8").contains("f_50016_"), out);
        assertTrue(block(out, "-5 64 -5").contains("familiar_mine") && out.contains("owner Player"), out);
    }
}

package com.mimedex;

import static com.mimedex.Play.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Blocks: structure markers, beacons, the colony core, the embassy, anchor, mortar, scaffolding, declaration block. */
class BlocksTest {
    // no Mi raids, so the long runs hold only what the blocks make
    private static final String NO_RAIDS = "\"Do Mi Spawning?\" = false\n";

    /**
     * Not static, so JUnit gives each test method its own fresh run directory.
     */
    @TempDir
    Path runDir;

    private String run(String config, String... actions) {
        return Play.runWith(runDir, config, actions);
    }

    /**
     * The empty config sets nothing. Runs that must not see Mi raids call run(NO_RAIDS, ...)
     * instead.
     */
    private String play(String... actions) {
        return run("", actions);
    }

    // the block names (and block entity data) the launcher answered for a place, in order
    private static List<String> blocks(String out, int x, int y, int z) {
        // The namespace is dropped and the rest of the line is kept as is. So "block 0 63 0:
        // Block{block.mimedex.mi_core} {Center:1b,...}" yields "mi_core {Center:1b,...}", and a
        // state follows with no space, as in "mi_beacon[axis=Y]".
        Matcher m = Pattern.compile("(?m)^block " + x + " " + y + " " + z + ": Block\\{block\\.\\w+\\.(\\w+)}(.*)$").matcher(out);
        List<String> found = new ArrayList<>();
        while (m.find()) found.add(m.group(1) + m.group(2));
        return found;
    }

    // the last answer for a place
    private static String block(String out, int x, int y, int z) {
        List<String> found = blocks(out, x, y, z);
        // Null when the place was never queried, so a startsWith on it fails with a
        // NullPointerException rather than an assertion message.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    // the listed entities of a type after the n-th "list" (counting from 1)
    private static List<String> listed(String out, int n, String type) {
        // The lookahead keeps each "1 minecraft:player" line at the head of its piece, and piece 0
        // is everything before the first list. That is why n counts from 1, and an n past the last
        // list throws.
        String[] lists = out.split("(?m)^(?=1 minecraft:player)");
        List<String> found = new ArrayList<>();
        // type is a regex and the whole line must match. "mimedex:mi" needs the space after it, so
        // it never matches a longer type name, while "mimedex:\\w+" takes every mimedex type.
        for (String line : lists[n].split("\n")) if (line.matches("\\d+ " + type + " .*")) found.add(line);
        return found;
    }

    // the Mistrum blocks found in the land's top layers (y 60 up; the start's Mistrum soil lies in the stone below)
    private static long land(String out) {
        // group(1) is y: "found mistrum_grass 3 64 -2 ..." counts, "found mistrum_soil 3 40 -2
        // ..." does not.
        return Pattern.compile("found mistrum_\\w+ -?\\d+ (\\d+) ").matcher(out).results().filter(m -> Integer.parseInt(m.group(1)) >= 60).count();
    }

    // whether a listed entity stands within r of a point
    private static boolean near(String line, double x, double y, double z, double r) {
        // Fields: 0 number, 1 type, 2-4 x y z, 5 "health", 6 its value.
        String[] f = line.split(" ");
        double dx = Double.parseDouble(f[2]) - x, dy = Double.parseDouble(f[3]) - y, dz = Double.parseDouble(f[4]) - z;
        // Squared distances, so no square root is needed; r 1 means within one block.
        return dx * dx + dy * dy + dz * dz <= r * r;
    }

    // each marker builds its structure on its first tick, around its own place
    @Test
    void structureMarkersBuildOnTheirFirstTick() {
        // "block 0 200 0" does no checking; its answer marks the line between the two ticks, for
        // the split below.
        String out = play("place spawn_ruins 0 64 0", "place spawn_ruins_secondary 60 66 0", "place spawn_abandoned_altar 120 66 0",
                "place spawn_mistrum_geode 180 50 0", "place spawn_redoubt 0 64 300", "tick 1",
                "block 0 66 0", "block 0 64 0", "block 0 63 0", "block 1 63 1", "block -1 63 -1",
                "block 60 66 0", "block 60 65 0", "block 60 64 0",
                "block 120 66 0", "block 120 65 0", "block 120 64 0",
                "block 180 51 0", "block 181 51 0", "block 180 53 0", "block 180 47 0",
                "block 0 64 300", "find forgotten_altar", "find spawn_ruins_secondary", "block 0 200 0", "tick 1", "find spawn_ruins_secondary");
        // ruins: a three-high obelisk on a 3x3 of wardrock
        assertTrue(block(out, 0, 66, 0).startsWith("tubian_obelisk"), out);
        assertTrue(block(out, 0, 64, 0).startsWith("tubian_obelisk"), out);
        for (int[] p : new int[][] { { 0, 0 }, { 1, 1 }, { -1, -1 } }) assertEquals("tubian_wardrock", block(out, p[0], 63, p[1]));
        // secondary ruins (set in the air): a pillar down to the ground, the marker gone
        assertEquals("f_50016_", block(out, 60, 66, 0));
        assertTrue(block(out, 60, 64, 0).startsWith("forgotten_pillar"), out);
        // abandoned altar: the altar on a dark chiseled pillar
        assertTrue(block(out, 120, 66, 0).startsWith("mitopium_altar"), out);
        assertEquals("mistrum_darkchiseled", block(out, 120, 65, 0));
        // geode: hollowed out, lined with condensed Mistrum
        assertEquals("f_50016_", block(out, 180, 51, 0));
        assertEquals("f_50016_", block(out, 181, 51, 0));
        assertEquals("mistrum_condensed", block(out, 180, 53, 0));
        assertEquals("mistrum_condensed", block(out, 180, 47, 0));
        // redoubt: the entrance core of floor 4 where the marker was, the end altar four floors down
        assertEquals("forgotten_core {Floor:4}", block(out, 0, 64, 300));
        // Only y is fixed at 13; x and z may land anywhere.
        assertTrue(Pattern.compile("found forgotten_altar -?\\d+ 13 -?\\d+").matcher(out).find(), out);
        // the secondary ruins the ruins scattered built on the next tick and left
        int split = out.indexOf("block 0 200 0:");
        assertTrue(out.substring(0, split).contains("found spawn_ruins_secondary"), out);
        assertFalse(out.substring(split).contains("found spawn_ruins_secondary"), out);
    }

    // a redoubt builds only above y 60 and 800 blocks away from another redoubt's cores
    @Test
    void redoubtRefusesLowOrCrowdedPlaces() {
        // 300 64 0 lies within 800 of the first redoubt. 0 60 900 is far enough away but not above
        // y 60.
        String out = play("place spawn_redoubt 0 64 0", "tick 1", "place spawn_redoubt 300 64 0", "place spawn_redoubt 0 60 900", "tick 2",
                "block 300 64 0", "block 0 60 900");
        // The crowded place answers with the same id as the emptied places elsewhere in these
        // tests.
        assertEquals("f_50016_", block(out, 300, 64, 0));
        // The low place keeps its marker untouched, with empty data.
        assertEquals("spawn_redoubt {}", block(out, 0, 60, 900));
    }

    // the inactive beacon's random tick raises a pillar to the ground and wakes it; a hurt wild Mi calls a
    // reinforcement from the beacon, which goes inactive; breaking the beacon takes the radar on it and its pillar;
    // an ambush beacon springs a war band on a near player; a radar on a beacon sends out a patrol
    @Test
    void beaconsRaisePillarsCallReinforcementsAmbushAndPatrol() {
        // A random tick speed of 4096 for one tick all but forces the beacon's random tick;
        // setting it back to 0 keeps later random ticks from waking it. The summoned Mi is entity
        // 2, the one attacked.
        String out = play("place mi_beacon_inactive 0 68 0", "summon mi 0 64 4", "gamerule randomTickSpeed 4096", "tick 1", "gamerule randomTickSpeed 0",
                "block 0 64 0", "block 0 67 0", "block 0 68 0", "place mi_radar 0 69 0",
                "attack 2", "tick 20", "list", "block 0 68 0",
                "gamerule randomTickSpeed 4096", "tick 1", "gamerule randomTickSpeed 0", "block 0 68 0",
                "break 0 68 0", "block 0 69 0", "block 0 67 0", "block 0 64 0");
        // steps[0] holds all output before the first "block 0 68 0" answer, so steps[1..3] are its
        // three answers in order. The first pillar queries come before it and land in steps[0].
        String[] steps = out.split("(?m)^(?=block 0 68 0:)");
        assertTrue(steps[1].startsWith("block 0 68 0: Block{block.mimedex.mi_beacon}"), out);
        assertTrue(steps[0].contains("block 0 64 0: Block{block.mimedex.mistrum_pillar}"), out);
        assertTrue(steps[0].contains("block 0 67 0: Block{block.mimedex.mistrum_pillar}"), out);
        // the reinforcement (a second Mi) comes from the beacon, which has gone inactive; a random tick wakes it again
        assertEquals(2, listed(out, 1, "mimedex:mi").size(), out);
        assertTrue(steps[2].startsWith("block 0 68 0: Block{block.mimedex.mi_beacon_inactive}"), out);
        assertTrue(steps[3].startsWith("block 0 68 0: Block{block.mimedex.mi_beacon}"), out);
        // block() takes the last answer, that is, after the break.
        assertEquals("f_50016_", block(out, 0, 69, 0));
        assertEquals("f_50016_", block(out, 0, 67, 0));
        assertEquals("f_50016_", block(out, 0, 64, 0));

        // ambush beacon: 3600 ticks, then with the player near, the blocks over it break and 8-10 Mi hunt
        out = run(NO_RAIDS, "place mi_beacon_ambush 5 62 5", "tick 3599", "block 4 63 4", "list", "tick 61", "list", "block 4 63 4");
        // The two answers for 4 63 4 bracket the ambush: the first is the ground as placed, the
        // second what it left.
        assertEquals(List.of("f_50440_", "f_50016_"), blocks(out, 4, 63, 4));
        assertTrue(listed(out, 1, "mimedex:mi").isEmpty(), out);
        int band = listed(out, 2, "mimedex:mi").size();
        // Between 8 and 10 inclusive.
        assertTrue(band >= 8 && band <= 10, out);

        // radar on a beacon: a patrol of 2-4 Mi on top of it every 12000 ticks
        out = run(NO_RAIDS, "place mi_beacon 40 64 0", "place mi_radar 40 65 0", "tick 11999", "list", "tick 1", "list");
        assertTrue(listed(out, 1, "mimedex:mi").isEmpty(), out);
        List<String> patrol = listed(out, 2, "mimedex:mi");
        assertTrue(patrol.size() >= 2 && patrol.size() <= 4, out);
        // Beacon at y 64 and radar at 65, so the patrol stands at y 66, at the block centre 40.5,
        // 0.5.
        for (String mi : patrol) assertTrue(near(mi, 40.5, 66, 0.5, 1), out);
    }

    // a tamed Mi calls no reinforcement; an ambush waits for a player within 20 blocks; a radar
    // sends no patrol without a beacon under it
    @Test
    void beaconsKeepStillForTamedMiFarPlayersAndNoBeacon() {
        // The friendly egg makes entity 2, owned by the player, and that is the one attacked.
        String out = play("place mi_beacon 0 66 0", "give spawnegg_mi_friendly", "useon 0 63 4", "attack 2", "tick 20", "list", "block 0 66 0");
        assertEquals(1, listed(out, 1, "mimedex:mi").size(), out);
        // The bracket keeps "mi_beacon_inactive" from passing, so the beacon is still active.
        assertTrue(block(out, 0, 66, 0).startsWith("mi_beacon[axis=Y]"), out);

        // 12000 ticks cover both the ambush's 3600 and the patrol's 12000. The radar at 40 64 0
        // has nothing under it.
        out = run(NO_RAIDS, "place mi_beacon_ambush 100 62 100", "place mi_radar 40 64 0", "tick 12000", "list", "block 100 63 100");
        assertTrue(listed(out, 1, "mimedex:mi").isEmpty(), out);
        assertEquals("f_50440_", block(out, 100, 63, 100));
    }

    // a letter of settling founds a (Tubian) colony core with ten settlers: it
    // terraforms around it, builds its hall block by block, gathers, sends a work party out, expands to a familiar
    // core shown to it and makes new units
    @Test
    void colonyCoreTerraformsBuildsGathersSendsPartiesExpandsAndMakesUnits() {
        // Random ticks stay off so that only terraforming can change the inactive beacon, not a
        // random tick waking it.
        List<String> actions = new ArrayList<>(List.of("gamerule randomTickSpeed 0", "place mistrum_pillar 4 64 0",
                "place mi_beacon_inactive 3 64 0", "place familiar_core 10 64 0", "give letter_of_settling",
                "sneak on", "useon 0 63 0", "sneak off", "tick 5", "block 4 64 0", "block 3 64 0", "block 0 63 0",
                "tick 100", "block 0 63 0", "block -3 63 -3", "tick 300"));
        // The familiar core is shown to the colony only after its first 405 ticks.
        actions.addAll(List.of("give memory_of_civilization", "useon 10 64 0", "tick 404", "block 10 64 0", "list"));
        // Entities 2 to 11 are the ten settlers; their data lines carry the work party's
        // objective.
        for (int i = 2; i <= 11; i++) actions.add("data " + i);
        String out = play(actions.toArray(String[]::new));
        // terraformed into the Tubian palette (an inactive Mi beacon becomes a friendly beacon); the hall's first floor block
        assertTrue(block(out, 4, 64, 0).startsWith("forgotten_pillar"), out);
        assertEquals("friendly_beacon[axis=Y] {}", block(out, 3, 64, 0));
        assertEquals("forgotten_bricks", block(out, -3, 63, -3));
        // the letter's 500 on top of the core's 100, then the first gathering
        List<String> core = blocks(out, 0, 63, 0);
        // core.get(0) is the answer after tick 5; core.get(1), after tick 100, shows the first
        // gathering's +5.
        assertTrue(core.get(0).contains("Center:1b") && core.get(0).contains("isTubian:1b") && core.get(0).contains("Resources:600"), out);
        assertTrue(core.get(1).contains("Resources:605"), out);
        // a work party: settlers given a job (party kind) and a site
        assertTrue(Pattern.compile("ObjectiveProgress:[1-9]\\d*,.*ObjectiveT2:").matcher(out).find(), out);
        // the familiar core became a core of the colony, and the colony made units for its owner
        assertTrue(block(out, 10, 64, 0).startsWith("mi_core {Center:0b") && block(out, 10, 64, 0).contains("isTubian:1b"), out);
        List<String> units = listed(out, 1, "mimedex:mi");
        // More than ten units means new ones beyond the ten settlers.
        assertTrue(units.size() > 10 && units.stream().allMatch(l -> l.endsWith("owner Player")), out);
    }

    // the letter of settling founds a colony only when the player sneaks, and not within 196 blocks
    // of a colony's centre core nor 64 of a forgotten core
    @Test
    void settlingRefusedUnlessSneakingAndAwayFromColoniesAndRedoubts() {
        // The first use is not sneaking. 150 63 0 lies 150 from the centre at 0 63 0, inside 196.
        // 1000 63 0 lies 50 from the forgotten core at 1000 64 50, inside 64.
        String out = play("give letter_of_settling", "useon 0 63 0", "block 0 63 0", "sneak on", "useon 0 63 0", "block 0 63 0",
                "give letter_of_settling", "useon 150 63 0", "place forgotten_core 1000 64 50", "tp 1000 64 0", "useon 1000 63 0",
                "block 150 63 0", "block 1000 63 0", "list", "inventory");
        // The first answer predates the sneaking use.
        assertEquals("f_50440_", blocks(out, 0, 63, 0).get(0));
        assertTrue(blocks(out, 0, 63, 0).get(1).startsWith("mi_core {Center:1b"), out);
        assertEquals("f_50440_", block(out, 150, 63, 0));
        assertEquals("f_50440_", block(out, 1000, 63, 0));
        // one colony's ten settlers, and the second letter kept
        assertEquals(10, listed(out, 1, "mimedex:mi").size(), out);
        assertTrue(out.contains("main hand: 1 mimedex:letter_of_settling"), out);
    }

    // a colony's centre core by the sea takes one docks site, 30 or more blocks out, as its outpost
    @Test
    void colonyByTheSeaTakesOneDocksSite() {
        // The biome is set first, so the colony is founded by the sea.
        String out = play("biome f_207603_", "give letter_of_settling", "sneak on", "useon 20 63 20", "sneak off", "tick 150", "block 20 63 20");
        // The docks sit 100 out on both x and z from the core at 20 63 20, about 141 blocks, well
        // past 30.
        assertTrue(block(out, 20, 63, 20).contains("Outposts:[{X:-80,Y:67,Z:-80}],Docks:{X:-80,Y:67,Z:-80}"), out);
    }

    // diplomats (a summoner in the off hand calls them) walk up, take a diplomatic letter aimed at (10 63 10)
    // and build their office with the embassy there
    private static final List<String> EMBASSY = List.of("give spawner_diplomacy offhand", "tick 400", "give diplomatic_letter",
            "sneak on", "useon 10 63 10", "sneak off", "interact" + Play.LEADER, "tick 250", "block 10 63 10");

    // the embassy's honour grows with letters of honour; past 600 a diplomat carries its message; a letter
    // of truce buys a truce with honour, a letter of attack a hired attack on a place, a letter of exchange a gift;
    // a right-click gives paper
    @Test
    void embassyKeepsHonourCarriesMessagesTrucesAndHiresAttacks() {
        // Copied because List.of is immutable and the scenario adds its own steps.
        List<String> actions = new ArrayList<>(EMBASSY);
        actions.addAll(List.of("useon 10 63 10", "list", "data 52", "give letter_of_honor", "interact" + Play.LEADER, "give letter_of_honor", "interact" + Play.LEADER,
                "block 10 63 10", "tick 200", "block 10 63 10", "data" + Play.LEADER, "give letter_of_honor", "interact" + Play.OTHER, "give letter_of_truce", "interact" + Play.OTHER,
                "block 10 63 10", "give letter_of_attack", "sneak on", "useon 40 63 0", "sneak off", "interact" + Play.OTHER, "block 10 63 10",
                "tick 1400", "block 10 63 10", "list", "tick 200", "list"));
        String out = play(actions.toArray(String[]::new));
        List<String> embassy = blocks(out, 10, 63, 10);
        // The answers follow in order: after building, after two honour letters, after tick 200,
        // truce, attack, after tick 1400.
        assertTrue(embassy.get(0).startsWith("mi_embassy {Pri:50.0d"), out);
        // right-click: a diplomatic paper on the embassy (52, after the crystals, the diplomats and two made and gone meanwhile)
        assertTrue(out.contains("useon: CONSUME") && out.contains(" minecraft:item 10.5 64.0 10.5"), out);
        assertTrue(out.contains("id:\"mimedex:diplomatic_paper\""), out);
        // two letters of honour: 50 + 500 + 500; the next embassy cycle holds it to 900 and sends the leader with a message
        assertTrue(embassy.get(1).startsWith("mi_embassy {Pri:1050.0d"), out);
        assertTrue(embassy.get(2).startsWith("mi_embassy {Pri:900.0d") && embassy.get(2).contains("announce:2"), out);
        // The leader's data line, printed after the cycle, carries the message objective.
        assertTrue(Pattern.compile("data" + Play.LEADER + ": .*ObjectiveProgress:(8|9),").matcher(out).find(), out);
        // a third letter (1400), then the truce costs 650
        assertTrue(embassy.get(3).startsWith("mi_embassy {Pri:750.0d") && !embassy.get(3).contains("truceTime:0,"), out);
        // the attack costs 250 and is booked on (40 63 0); when it comes, Mi of several kinds drop there and
        // land alive under slow falling
        assertTrue(embassy.get(4).startsWith("mi_embassy {Pri:500.0d") && embassy.get(4).contains("exchange:4,")
                && embassy.get(4).contains("exchangeTarget:{X:40,Y:63,Z:0}"), out);
        // After 1400 ticks the attack has come and its booking is cleared.
        assertTrue(embassy.get(5).contains("exchange:0,") && !embassy.get(5).contains("exchangeTarget"), out);
        // Entities numbered up to 4 + Play.DROPS were there before the drop; only later numbers
        // count as dropped.
        List<String> dropped = listed(out, 2, "mimedex:\\w+").stream().filter(l -> Integer.parseInt(l.split(" ")[0]) > 4 + Play.DROPS).toList();
        List<String> landed = listed(out, 3, "mimedex:\\w+");
        // At least six, and more than one type among them.
        assertTrue(dropped.size() >= 6 && dropped.stream().map(l -> l.split(" ")[1]).distinct().count() > 1, out);
        for (String mi : dropped) {
            String[] f = mi.split(" ");
            // f[0] is the number and f[6] the health: the same Mi is in list 3 with unchanged
            // health, below y 66.
            assertTrue(landed.stream().anyMatch(l -> l.startsWith(f[0] + " ") && l.endsWith(" health " + f[6]) && Double.parseDouble(l.split(" ")[3]) < 66), out);
        }

        // a letter of exchange (400): some cycles later a diplomat brings the player a technique emblem
        actions = new ArrayList<>(EMBASSY);
        actions.addAll(List.of("give letter_of_honor", "interact" + Play.LEADER, "give letter_of_exchange", "interact" + Play.LEADER, "block 10 63 10",
                "tick 1800", "inventory"));
        out = play(actions.toArray(String[]::new));
        // get(1) is the answer after the exchange letter.
        assertTrue(blocks(out, 10, 63, 10).get(1).contains("exchange:1,"), out);
        assertTrue(out.contains("main hand: 1 mimedex:technique_emblem"), out);
    }

    // a letter whose cost the honour does not cover is refused and kept; a second letter of attack is
    // refused while one is booked (the first took 250 of 550)
    @Test
    void embassyRefusesLettersBeyondItsHonourOrWhileAnAttackIsBooked() {
        List<String> actions = new ArrayList<>(EMBASSY);
        actions.addAll(List.of("give letter_of_truce", "interact" + Play.OTHER, "block 10 63 10", "inventory", "give letter_of_honor", "interact" + Play.OTHER,
                "give letter_of_attack", "sneak on", "useon 40 63 0", "sneak off", "interact" + Play.OTHER, "block 10 63 10",
                "give letter_of_attack", "sneak on", "useon -40 63 0", "sneak off", "interact" + Play.OTHER, "block 10 63 10"));
        String out = play(actions.toArray(String[]::new));
        List<String> embassy = blocks(out, 10, 63, 10);
        // The truce (650) exceeds the 50 held, so nothing changes.
        assertTrue(embassy.get(1).startsWith("mi_embassy {Pri:50.0d,") && embassy.get(1).contains("truceTime:0,"), out);
        assertTrue(out.contains("main hand: 1 mimedex:letter_of_truce"), out);
        // 50 + 500 = 550, minus 250 for the attack = 300.
        assertTrue(embassy.get(2).startsWith("mi_embassy {Pri:300.0d,") && embassy.get(2).contains("exchangeTarget:{X:40,Y:63,Z:0}"), out);
        // The second attack letter leaves the embassy exactly as it was.
        assertEquals(embassy.get(2), embassy.get(3));
    }

    // the anchor turns the land around it to Mistrum, sends an elite band at a player near it after 3600 ticks
    // and, broken, gives most of the land back; the mortar fires a shell the player's transceiver asks for;
    // scaffolding with no Mi near removes itself (into lava when lava closes it in); a declaration block named
    // after its placer turns the Mi of the players named on the sign above it against him
    @Test
    void anchorMortarScaffoldingAndDeclarationBlockDoTheirWork() {
        // The player stands about 14 blocks from the anchor. 3599 + 1 ticks reach 3600, and "data
        // 2 + DROPS" shows the band's first Mi.
        String out = run(NO_RAIDS, "place mi_anchor 0 64 0", "tp 10 64 10", "tick 3599", "list", "tick 1", "list", "data " + (2 + Play.DROPS),
                "find mistrum_grass", "find mistrum_soil", "break 0 64 0", "block 0 200 0", "find mistrum_grass", "find mistrum_soil");
        assertTrue(listed(out, 1, "mimedex:mi").isEmpty(), out);
        List<String> band = listed(out, 2, "mimedex:mi");
        assertTrue(band.size() >= 5 && band.size() <= 7, out);
        assertTrue(out.contains("PowerLevel:5,") && out.contains("MissionType:\"Hunt\""), out);
        // The divider splits the finds into before and after the break.
        int split = out.indexOf("block 0 200 0:");
        long before = land(out.substring(0, split)), after = land(out.substring(split));
        // More than 20 Mistrum blocks before; after the break, fewer than half of them.
        assertTrue(before > 20 && after < before / 2, out);

        // The scaffolding at -30 is closed in on three sides by the placed blocks and on the
        // fourth by the scaffolding at -29. All of them are placed after the 90-tick flight.
        out = play("place mitopium_mortar 30 64 0", "give artillery_transceiver", "look 0.5 63 20", "use", "list", "tick 90", "list",
                "place mi_scaffolding 0 64 -20", "place minecraft:f_49991_ 1 64 -30", "place minecraft:f_49991_ -1 64 -30",
                "place minecraft:f_49991_ 0 64 -31", "place mi_scaffolding 0 64 -30", "place mi_scaffolding 0 64 -29",
                "tick 99", "block 0 64 -20", "tick 1", "block 0 64 -20", "block 0 64 -30", "block 0 64 -29");
        // the shell leaves the mortar's muzzle for the player, then comes down and bursts
        assertTrue(listed(out, 1, "mimedex:bombimi").get(0).matches("2 mimedex:bombimi 30.5 65.5 0.5 .* owner Player"), out);
        assertTrue(listed(out, 2, "mimedex:bombimi").isEmpty(), out);
        // It is still there 99 ticks after placing and gone at tick 100.
        assertEquals(List.of("mi_scaffolding {}", "f_50016_"), blocks(out, 0, 64, -20));
        // The enclosed place ends as the same block that surrounded it.
        assertEquals("f_49991_", block(out, 0, 64, -30));
        assertEquals("f_50016_", block(out, 0, 64, -29));

        // Other spawns a friendly Mi, so that Mi is Other's. Player's block stays without a named
        // target until the sign names Other.
        out = play("place declaration_block 20 64 0", "place minecraft:f_50095_ 20 65 0", "block 20 64 0", "as Other", "tp 4 64 4",
                "give spawnegg_mi_friendly", "useon 3 63 3", "as Player", "tick 200", "list", "sign 20 65 0 Other", "tick 200", "list");
        // The name is a JSON text component, escaped once for NBT and once for Java.
        assertTrue(block(out, 20, 64, 0).contains("CustomName:\"{\\\"text\\\":\\\"Player\\\"}\""), out);
        // Other's Mi leaves Player alone until Player's declaration names Other
        assertTrue(listed(out, 1, "minecraft:player").get(0).contains("health 20.0 name Player"), out);
        assertFalse(listed(out, 2, "minecraft:player").get(0).contains("health 20.0"), out);
    }

    // no elite band without a player within ~31 blocks of the anchor; a mortar without open sky or
    // still cooling down fires nothing; scaffolding stays while a Mi is near it
    @Test
    void anchorMortarAndScaffoldingHoldBackWhenTheyShould() {
        // The player is about 141 blocks from the anchor. The turret stands 3 from the
        // scaffolding, and the block over the mortar covers its sky.
        String out = run(NO_RAIDS, "place mi_anchor 0 64 0", "tp 100 64 100", "place mi_scaffolding -200 64 -200",
                "summon tonk_turret -200 64 -197", "place mitopium_mortar 130 64 100", "place minecraft:f_50069_ 130 65 100",
                "give artillery_transceiver", "look 100.5 63 120",
                "use", "list", "break 130 65 100", "tick 20", "use", "list", "tick 25", "use", "list", "tick 3600", "list", "block -200 64 -200");
        assertTrue(listed(out, 1, "mimedex:bombimi").isEmpty(), out);
        // Once the cover is broken, the shot goes.
        assertEquals(1, listed(out, 2, "mimedex:bombimi").size(), out);
        // the one shell in the air, none new at the muzzle
        List<String> shells = listed(out, 3, "mimedex:bombimi");
        // A new shell would stand at the muzzle, 130.5 65.5 100.5; so 25 ticks after the shot the
        // mortar is still cooling down.
        assertTrue(shells.size() == 1 && !shells.get(0).contains(" 130.5 65.5 100.5 "), out);
        // List 4 comes 3645 ticks in, past the anchor's 3600.
        assertTrue(listed(out, 4, "mimedex:mi").isEmpty(), out);
        // The turret near it keeps it in place.
        assertEquals("mi_scaffolding {}", block(out, -200, 64, -200));
    }
}

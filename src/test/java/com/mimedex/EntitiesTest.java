package com.mimedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The entity jobs: Mi units, infantry, vehicles and turrets, projectiles, Legacian and Relicoid. */
class EntitiesTest {
    // x, y, z and health of the entity numbered n in the last `list` that shows it (null when none does)
    private static double[] at(String out, int n, String type) {
        // The last match wins, giving the latest position; null when the entity was never listed.
        // type is a regex.
        Matcher m = Pattern.compile("(?m)^" + n + " " + type + " (\\S+) (\\S+) (\\S+) health (\\S+)").matcher(out);
        double[] found = null;
        while (m.find()) found = new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)) };
        return found;
    }

    private static String after(String out, String marker) {
        // Output from the last occurrence of marker on; throws when the marker never appears.
        return out.substring(out.lastIndexOf(marker));
    }

    // a wild Mi with a bow (spawnegg_mi_archer) targets the player and shoots arrows at him
    @Test
    void wildArcherMiShootsThePlayer() {
        List<String> actions = new ArrayList<>(List.of("give spawnegg_mi_archer", "useon 10 63 0"));
        // Ten lists, three ticks apart, catch an arrow in flight.
        for (int i = 0; i < 10; i++) actions.addAll(List.of("tick 3", "list"));
        String out = Play.run(actions.toArray(String[]::new));
        assertTrue(out.contains("minecraft:arrow") && out.contains("owner entity.mimedex.mi"), out);
        // The player starts at 20 health.
        assertTrue(at(out, 1, "minecraft:player")[3] < 20.0F, out);
    }

    // a tamed Mi (spawnegg_mi_friendly) given order_follow walks after its owner
    @Test
    void tamedMiOrderedToFollowWalksAfterItsOwner() {
        // The egg makes entity 2; the order is given by interacting with it.
        String out = Play.run("give spawnegg_mi_friendly", "useon 3 63 3", "give order_follow", "interact 2", "tp 20 64 0.5", "tick 100", "list");
        assertTrue(out.contains("owner Player"), out);
        double[] mi = at(out, 2, "mimedex:mi");
        // Only x and z are compared; height is ignored.
        assertTrue(Math.hypot(mi[0] - 20.0, mi[2] - 0.5) < 3.0, out);
    }

    // a hunt leader with a squad near the player picks a tactic and the squad carries it out:
    // with the run's seed it is a charge, so the men first gather on the leader and hold there
    // (a squad without a leader goes straight for the player)
    @Test
    void leaderPicksATacticItsSquadCarriesOut() {
        // The leader is entity 2; the summoned squad is 3 to 5.
        String out = Play.run("give spawnegg_mi_leader_hunt", "useon 14 63 0", "summon mi 16 64 2", "summon mi 16 64 -2", "summon mi 12 64 3", "tick 40", "list");
        double[] leader = at(out, 2, "mimedex:mi");
        for (int n = 3; n <= 5; n++) {
            double[] man = at(out, n, "mimedex:mi");
            assertTrue(Math.hypot(man[0] - leader[0], man[2] - leader[2]) < 4.0, out);
        }
        // After 40 ticks the player is still untouched.
        assertEquals(20.0, at(out, 1, "minecraft:player")[3], 0.01, out);
    }

    // a goob's blow hurts the player and flings him away; an incinerator's sets him on fire
    @Test
    void goobFlingsAndIncineratorBurnsThePlayer() {
        String out = Play.run("summon goob 4 64 0.5", "tick 30", "list");
        double[] player = at(out, 1, "minecraft:player");
        // Flung more than 5 blocks from x 0.5, z 0.5.
        assertTrue(player[3] < 20.0F && Math.hypot(player[0] - 0.5, player[2] - 0.5) > 5.0, out);
        out = Play.run("summon incinerator 4 64 0.5", "tick 40", "list", "data 1");
        assertTrue(at(out, 1, "minecraft:player")[3] < 20.0F, out);
        // data 1 is the player's own data; a non-zero Fire means burning.
        assertTrue(Pattern.compile("data 1: .*Fire:[1-9]").matcher(out).find(), out);
    }

    // the player mounts a tamed loon (loon_hull) and steers it forward; a turret shoots him;
    // a tonk drives with its turret aboard
    @Test
    void playerSteersALoonTurretFiresTonkCarriesItsTurret() {
        // The hull makes loon 2 and "interact 2" mounts it; "move 1" pushes forward toward +x.
        String out = Play.run("give loon_hull", "sneak on", "useon 3 63 0", "sneak off", "interact 2", "look 30 65.5 0.5", "move 1", "tick 40", "list");
        double[] loon = at(out, 2, "mimedex:loon"), player = at(out, 1, "minecraft:player");
        assertTrue(loon[0] > 20.0, out);
        // The rider's x follows the loon's.
        assertEquals(loon[0], player[0], 0.01, out);
        out = Play.run("summon tonk_turret 10 64 0.5", "tick 80", "list");
        assertTrue(at(out, 1, "minecraft:player")[3] < 20.0F, out);
        // The turret stays at its x of 10.
        assertEquals(10.0, at(out, 2, "mimedex:tonk_turret")[0], 0.01, out);
        out = Play.run("summon tonk 12 64 0", "tick 40", "list");
        double[] tonk = at(out, 2, "mimedex:tonk"), turret = at(out, 3, "mimedex:tonk_turret\\S*");
        // Summoned at x 12, the tonk has driven below 10.
        assertTrue(tonk[0] < 10.0, out);
        assertEquals(tonk[0], turret[0], 0.01, out);
    }

    // a wild loon is hostile to the player and does not take him aboard
    @Test
    void wildLoonRefusesThePlayer() {
        String out = Play.run("summon loon 2 64 0.5", "interact 2", "tick 1", "list");
        assertTrue(out.contains("interact: PASS"), out);
        // The player stays at y 64, not aboard.
        assertEquals(64.0, at(out, 1, "minecraft:player")[1], 0.01, out);
    }

    // a wild carrymi launches the planes it carries
    @Test
    void wildCarrymiLaunchesItsPlanes() {
        String out = Play.run("summon carrymi 10 64 10", "tick 250", "list");
        // Carrymi is 2; its planes are 3 to 5, and a missing one fails on null.
        for (int n = 3; n <= 5; n++) assertTrue(at(out, n, "mimedex:plane")[1] > 70.0, out);
    }

    // a bombimi blows up when its fuse runs out; a torpimi in water homes on the player and strikes
    @Test
    void bombimiBlastsAndTorpimiStrikes() {
        String out = Play.run("summon bombimi 2 64 0.5", "tick 102", "list");
        assertTrue(at(out, 1, "minecraft:player")[3] < 20.0F, out);
        // after() keeps only the last list, in which bombimi 2 no longer appears.
        assertTrue(at(after(out, "1 minecraft:player"), 2, "mimedex:bombimi") == null, out);
        List<String> actions = new ArrayList<>();
        // A water strip from x 0 to 7 for the torpimi summoned at 7.5.
        for (int x = 0; x < 8; x++) actions.add("place minecraft:water " + x + " 64 0");
        actions.addAll(List.of("summon torpimi 7.5 64 0.5", "tick 30", "list"));
        out = Play.run(actions.toArray(String[]::new));
        assertTrue(at(out, 1, "minecraft:player")[3] < 20.0F, out);
        assertTrue(at(after(out, "1 minecraft:player"), 2, "mimedex:torpimi") == null, out);
    }

    // a Legacian fights a wild Mi; a guardian Relicoid (three stacked overgrown_metal) beaten
    // below 10 health goes through its death and leaves overgrown metal where it fell
    @Test
    void legacianFightsMiAndFallenRelicoidLeavesOvergrownMetal() {
        // The player is moved away so that the Legacian (2) and the Mi (3) meet each other.
        String out = Play.run("tp 60 64 60", "summon legacian 0.5 64 0.5", "summon mi 6 64 0.5", "tick 80", "list");
        assertTrue(at(out, 3, "mimedex:mi")[3] < 20.0F, out);
        List<String> actions = new ArrayList<>(List.of("place overgrown_metal 4 64 0", "place overgrown_metal 4 65 0", "place overgrown_metal 4 66 0",
                "list", "give miridium_sword"));
        for (int i = 0; i < 12; i++) actions.addAll(List.of("attack 2", "tick 21"));
        actions.addAll(List.of("tick 40", "list", "find overgrown_metal"));
        out = Play.run(actions.toArray(String[]::new));
        assertTrue(out.contains("2 mimedex:relicoid"), out);
        assertFalse(after(out, "1 minecraft:player").contains("relicoid"), out);
        // the column went into the Relicoid; one block is left
        assertEquals(1, out.split("found overgrown_metal", -1).length - 1, out);
    }
}

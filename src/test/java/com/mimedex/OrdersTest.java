package com.mimedex;

import static com.mimedex.Play.at;
import static com.mimedex.Play.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Orders, transceivers and recruit items, used as a player would on own units (Mi tamed by
 * the player: `spawnegg_mi_friendly`, hulls sneak-used, a settling letter's colonists). The player
 * is entity 1 and the next ones are numbered in the order they come.
 */
class OrdersTest {
    @TempDir
    static Path runDir;

    private static String run(String... actions) {
        return Play.runIn(runDir.toString(), actions);
    }

    /**
     * Horizontal distance: p holds x, y, z, and y is ignored.
     */
    private static double flat(double[] p, double x, double z) {
        return Math.hypot(p[0] - x, p[2] - z);
    }

    // sneak on a block stores the point; on an own unit the order becomes its objective
    @Test
    void orderOnOwnUnitSetsItsObjective() {
        String out = run("give spawnegg_mi_friendly 2", "useon 3 63 3", "useon -3 63 3",
                "give order_guard", "sneak on", "useon 8 63 8", "sneak off", "interact 2",
                "give order_patrol", "sneak on", "useon -8 63 0", "useon -8 63 -8", "sneak off", "interact 3",
                "data 2", "data 3", "tick 200", "list");
        assertTrue(data(out, 2).contains("ObjectiveA:\"Guard\",ObjectiveT:{X:8,Y:63,Z:8}"), out);
        assertTrue(data(out, 3).contains("ObjectiveA:\"Patrol\",ObjectiveT:{X:-8,Y:63,Z:0},ObjectiveT2:{X:-8,Y:63,Z:-8}"), out);
        // After 200 ticks the guard stands within 3 blocks of its point.
        assertTrue(flat(at(out, 2), 8, 8) < 3, out);
    }

    // own units near the player surround the block looked at (10 blocks along the look)
    @Test
    void advanceSendsOwnUnitsToTheLookedAtBlock() {
        // The player stands at x 0.5, so ten blocks toward -19.5 is about -9.5. The bound of -5
        // leaves room for surrounding the block.
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3", "give order_advance",
                "look -19.5 63 0.5", "use", "tick 40", "list");
        assertTrue(at(out, 2)[0] < -5, out);
    }

    // sneak-use on a block stores the rally point; a plain use sends own units there
    @Test
    void retreatSendsOwnUnitsToTheStoredPoint() {
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3", "give order_retreat",
                "sneak on", "useon -12 63 0", "sneak off", "use", "tick 40", "list");
        assertTrue(flat(at(out, 2), -12, 0) < 3.5, out);
    }

    // sneak on an own loon picks it as the mount; the order on an own Mi makes it board it
    @Test
    void mountOrderMakesTheUnitBoardTheChosenMount() {
        // Sneak must stay on through interact 3 so the loon is chosen as mount, and be off for
        // interact 2 so the order goes to the Mi.
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3", "give loon_hull", "sneak on", "useon 6 63 0",
                "give order_mount", "interact 3", "sneak off", "interact 2", "tick 40", "list");
        double[] mi = at(out, 2), loon = at(out, 3);
        // Same x and z and a higher y means the Mi is riding the loon.
        assertEquals(loon[0], mi[0], 0.01, out);
        assertEquals(loon[2], mi[2], 0.01, out);
        assertTrue(mi[1] > loon[1], out);
    }

    // the stored point and facing start road work on an idle colonist; on the player core the
    // order toggles tunnels, and tunnels off call road workers home
    @Test
    void bridgeOrderStartsRoadWorkAndTogglesTunnels() {
        // The tick lets the settling take effect before entity 3, the colonist, is given an order.
        String out = run("give letter_of_settling", "sneak on", "useon 10 63 10", "tick 1",
                "give order_bridge", "look 30 65.62 0.5", "useon 14 63 0", "sneak off", "interact 3",
                "tick 100", "data 3", "useon 10 63 10", "block 10 63 10", "data 3");
        // Starts at the first data 3, the one read while road work is underway.
        String road = out.substring(out.indexOf("data 3: "));
        assertTrue(road.contains("ObjectiveProgress:9,"), road);
        // facing east (-90): the road runs 80 blocks east of the stored point
        assertTrue(road.contains("ObjectiveDirection:-90.0f"), road);
        // The stored point is at x 14; running 80 blocks east gives 14 + 80 = 94.
        assertTrue(road.contains("ObjectiveT2:{X:94,"), road);
        assertTrue(out.contains("TubianTunnels:0b"), out);
        // This is the colonist after the tunnels are turned off: both points are the core at 10 63
        // 10, so it is heading home.
        assertTrue(data(out, 3).contains("ObjectiveT:{X:10,Y:63,Z:10},ObjectiveT2:{X:10,Y:63,Z:10}"), out);
    }

    // a colonist ordered goes to guard the stored point; on the player core the point is added,
    // and removed by a second use
    @Test
    void securityOrderGuardsThePointAndTheCoreKeepsIt() {
        String out = run("give letter_of_settling", "sneak on", "useon 10 63 10", "tick 1",
                "give order_security", "useon 20 63 -10", "sneak off", "interact 3", "data 3",
                "useon 10 63 10", "block 10 63 10", "tick 100", "list", "useon 10 63 10", "block 10 63 10");
        assertTrue(data(out, 3).contains("ObjectiveProgress:6,"), out);
        assertTrue(out.contains("SecurityPoints:[{X:20,Y:63,Z:-10}]"), out);
        assertTrue(flat(at(out, 3), 20, -10) < 3, out);
        // Looks only at the block read that follows the second use on the core.
        String last = out.substring(out.lastIndexOf("block 10 63 10"));
        assertFalse(last.contains("SecurityPoints"), last);
    }

    // the nearest own leader comes to surround the player
    @Test
    void supportTransceiverCallsTheNearestOwnLeader() {
        String out = run("give spawnegg_mi_friendly", "useon 20 63 0", "give recruit_officer", "interact 2",
                "give support_transceiver", "use", "tick 60", "list");
        // 0.5, 0.5 is the player's standing point.
        assertTrue(flat(at(out, 2), 0.5, 0.5) < 3, out);
    }

    // own planes take off and fly to the player; they arrive, and the run goes on past it
    @Test
    void airstrikeTransceiverSendsOwnPlanesToThePlayer() {
        String out = run("give plane_hull 2", "sneak on", "useon 90 63 0", "useon 90 63 5", "sneak off",
                "give airstrike_transceiver", "use", "tick 400", "list");
        // y above 70 shows entity 2 is still airborne after arriving. The 8-block reach allows for
        // circling.
        assertTrue(flat(at(out, 2), 0.5, 0.5) < 8 && flat(at(out, 3), 0.5, 0.5) < 8 && at(out, 2)[1] > 70, out);
    }

    // the nearest empty own Loon drives to the player
    @Test
    void loonTransceiverDrivesTheOwnLoonToThePlayer() {
        String out = run("give loon_hull", "sneak on", "useon 30 63 0", "sneak off",
                "give loon_transceiver", "use", "tick 80", "list");
        assertTrue(flat(at(out, 2), 0.5, 0.5) < 3, out);
    }

    // a mortar block and an own Mortimi each fire a round that comes down on the looked-at
    // block (10, 63, 1); the transceiver then cools down. Stones beside the landing spot stay.
    private static final String[] ARTILLERY = { "place mitopium_mortar 3 64 -3", "give spawnegg_mi_friendly", "useon 3 63 3",
            "give recruit_mortimi", "interact 2", "place minecraft:f_50069_ 8 64 1", "place minecraft:f_50069_ 10 64 1",
            "give artillery_transceiver", "look 40 63 0.5" };

    @Test
    void artilleryTransceiverFiresMortarsAndMortimiAtTheLookedAtBlock() {
        // The first list comes right after firing. Each round sits half a block off its source's
        // block corner, e.g. mortar 3 64 -3 gives 3.5 65.5 -2.5, and the Mi at 3 63 3 gives 3.5
        // 66.0 3.5.
        String out = run(concat(ARTILLERY, "use", "use", "list", "tick 70", "list", "tick 30", "block 8 64 1", "block 10 64 1"));
        assertTrue(out.contains("use: cooling down"), out);
        assertTrue(out.contains("3 mimedex:bombimi 3.5 65.5 -2.5 health 4.0 owner Player"), out);
        assertTrue(out.contains("4 mimedex:bombimi 3.5 66.0 3.5 health 4.0 owner Player"), out);
        assertTrue(flat(at(out, 3), 10, 1) < 2 && flat(at(out, 4), 10, 1) < 2, out);
        // Without sneaking, no block read may return f_50016_, which the devastation test expects
        // at the same spots.
        assertFalse(out.contains("f_50016_"), out);
    }

    // sneaking, the rounds devastate: they clear the blocks beside where they land
    @Test
    void artilleryDevastatesWhenSneaking() {
        // Sneak has to be on before the use, or the rounds fall as in the plain test.
        String out = run(concat(ARTILLERY, "sneak on", "use", "tick 100", "block 8 64 1", "block 10 64 1"));
        assertTrue(out.contains("block 8 64 1: Block{block.minecraft.f_50016_}") && out.contains("block 10 64 1: Block{block.minecraft.f_50016_}"), out);
    }

    private static String[] concat(String[] a, String... b) {
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    // the own Mi set on the Legacian the player hit calls off its attack: no hit either way
    @Test
    void stanceTransceiverCallsOffOwnUnitsAttack() {
        String out = run("summon legacian 10 64 0", "give spawnegg_mi_friendly", "useon 3 63 3", "tick 5",
                "attack 2", "tick 5", "give stance_transceiver", "use", "tick 40", "list");
        // 39.0 is what the player's single hit leaves, so the Mi never struck. Its own 20.0 shows
        // no hit back.
        assertTrue(Pattern.compile("(?m)^2 mimedex:legacian .* health 39\\.0$").matcher(out).find(), out);
        assertTrue(Pattern.compile("(?m)^3 mimedex:mi .* health 20\\.0 owner Player$").matcher(out).find(), out);
    }

    // weapon, armour, officer, technique and colour on an own Mi; an upgrade on an own Tonk and an own plane;
    // units from Mi plants; a colour for the player core
    @Test
    void recruitItemsUpgradeOwnUnitsAndGrowNewOnes() {
        // Numbering: 2 Mi, 3 Tonk, 4 goob, 5 ultragoob, 6 plane. The ultragoob grows from the
        // fertilized plant.
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3",
                "give recruit_archer", "interact 2", "give recruit_armor", "interact 2", "give recruit_officer", "interact 2",
                "give technique_volley", "interact 2", "give recruit_color_red", "interact 2",
                "give tonk_hull", "sneak on", "useon 6 63 0", "sneak off", "give upgrade_tonks", "interact 3",
                "place miplant 0 64 5", "give recruit_goob", "useon 0 64 5",
                "place miplant 0 64 -5", "give hammibal_fertilizer", "useon 0 64 -5",
                "give plane_hull", "sneak on", "useon -6 63 0", "sneak off", "give upgrade_aviation", "interact 6",
                "give letter_of_settling", "sneak on", "useon 20 63 20", "sneak off", "give recruit_color_blue", "useon 20 63 20",
                "data 2", "data 3", "data 6", "list", "block 20 63 20", "inventory");
        String mi = data(out, 2);
        assertTrue(mi.contains("MAINHAND:{id:\"minecraft:bow\""), mi);
        assertTrue(mi.contains("Miridium:1b") && mi.contains("Technique:2,") && mi.contains("PatrolLeader:1b") && mi.contains("Color:4,"), mi);
        assertTrue(data(out, 3).contains("SpecialUpgrade:1b"), out);
        assertTrue(data(out, 6).contains("SpecialUpgrade:1b"), out);
        assertTrue(out.contains("4 mimedex:goob 0.5 64.0 5.5 health 40.0 owner Player"), out);
        assertTrue(out.contains("5 mimedex:ultragoob 0.5 64.0 -4.5 health 125.0 owner Player"), out);
        assertTrue(out.contains("giveColor:1,"), out);
        // all spent but the colours
        assertTrue(out.contains("main hand: 1 mimedex:recruit_color_blue, off hand: 0 minecraft:air\n  slot 1: 1 mimedex:recruit_color_red\n"), out);
    }

    // the answers of the `interact` and `useon` actions, in order
    private static String answers(String out) {
        // The answers are joined with spaces; trim drops the last one.
        StringBuilder b = new StringBuilder();
        Matcher m = Pattern.compile("(?m)^(interact|useon): (\\w+)$").matcher(out);
        while (m.find()) b.append(m.group(2)).append(' ');
        return b.toString().trim();
    }

    // Checks: an order, mount order, officer or colour on a Mi the player does not own is refused
    @Test
    void ordersAndRecruitsRefuseUnitsOfOthers() {
        String out = run("give spawnegg_mi", "useon 3 63 3", "give order_guard", "sneak on", "useon 8 63 8", "sneak off", "interact 2",
                "give order_mount", "interact 2", "give recruit_officer", "interact 2", "give recruit_color_red", "interact 2", "data 2");
        // The first CONSUME is the spawn egg and SUCCESS is storing the point. Every later use on
        // the unowned Mi passes.
        assertEquals("CONSUME SUCCESS PASS PASS PASS PASS", answers(out), out);
        String mi = data(out, 2);
        assertTrue(!mi.contains("ObjectiveA") && mi.contains("PatrolLeader:0b") && mi.contains("Color:0,"), mi);
    }

    // Checks: a point is stored only when sneaking, Follow stores none, and Follow given twice is no new order
    @Test
    void pointsNeedSneakingAndFollowIsNotGivenTwice() {
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3", "give order_guard", "useon 8 63 8", "inventory",
                "give order_follow", "sneak on", "useon 8 63 8", "sneak off", "interact 2", "interact 2");
        // In order: the egg, a point set without sneaking (PASS), Follow while sneaking (PASS, no
        // point), the first Follow (SUCCESS), and the repeat (PASS).
        assertEquals("CONSUME PASS PASS SUCCESS PASS", answers(out), out);
        assertTrue(out.contains("main hand: 1 mimedex:order_guard, "), out);
    }

    // Checks: bridge and security orders need a stored point and an idle colonist; the core toggle
    // needs a core and the security point on a core a stored point
    @Test
    void colonyOrdersNeedAStoredPointAndAColonist() {
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3", "give letter_of_settling", "sneak on", "useon 10 63 10", "tick 1",
                "give order_bridge", "sneak off", "interact 3", "useon 5 63 5", "sneak on", "useon 14 63 0", "sneak off", "interact 2",
                "give order_security", "useon 10 63 10", "data 3", "block 10 63 10");
        // The only SUCCESS is the sneaking use at 14 63 0. Bridge without a point, a use without
        // sneaking, an order on Mi 2 (not a colonist) and security on the core without a point all
        // pass.
        assertEquals("CONSUME PASS PASS PASS SUCCESS PASS PASS", answers(out), out);
        assertTrue(data(out, 3).contains("ObjectiveProgress:0,") && !out.contains("SecurityPoints"), out);
    }

    // Checks: the support, airstrike and loon transceivers do nothing while sneaking
    @Test
    void transceiversDoNothingWhileSneaking() {
        String out = run("give spawnegg_mi_friendly", "useon 20 63 0", "give recruit_officer", "interact 2",
                "give loon_hull", "sneak on", "useon -20 63 0", "give plane_hull", "useon 0 63 30",
                "give support_transceiver", "use", "give loon_transceiver", "use", "give airstrike_transceiver", "use",
                "tick 40", "list");
        assertTrue(flat(at(out, 2), 0.5, 0.5) > 10, out);
        // The loon and the plane stay within a block of where they were placed, at block centres
        // -19.5 0.5 and 0.5 30.5.
        assertTrue(flat(at(out, 3), -19.5, 0.5) < 1 && flat(at(out, 4), 0.5, 30.5) < 1, out);
    }

    // Checks: a weapon already held, a technique for a unit that is no leader, a second promotion and
    // a unit item off a Mi plant are refused, and the item is kept
    @Test
    void recruitsRefuseWhatCannotApply() {
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3", "give recruit_archer", "interact 2", "give recruit_archer", "interact 2",
                "give technique_volley", "interact 2", "give recruit_officer", "interact 2", "give recruit_officer", "interact 2",
                "give recruit_goob", "useon 5 63 5", "inventory");
        // The technique comes before the promotion, so it is refused for lack of a leader.
        // Swapping them would change the answers.
        assertEquals("CONSUME SUCCESS PASS PASS SUCCESS PASS PASS", answers(out), out);
        assertTrue(out.contains("main hand: 1 mimedex:recruit_goob, off hand: 0 minecraft:air\n  slot 1: 1 mimedex:recruit_archer\n"
                + "  slot 2: 1 mimedex:technique_volley\n  slot 3: 1 mimedex:recruit_officer\n"), out);
    }
}

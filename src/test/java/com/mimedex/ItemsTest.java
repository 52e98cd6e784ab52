package com.mimedex;

import static com.mimedex.Play.at;
import static com.mimedex.Play.count;
import static com.mimedex.Play.line;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Vehicles, diplomacy, settling, memories, artifacts, weapons, eggs and summoners, used as
 * a player would. Own units are Mi tamed by the player (`spawnegg_mi_friendly`, hulls sneak-used).
 * The player is entity 1 and the next ones are numbered in the order they come.
 */
class ItemsTest {
    /**
     * Static, so every test in this class runs in the same directory.
     */
    @TempDir
    static Path runDir;

    private static String run(String... actions) {
        return Play.runIn(runDir.toString(), actions);
    }

    // health of entity N in the last `list` that shows it
    private static double health(String out, int n) {
        // The last match wins; -1 means no line matched.
        Matcher m = Pattern.compile("(?m)^" + n + " .* health (\\S+)").matcher(out);
        double h = -1;
        while (m.find()) h = Double.parseDouble(m.group(1));
        // A health of 0 still counts as listed.
        assertTrue(h >= 0, "entity " + n + " not listed:\n" + out);
        return h;
    }

    // sneak-click arms an own Mi (tonk staff, flamethrower); riding a tonk, the staff fires its turret
    @Test
    void tonkStaffAndFlamethrowerArmOwnMiAndTheStaffFiresTheRiddenTonksTurret() {
        // Friendly Mi 2 and 3 are armed while sneaking, and the hull gives tonk 4. The first
        // "interact 4" mounts turret 5, the second puts the player aboard; the shell becomes 6.
        String out = run("give spawnegg_mi_friendly 2", "useon 3 63 3", "useon 6 63 6", "sneak on",
                "give tonk_staff", "interact 2", "give infermium_flamethrower", "interact 3", "data 2", "data 3",
                "give tonk_hull", "useon 10 63 3", "sneak off", "give tonk_turret", "interact 4", "interact 4",
                "give tonk_staff", "look 40 65 3.5", "use", "tick 3", "list", "use");
        assertTrue(line(out, "data 2: ").contains("MAINHAND:{id:\"mimedex:tonk_staff\""), out);
        assertTrue(line(out, "data 3: ").contains("MAINHAND:{id:\"mimedex:infermium_flamethrower\""), out);
        // Both interactions succeed and the staff use comes straight after.
        assertTrue(out.contains("interact: SUCCESS\ninteract: SUCCESS\nuse: CONSUME"), out);
        assertTrue(Pattern.compile("(?m)^6 mimedex:bombimi .* owner Player$").matcher(out).find(), out);
        // Past the tonk's x of 10.
        assertTrue(at(out, 6)[0] > 12, out);
        // The second use comes within the cooldown.
        assertTrue(out.endsWith("use: cooling down\n"), out);
    }

    // riding a tonk with no turret, the staff fires nothing; riding a corvette, it fires the AP turret's shell
    @Test
    void staffFiresNothingWithoutATurretAndTheCorvettesApTurretShell() {
        String out = run("sneak on", "give tonk_hull", "useon 3 63 3", "sneak off", "interact 2", "give tonk_staff", "use", "list");
        // There is no entity 3: nothing was fired.
        assertTrue(out.contains("use: CONSUME") && !out.contains("\n3 "), out);
        // The first "interact 2" mounts the AP turret as 3 and the second boards the corvette, so
        // the shell is 4.
        out = run("sneak on", "give corvette_hull", "useon 3 63 3", "sneak off", "give tonk_turret_ap", "interact 2",
                "interact 2", "give tonk_staff", "look 40 65 3.5", "use", "tick 3", "list");
        assertTrue(out.contains("\n4 mimedex:bombimi ") && at(out, 4)[0] > 12, out);
    }

    // arming needs sneaking and the player's own unit; a refused item is kept
    @Test
    void armingNeedsSneakingAndAnOwnUnit() {
        // Own Mi 2 and wild Mi 3. The four refusals are: unsneaking on 2, sneaking on the wild 3,
        // each twice.
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3", "give spawnegg_mi", "useon 6 63 6",
                "give tonk_staff", "interact 2", "sneak on", "interact 3",
                "give infermium_flamethrower", "sneak off", "interact 2", "sneak on", "interact 3", "data 2", "inventory");
        assertEquals(4, count(out, "interact: PASS"), out);
        assertFalse(line(out, "data 2: ").contains("MAINHAND"), out);
        // Both refused items are still held.
        assertTrue(line(out, "main hand: ").contains("infermium_flamethrower") && out.contains("slot 1: 1 mimedex:tonk_staff"), out);
    }

    // a sneak-used hull spawns the player's vehicle; a turret hull used on it mounts a turret
    @Test
    void hullSpawnsOwnTonkAndTurretHullMountsIt() {
        String out = run("sneak on", "give tonk_hull", "useon 3 63 3", "sneak off", "give tonk_turret", "interact 2",
                "tick 10", "list", "inventory");
        assertTrue(Pattern.compile("(?m)^2 mimedex:tonk .* owner Player$").matcher(out).find(), out);
        assertTrue(Pattern.compile("(?m)^3 mimedex:tonk_turret .* owner Player$").matcher(out).find(), out);
        double[] tonk = at(out, 2), turret = at(out, 3);
        // Same x and z, higher y: the turret sits on the tonk.
        assertTrue(tonk[0] == turret[0] && tonk[2] == turret[2] && turret[1] > tonk[1], out);
        // The turret hull is used up.
        assertTrue(line(out, "main hand: ").startsWith("main hand: 0 "), out);
    }

    // a hull spawns only when sneaking; a turret mounts only on the player's own unit
    @Test
    void hullsNeedSneakingAndAnOwnUnit() {
        // The egg gives wild Mi 2. The hull is used without sneaking, and the turret is offered to
        // a unit not the player's.
        String out = run("give spawnegg_mi", "useon 6 63 6", "give tonk_hull", "useon 3 63 3",
                "give tonk_turret", "interact 2", "list", "inventory");
        assertTrue(out.contains("useon: PASS") && out.contains("interact: PASS"), out);
        assertFalse(Pattern.compile("(?m)^\\d+ mimedex:tonk").matcher(out).find(), out);
        assertTrue(line(out, "main hand: ").contains("tonk_turret") && out.contains("slot 1: 1 mimedex:tonk_hull"), out);
    }

    // the wrench packs a full-health own tonk into its hull, saving its colour and
    // upgrade; the hull sneak-used brings it back with both
    @Test
    void wrenchPacksOwnVehicleIntoAHullThatRestoresIt() {
        // after the start's first tick: the tonk, then the one the hull brings back, numbered after its crystals
        int tonk = 2 + Play.DROPS, back = 4 + Play.DROPS;
        String out = run("tick 1", "sneak on", "give tonk_hull", "useon 3 63 3", "sneak off",
                "give recruit_color_red", "interact " + tonk, "give upgrade_tonks", "interact " + tonk,
                "give metallium_wrench", "interact " + tonk, "tp 3.5 64 3.5", "tick 15", "inventory",
                "select 2", "sneak on", "useon 8 63 8", "list", "data " + back);
        // Red saved as setColor:4 and the upgrade as isSpecialUpgraded:1b, in slot 2, which
        // "select 2" picks.
        assertTrue(out.contains("slot 2: 1 mimedex:tonk_hull {isChosen:0b,isLeader:0b,hasArmor:0,setColor:4,isSpecialUpgraded:1b}"), out);
        // Only output after the last useon is checked: the packed tonk is gone.
        assertFalse(Pattern.compile("(?m)^" + tonk + " ").matcher(out.substring(out.lastIndexOf("useon:"))).find(), out);
        assertTrue(Pattern.compile("(?m)^" + back + " mimedex:tonk .* owner Player$").matcher(out).find(), out);
        String data = line(out, "data " + back + ": ");
        assertTrue(data.contains("Color:4") && data.contains("SpecialUpgrade:1b"), out);
    }

    // the wrench refuses a hurt vehicle and one that isn't the player's
    @Test
    void wrenchRefusesAHurtOrStrangersVehicle() {
        String out = run("sneak on", "give tonk_hull", "useon 3 63 3", "sneak off", "give spawnegg_tonk", "useon 8 63 8",
                "give miridium_sword", "attack 2", "give metallium_wrench", "interact 2", "interact 3", "list");
        // Both the hurt own tonk (2) and the stranger's tonk (3) are refused.
        assertEquals(2, count(out, "interact: PASS"), out);
        assertTrue(health(out, 2) < 59 && out.contains("\n3 mimedex:tonk "), out);
        // No hull dropped.
        assertFalse(out.contains("minecraft:item"), out);
    }

    // with the miridium controller in hand, a ridden tonk covers more ground in the same ticks
    @Test
    void controllerSteersARiddenTonkFaster() {
        // Slot 6 is empty for the plain ride and takes the controller for the fast one.
        String[] ride = { "sneak on", "give tonk_hull", "useon 3 63 3", "sneak off", "interact 2", "look 100 65 3.5",
                "", "move 1", "tick 20", "list" };
        // Distance driven from the start x of 3.5.
        double plain = at(run(ride), 2)[0] - 3.5;
        ride[6] = "give miridium_controller";
        double fast = at(run(ride), 2)[0] - 3.5;
        // plain > 2 makes sure the tonk moved at all.
        assertTrue(plain > 2 && fast > 1.5 * plain, plain + " " + fast);
    }

    // the envoys greet the player with a diplomatic letter; sneaked on a block and given to
    // them, it names the office site, where they build the embassy; there letters cost or give honour
    @Test
    void diplomaticLetterFoundsTheEmbassyAndLettersTradeHonour() {
        // The sneaking useon names -40 63 -18 as the office site; the letter is then given to the
        // leader.
        String out = run("give spawner_diplomacy offhand", "tick 3", "tp -50 64 -18", "tick 100", "inventory",
                "sneak on", "useon -40 63 -18", "sneak off", "interact" + Play.LEADER, "data" + Play.OTHER, "tick 100", "data" + Play.OTHER,
                "block -40 63 -18", "give letter_of_honor", "interact" + Play.LEADER, "block -40 63 -18",
                "give letter_of_exchange", "interact" + Play.LEADER, "block -40 63 -18", "inventory");
        assertTrue(out.contains("main hand: 1 mimedex:diplomatic_letter, "), out);
        // The objective moves from 3 to 4 once the letter is given.
        assertTrue(out.contains("ObjectiveProgress:3,") && line(out, "data" + Play.OTHER + ": ").contains("ObjectiveProgress:4,"), out);
        assertTrue(line(out, "data" + Play.OTHER + ": ").contains("ObjectiveA:\"Diplomacy\",ObjectiveT:{X:-40,Y:63,Z:-18}"), out);
        assertTrue(out.contains("block -40 63 -18: Block{block.mimedex.mi_embassy} {Pri:50.0d,"), out);
        assertTrue(out.contains("block -40 63 -18: Block{block.mimedex.mi_embassy} {Pri:550.0d,"), out);
        String last = line(out, "block -40 63 -18: ");
        // 550 - 400 = 150 for the exchange.
        assertTrue(last.contains("{Pri:150.0d,") && last.contains(",exchange:1,"), out);
        assertTrue(line(out, "main hand: ").startsWith("main hand: 0 "), out);
    }

    // a letter costing more honour than the embassy has is refused and kept; the
    // prisoner letter stores a point but leads only surrendered Mi
    @Test
    void lettersRefuseTooDearATradeAndPrisonerLetterLeadsOnlySurrenderedMi() {
        String out = run("give spawner_diplomacy offhand", "tick 3", "tp -50 64 -18", "tick 100",
                "sneak on", "useon -40 63 -18", "sneak off", "interact" + Play.LEADER, "tick 100",
                "give letter_of_truce", "interact" + Play.LEADER, "block -40 63 -18", "inventory",
                "give prisoner_letter", "sneak on", "useon -45 63 -18", "sneak off", "interact" + Play.LEADER, "inventory");
        // The truce costs more than the 50 held.
        assertTrue(line(out, "block -40 63 -18: ").contains("{Pri:50.0d,") && line(out, "block -40 63 -18: ").contains("truceTime:0,"), out);
        assertTrue(out.contains("main hand: 1 mimedex:letter_of_truce,"), out);
        assertTrue(line(out, "main hand: ").contains("prisoner_letter {TargetX:-45,TargetY:63,TargetZ:-18}"), out);
        // The leader refuses the prisoner letter, and it is kept with its stored point.
        assertTrue(out.contains("interact: PASS\nmain hand: 1 mimedex:prisoner_letter {"), out);
    }

    // a sneaking settler founds a player core with 10 colonists and gets a memory of civilization
    @Test
    void letterOfSettlingFoundsAPlayerCoreWithColonists() {
        String out = run("sneak on", "give letter_of_settling", "useon 5 63 5", "block 5 63 5", "list", "tick 15", "inventory");
        assertTrue(line(out, "block 5 63 5: ").contains("mi_core} {Center:1b,") && line(out, "block 5 63 5: ").contains("isTubian:1b"), out);
        // Ten colonists stand in one spot, one block above the core.
        assertEquals(10, count(out, "mimedex:mi 5.0 64.0 5.0 health 20.0 owner Player"), out);
        assertTrue(out.contains("main hand: 1 mimedex:memory_of_civilization,"), out);
    }

    // only a sneaking use settles, and never near another colony's centre
    @Test
    void settlingNeedsSneakingAndNoCentreNear() {
        String out = run("give letter_of_settling 2", "useon 5 63 5", "block 5 63 5", "sneak on", "useon 5 63 5",
                "useon 40 63 5", "block 40 63 5", "inventory");
        // Unchanged, since the first use is not sneaking.
        assertTrue(line(out, "block 5 63 5: ").contains("minecraft.f_50440_"), "not sneaking:\n" + out);
        // 40 63 5 lies 35 from the new centre at 5 63 5.
        assertTrue(line(out, "block 40 63 5: ").contains("minecraft.f_50440_"), "near a centre:\n" + out);
        assertTrue(out.contains("main hand: 1 mimedex:letter_of_settling"), out);
    }

    // memories at the last altar (phase 3, then tech 2) and at a starpath (a shard naming it)
    @Test
    void memoriesMoveTheLastAltarAndMakeAStarpathShard() {
        String out = run("place tubian_starpath 10 64 10", "give memory", "sneak on", "useon 10 64 10", "data 2", "inventory",
                "place last_altar 5 64 5", "give memory_of_the_alliance", "useon 5 64 5", "block 5 64 5",
                "give memory", "useon 5 64 5", "block 5 64 5");
        // The alliance memory sets Tech 1; the plain memory then moves it to Tech 2.
        assertTrue(out.contains("block 5 64 5: Block{block.mimedex.last_altar}[axis=Y] {Tech:1}"), out);
        assertTrue(out.contains("block 5 64 5: Block{block.mimedex.last_altar}[axis=Y] {Tech:2}"), out);
        assertTrue(line(out, "data 2: ").contains("Item:{id:\"mimedex:starpath_shard\",Count:1b,tag:{TargetX:10,TargetY:64,TargetZ:10}}"), out);
        // The last memory is used up.
        assertTrue(out.contains("main hand: 0 minecraft:air, "), out);
    }

    // memories of civilization (cleanse Mistrum, send an own unit to the colony), of Hammibal
    // (an army at an active obelisk) and of a boss (its army, by day on plains)
    @Test
    void memoriesCleanseSendToColonyAndCallArmies() {
        String out = run("sneak on", "give letter_of_settling", "useon 5 63 5",
                "place mistrum_grass 20 63 20", "place mistrum_grass 21 63 20", "give memory_of_civilization",
                "useon 20 63 20", "block 20 63 20", "block 21 63 20",
                "give spawnegg_mi_friendly", "useon 3 63 -5", "give memory_of_civilization", "interact 13", "data 13");
        assertTrue(line(out, "block 20 63 20: ").contains("minecraft.f_50016_"), out);
        assertTrue(line(out, "block 21 63 20: ").contains("minecraft.f_50440_"), out);
        assertTrue(line(out, "data 13: ").contains("ObjectiveA:\"Colony\",ObjectiveT:{X:5,Y:63,Z:5}"), out);
        // The ancient mitopium wakes the obelisk first; the Hammibal memory then works on the
        // active obelisk.
        String army = run("place tubian_obelisk 50 64 50", "place tubian_obelisk 50 65 50", "place tubian_obelisk 50 66 50",
                "sneak on", "give ancient_mitopium", "useon 50 66 50", "give memory_of_hammibal", "useon 50 66 50", "list");
        // "mimedex:mi " with its space counts plain Mi only.
        assertTrue(count(army, "mimedex:ultragoob") >= 2 && count(army, "mimedex:mi ") > 10, army);
        // Time 1000 is day.
        String boss = run("time 1000", "biome forge:is_plains", "give memory_of_rommi", "use", "list", "inventory");
        assertTrue(count(boss, "mimedex:tonk ") >= 3 && line(boss, "main hand: ").startsWith("main hand: 0 "), boss);
    }

    // a hostile core with its squad near can't be converted; a boss comes only by day;
    // a site already named for expansion isn't named twice
    @Test
    void memoriesRefuseAGuardedCoreANightBossAndARepeatedSite() {
        String out = run("give spawner_build1 offhand", "tick 3", "tp -70 65 -131", "give memory", "useon -70 64 -123",
                "block -70 64 -123", "inventory");
        // The core is still hostile (isTubian:0b) and the memory is kept.
        assertTrue(line(out, "block -70 64 -123: ").contains("mi_core} {Center:1b,") && line(out, "block -70 64 -123: ").contains("isTubian:0b"), out);
        assertTrue(out.contains("main hand: 1 mimedex:memory,"), out);
        // Time 14000 is night: no mimedex entity appears at all.
        String night = run("time 14000", "biome forge:is_plains", "give memory_of_rommi", "use", "list", "inventory");
        assertFalse(Pattern.compile("(?m)^\\d+ mimedex:").matcher(night).find(), night);
        assertTrue(night.contains("main hand: 1 mimedex:memory_of_rommi,"), night);
        String site = run("sneak on", "give letter_of_settling", "useon 5 63 5", "place familiar_core 15 64 5",
                "give memory_of_civilization", "useon 15 64 5", "useon 15 64 5");
        // The second use on the same site is refused.
        assertTrue(site.contains("useon: SUCCESS\nuseon: PASS"), site);
    }

    // forgotten shard feeds a core, homestone binds and teleports, gem makes ancient mitopium,
    // which wakes a three-high obelisk; a fragment breaks a memory vault; a shard links starpaths
    @Test
    void forgottenItemsActOnTheirBlocks() {
        String out = run("sneak on", "give letter_of_settling", "useon 5 63 5", "give forgotten_shard", "useon 5 63 5",
                "block 5 63 5", "place familiar_core 30 64 30", "give familiar_homestone", "useon 30 64 30",
                "sneak off", "tp 0 64 0", "use", "list",
                "place mitopium_altar 40 64 40", "give mitopium_gem", "sneak on", "useon 40 64 40", "block 40 64 40",
                "place tubian_obelisk 50 64 50", "place tubian_obelisk 50 65 50", "place tubian_obelisk 50 66 50",
                "give ancient_mitopium", "useon 50 66 50", "block 50 64 50",
                "place memory_vault 60 64 60", "place memory_vault 60 65 60", "give fragment_of_resistance",
                "useon 60 65 60", "block 60 64 60", "tick 1", "data 13");
        assertTrue(line(out, "block 5 63 5: ").contains("Resources:635,"), out);
        // The bound homestone brings the player to the familiar core at 30 64 30 from 0 64 0.
        assertTrue(out.contains("\n1 minecraft:player 30.0 65.0 30.0 "), out);
        assertTrue(line(out, "block 40 64 40: ").contains("mistrum_pillar"), out);
        assertTrue(line(out, "data 13: ").contains("Item:{id:\"mimedex:ancient_mitopium\""), out);
        // The bottom of the three-high obelisk is now active.
        assertTrue(line(out, "block 50 64 50: ").contains("tubian_obelisk_active"), out);
        // The fragment used on the upper vault block clears the lower one as well.
        assertTrue(line(out, "block 60 64 60: ").contains("minecraft.f_50016_"), out);
        String link = run("place tubian_starpath 10 64 10", "place tubian_starpath 20 64 10", "give memory", "sneak on",
                "useon 10 64 10", "tp 10.5 65 10.5", "tick 15", "useon 20 64 10", "block 10 64 10", "block 20 64 10");
        // Each starpath points to the other.
        assertTrue(line(link, "block 10 64 10: ").contains("Teleport:{X:20,Y:64,Z:10}"), link);
        assertTrue(line(link, "block 20 64 10: ").contains("Teleport:{X:10,Y:64,Z:10}"), link);
    }

    // an unbound homestone doesn't teleport; a shard feeds only a colony with a centre
    @Test
    void homestoneNeedsABindingAndShardNeedsACentre() {
        String out = run("give familiar_homestone", "tp 20 64 20", "use", "list", "place mi_core 5 64 5",
                "give forgotten_shard", "sneak on", "useon 5 64 5", "block 5 64 5", "inventory");
        // Still at 20 64 20: the stone is unbound.
        assertTrue(out.contains("\n1 minecraft:player 20.0 64.0 20.0 "), out);
        // A bare core has no centre; its resources stay 0 and the shard is kept.
        assertTrue(line(out, "block 5 64 5: ").contains("Resources:0,") && out.contains("main hand: 1 mimedex:forgotten_shard"), out);
    }

    // carried wards hold off a forced raid and each wears down a stage; without one it comes
    @Test
    void tubianWardsHoldOffARaidAndWearDown() {
        String out = run("time 1000", "give tubian_ward3", "give tubian_ward", "give spawner_mi offhand", "tick 30",
                "list", "inventory");
        assertFalse(out.contains("mimedex:mi "), out);
        // Each ward is worn down one stage: ward3 to ward2, ward to ward_used.
        assertTrue(out.contains("main hand: 1 mimedex:tubian_ward2") && out.contains("slot 1: 1 mimedex:tubian_ward_used"), out);
        String unwarded = run("time 1000", "give spawner_mi offhand", "tick 30", "list");
        assertTrue(unwarded.contains("mimedex:mi "), unwarded);
    }

    // the broken standard calls 3-4 Legacians; the prism weakens wild Mi (monsters) within 64,
    // not the player's own
    @Test
    void brokenStandardCallsLegaciansAndPrismWeakensMonsters() {
        String out = run("give spawnegg_mi", "useon 10 63 10", "give spawnegg_mi_friendly", "useon 12 63 12",
                "give tubian_prism", "use", "use", "data 2", "data 3", "give broken_standard", "use", "list");
        // Mi 2 is wild and Mi 3 is the player's.
        assertTrue(line(out, "data 2: ").contains("ActiveEffects:[") && !line(out, "data 3: ").contains("ActiveEffects"), out);
        // The second prism use falls in its cooldown.
        assertTrue(out.contains("use: cooling down"), out);
        int legacians = count(out, "mimedex:legacian");
        assertTrue(legacians >= 3 && legacians <= 4, out);
    }

    // a thrown bombimi explodes; the pistol fires a bullet; a greatsword hit throws out a tamed Mi
    // holding it; a warstaff hit buffs the player and withers the Mi; the forgotten blade cuts
    @Test
    void weaponsHitAsTheyShould() {
        String out = run("summon mi 5 64 0.5", "give bombimi 2", "look 5 64 0.5", "use", "tick 50", "list");
        assertTrue(out.contains("use: CONSUME") && !out.contains("mimedex:bombimi"), out);
        // Mi 2 took the blast, and no bombimi remains.
        assertTrue(health(out, 2) < 20, out);
        String gun = run("summon mi 5 64 0.5", "give miridium_bullet 3", "give miridium_pistol", "look 5 65 0.5", "use",
                "list", "inventory");
        // One of the three bullets is spent.
        assertTrue(health(gun, 2) < 10 && gun.contains("slot 1: 2 mimedex:miridium_bullet"), gun);
        String melee = run("summon mi 5 64 0.5", "summon mi 8 64 8", "summon mi 8 64 -8", "give miridium_greatsword",
                "look 5 65 0.5", "attack 2", "list", "data 5", "give tubian_warstaff", "attack 3", "data 1", "data 3",
                "give forgotten_blade", "attack 4", "list");
        // The greatsword hit on Mi 2 throws out a tamed Mi, numbered 5.
        assertTrue(Pattern.compile("(?m)^5 mimedex:mi .* owner Player$").matcher(melee).find(), melee);
        assertTrue(line(melee, "data 5: ").contains("MAINHAND:{id:\"mimedex:miridium_greatsword\""), melee);
        assertTrue(line(melee, "data 1: ").contains("ActiveEffects:[") && line(melee, "data 3: ").contains("ActiveEffects:["), melee);
        // 20 - 14 = 6 from the blade's hit.
        assertEquals(14.0, health(melee, 4), 0.01, melee);
    }

    // Miridium armour worn (one piece) gives absorption once the player is below 16 health
    @Test
    void miridiumArmourGivesAbsorptionWhenLow() {
        String out = run("give miridium_chestplate", "use", "summon mi 2 64 0.5", "tick 100", "list", "data 1");
        assertTrue(health(out, 1) < 16, out);
        assertTrue(line(out, "data 1: ").contains("ActiveEffects:[{Id:"), out);
    }

    // no bullet, no shot; a single Metallium piece gives no absorption
    @Test
    void pistolNeedsAmmoAndMetalliumNeedsTwoPieces() {
        String out = run("summon mi 5 64 0.5", "give miridium_pistol", "look 5 65 0.5", "use", "list",
                "give metallium_chestplate", "use", "tick 100", "list", "data 1");
        // No bullet: FAIL, and Mi 2 keeps 20 health.
        assertTrue(out.contains("use: FAIL") && out.contains("\n2 mimedex:mi 5.0 64.0 0.5 health 20.0"), out);
        assertTrue(health(out, 1) < 16 && !line(out, "data 1: ").contains("ActiveEffects"), out);
    }

    // eggs spawn their units (friendly: the player's; archer: a bow; hunt leader: 40 health or more;
    // flamethrower: its weapon and its Infermium armour);
    // a summoner in the off hand forces a wave and is used up
    @Test
    void spawnEggsAndSummoners() {
        String out = run("give spawnegg_mi_friendly", "useon 3 63 3", "give spawnegg_mi_archer", "useon 6 63 6",
                "give spawnegg_mi_leader_hunt", "useon 9 63 9", "give spawnegg_mi_flamethrower", "useon 15 63 15",
                "give spawnegg_tonk", "useon 12 63 12", "list", "data 3", "data 5", "inventory");
        assertTrue(Pattern.compile("(?m)^2 mimedex:mi .* owner Player$").matcher(out).find(), out);
        assertTrue(line(out, "data 3: ").contains("MAINHAND:{id:\"minecraft:bow\""), out);
        assertTrue(health(out, 4) >= 40, out);
        assertTrue(line(out, "data 5: ").contains("MAINHAND:{id:\"mimedex:infermium_flamethrower\"")
                && line(out, "data 5: ").contains("HEAD:{id:\"mimedex:infermium_plating\""), out);
        assertTrue(out.contains("\n6 mimedex:tonk "), out);
        String wave = run("give spawner_scout1 offhand", "tick 3", "list", "inventory");
        // The off hand is empty: the summoner is used up.
        assertTrue(count(wave, "mimedex:mi ") >= 2 && wave.contains("off hand: 0 minecraft:air"), wave);
    }
}

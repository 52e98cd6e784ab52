/*
 * Declares the mod's Forge configuration as one ForgeConfigSpec, built once when the class is
 * first initialized. A shared builder's define calls each return a ConfigValue handle, and each
 * handle is kept in a public static field. Every option sits under a single section opened with
 * push and closed with pop. The options appear in the generated file in the order of the define
 * calls in the static block, not the order of the field declarations. Other code reads settings
 * through these handles, and Forge only gives them file values once SPEC is registered and the
 * file is loaded, so reads must come after that.
 */
package com.mimedex;

import java.util.ArrayList;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

public class MiCon {
	/**
	 * Shared builder used by every define call below. Its initializer runs before the static block
	 * because it appears earlier in the text, so the block always finds it set.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	/**
	 * Assigned last, by build(), after every entry is defined. An entry defined after build()
	 * would not belong to this spec.
	 */
	public static final ForgeConfigSpec SPEC;
	/**
	 * Every handle here is final and must be definitely assigned in the static block, so adding a
	 * field needs a matching define call there or the class will not compile.
	 */
	public static final ConfigValue<Boolean> MI_SPAWN;
	public static final ConfigValue<Double> MI_SPAWNRATE;
	public static final ConfigValue<Double> MI_SPAWNSIZE;
	public static final ConfigValue<Double> MI_CHOSEN;
	public static final ConfigValue<Double> MI_FRIENDLY_CHOSEN;
	public static final ConfigValue<Double> MI_UPGRADE_TIME;
	public static final ConfigValue<Double> MI_TUBIAN_GROWTH;
	public static final ConfigValue<Double> MI_COLONY_GROWTH;

	public static final ConfigValue<Double> MI_DIPLOMACY_LENIENCY;
	public static final ConfigValue<Double> MI_DIPLOMACY_CHARISMA;
	public static final ConfigValue<Boolean> MI_SPAWN_GUARDIANS;
	public static final ConfigValue<Boolean> MI_SPAWN_ENGINEERS;
	public static final ConfigValue<Boolean> MI_SPAWN_HUNTERS;
	public static final ConfigValue<Boolean> MI_SPAWN_EXPLORERS;
	public static final ConfigValue<Boolean> MI_SPAWN_ARMY;
	public static final ConfigValue<Boolean> MI_SPAWN_BUILDERS;
	public static final ConfigValue<Boolean> MI_SPAWN_MINERS;
	public static final ConfigValue<Boolean> MI_SPAWN_ASSASSINS;
	public static final ConfigValue<Boolean> MI_SPAWN_AIRSTRIKE;
	public static final ConfigValue<Boolean> MI_UNIT_SNIPERS;
	public static final ConfigValue<Boolean> MI_UNIT_COMMANDOS;
	public static final ConfigValue<Boolean> MI_UNIT_TRACKERS;
	public static final ConfigValue<Boolean> MI_UNIT_TONKS;
	public static final ConfigValue<Boolean> MI_UNIT_RIDERS;
	public static final ConfigValue<Boolean> MI_UNIT_GUNSLINGERS;
	public static final ConfigValue<Boolean> MI_UNIT_BILLOOS;
	public static final ConfigValue<Boolean> MI_UNIT_SUBMIRINE;
	public static final ConfigValue<Boolean> MI_UNIT_CARRYMI;
	public static final ConfigValue<Boolean> MI_UNIT_BATTLECRUISER;
	public static final ConfigValue<Boolean> MI_UNIT_WIZARDS;
	public static final ConfigValue<Boolean> MI_UNIT_INCINERATORS;

	/**
	 * Tubian ghost spawn factor, limited to 0.1 through 10 like most of the multipliers in this
	 * class.
	 */
	public static final ConfigValue<Double> TUBIAN_SPAWNRATE;
	
	public static final ConfigValue<Boolean> GRIEFING_FIRE;
	public static final ConfigValue<Boolean> GRIEFING_DESTRUCTION;
	public static final ConfigValue<Boolean> GRIEFING_AGGRESSION;
	public static final ConfigValue<Boolean> FORCE_PHASE_TWO;
	public static final ConfigValue<Boolean> BEACON_RADARS;
	public static final ConfigValue<Boolean> OFFICER_VOICELINES;
	public static final ConfigValue<Boolean> THEY_KNOW;
	public static final ConfigValue<Boolean> MI_SURRENDERING;
	public static final ConfigValue<Boolean> MI_FOREIGN_ADVANTAGE;
	public static final ConfigValue<Integer> MI_CORE_MAX;
	public static final ConfigValue<Double> MI_HP_BONUS;
	public static final ConfigValue<Double> OFFICER_HP_BONUS;
	public static final ConfigValue<Double> COMMANDO_HP_BONUS;
	public static final ConfigValue<Double> GOOB_HP_BONUS;
	public static final ConfigValue<Double> WARPTROOPER_HP_BONUS;
	public static final ConfigValue<Double> ULTRAGOOB_HP_BONUS;
	public static final ConfigValue<Double> TONK_HP_BONUS;
	public static final ConfigValue<Double> BILLOO_HP_BONUS;
	public static final ConfigValue<Double> MIKO_HP_BONUS;
	public static final ConfigValue<Double> CARRYMI_HP_BONUS;
	public static final ConfigValue<Double> SUBMIRINE_HP_BONUS;
	public static final ConfigValue<Double> RELICOID_HP_BONUS;
	public static final ConfigValue<Double> MI_ATTACK_BONUS;
	public static final ConfigValue<Double> MI_OUTSIDER_ATTACK_BONUS;;

	/**
	 * List options are typed as ArrayList<String> handles, and each starts as an empty list until
	 * the file supplies entries.
	 */
	public static final ConfigValue<ArrayList<String>> MI_DIMENSION_BLACKLIST;
	public static final ConfigValue<ArrayList<String>> MI_DIMENSION_WHITELIST;
	public static final ConfigValue<ArrayList<String>> MI_HOSTILES;
	public static final ConfigValue<ArrayList<String>> MI_FRIENDS;
	public static final ConfigValue<ArrayList<String>> ALLY_MI_HOSTILES;
	public static final ConfigValue<ArrayList<String>> ALLY_MI_FRIENDS;
	public static final ConfigValue<ArrayList<String>> BLOCKS_REMOVE;
	 



	static {
		// Opens the one section that holds every entry. Each define up to the matching pop is
		// keyed under this section name in the file.
		BUILDER.push("MI ALLIANCE configuration");

		// A plain define with no range accepts a boolean and defaults here to true.
		MI_SPAWN = BUILDER
				.comment("Do Mi groups spawn?")
				.define("Do Mi Spawning?", true);
		
		// defineInRange attaches bounds that Forge checks when the file loads. For example, a file
		// value of 30 is above the maximum of 20 and fails the check, while 0.5 falls inside 0.1
		// through 20 and passes.
		MI_SPAWNRATE = BUILDER
				.comment("\nSpawnrate of all Mi patrols are multiplied by this factor after applying other factors, such as difficulty.")
				.defineInRange("Mi Spawn Rate", 1.0, 0.1D, 20D);

		MI_SPAWNSIZE = BUILDER
				.comment("\nSpawn size of all Mi patrols are multiplied by this factor after applying other factors, such as difficulty.")
				.defineInRange("Mi Group Size", 1.0, 0.2D, 10D);

		// Unlike the spawn and growth factors, a higher value here means slower upgrades, per its
		// own description. Bounds are 0.1 to 10.
		MI_UPGRADE_TIME = BUILDER
				.comment("\nHow quickly Mi's become stronger in the early stages of a world. On Normal difficulty, this is at day 6, day 10 and day 20. The higher this factor, the longer it takes.")
				.defineInRange("Mi Upgrade Time", 1D, 0.1D, 10D);


		// The integer literals 0 and 100 widen to double, so the double overload is used. The
		// lower bound of 0 is what makes the value 0 accepted for disabling Chosen spawns, unlike
		// the 0.1 floors elsewhere.
		MI_CHOSEN = BUILDER
				.comment("\nChance for Mis to spawn as Chosen, which are exceptionally more powerful. Intended as an additional challenge. Normal chance is 1.5-2.5% for Alliance Mis, depending on world difficulty. Set to 0 to disable entirely.")
				.defineInRange("Mi Chosen Factor", 1.0, 0, 100);

		MI_FRIENDLY_CHOSEN = BUILDER
				.comment("\nChance for Friendly Mis to spawn as Chosen, which are exceptionally more powerful. Rare and coveted. Normal chance is 1.0% for player Mis. Set to 0 to disable entirely.")
				.defineInRange("Friendly Chosen Factor", 1.0, 0, 100);

		MI_TUBIAN_GROWTH = BUILDER
				.comment("\nThe growth of friendly Tubian Colonies is influenced by this factor. The higher, the faster.")
				.defineInRange("Mi Tubian Growth", 1.0, 0.1D, 100D);

		MI_COLONY_GROWTH = BUILDER
				.comment("\nThe growth of Mi Colonies is influenced by this factor. The higher, the faster.")
				.defineInRange("Mi Colony Growth", 1.0, 0.1D, 100D);

		// Integer arguments select the int overload, matching the Integer handle. 999 is both the
		// default and the maximum, and 0 lies outside the accepted range.
		MI_CORE_MAX = BUILDER
				.comment("\nThe maximum size of Mi Colonies, friendly and hostile. 15 is regarded a balanced amount for a balanced playthrough. Most players prefer limitless Colonies. Colony size does not affect its ability to generate fighting forces.")
				.defineInRange("Mi Maximum Cores", 999, 1, 999);

		MI_DIPLOMACY_LENIENCY = BUILDER
				.comment("\nThe higher Leniency is, the more forgiving the Alliance will be for infractions.")
				.defineInRange("Diplomacy Leniency", 1.0, 0.1D, 10D);

		MI_DIPLOMACY_CHARISMA = BUILDER
				.comment("\nThe higher Charisma is, the more easily you will obtain additional Honor.")
				.defineInRange("Diplomacy Charisma", 1.0, 0.1D, 10D);
		
		// Each group toggle's comment starts with a newline, which puts a blank line before it in
		// the generated file. These are defined in a different order from their field
		// declarations, which affects only file layout.
		MI_SPAWN_ENGINEERS = BUILDER
				.comment("\nSpawn Mi group: Engineers?")
				.define("Spawn Engineers?", true);

		MI_SPAWN_GUARDIANS = BUILDER
				.comment("\nSpawn Mi group: Guardians?")
				.define("Spawn Guardians?", true);

		MI_SPAWN_HUNTERS = BUILDER
				.comment("\nSpawn Mi group: Hunters?")
				.define("Spawn Hunters?", true);

		MI_SPAWN_EXPLORERS = BUILDER
				.comment("\nSpawn Mi group: Explorers?")
				.define("Spawn Explorers?", true);

		MI_SPAWN_ARMY = BUILDER
				.comment("\nSpawn Mi group: Army?")
				.define("Spawn Army?", true);

		MI_SPAWN_BUILDERS = BUILDER
				.comment("\nSpawn Mi group: Builders?")
				.define("Spawn Builders?", true);
		
		MI_SPAWN_MINERS = BUILDER
				.comment("\nSpawn Mi group: Miners?")
				.define("Spawn Miners?", true);
		
		MI_SPAWN_ASSASSINS = BUILDER
				.comment("\nSpawn Mi group: Assassins?")
				.define("Spawn Assassins?", true);
		
		MI_SPAWN_AIRSTRIKE = BUILDER
				.comment("\nSpawn Mi group: Airstrike?")
				.define("Spawn Airstrike?", true);

		// Unit toggles have no comment call, so they appear as bare keys. The trailing question
		// mark is part of each key name and must match in the file.
		MI_UNIT_BILLOOS = BUILDER
				.define("Spawn unit: Billoo?", true);
		
		MI_UNIT_CARRYMI = BUILDER
				.define("Spawn unit: Carrymi?", true);

		MI_UNIT_SUBMIRINE = BUILDER
				.define("Spawn unit: Submirine?", true);
		
		MI_UNIT_BATTLECRUISER = BUILDER
				.define("Spawn unit: Battlecruiser?", true);
		
		MI_UNIT_SNIPERS = BUILDER
				.define("Spawn unit: Sniper?", true);

		MI_UNIT_COMMANDOS = BUILDER
				.define("Spawn unit: Commando?", true);
		
		MI_UNIT_TRACKERS = BUILDER
				.define("Spawn unit: Trackers?", true);
		
		MI_UNIT_WIZARDS = BUILDER
				.define("Spawn unit: Wizard?", true);

		MI_UNIT_INCINERATORS = BUILDER
				.define("Spawn unit: Incinerator?", true);
		
		MI_UNIT_TONKS = BUILDER
				.define("Spawn unit: Tonk?", true);

		MI_UNIT_RIDERS = BUILDER
				.define("Spawn unit: Rider?", true);

		MI_UNIT_GUNSLINGERS = BUILDER
			.define("Spawn unit: Gunslinger?", true);

		TUBIAN_SPAWNRATE = BUILDER
				.comment("\nHow often should Tubian ghosts attempt to spawn?")
				.defineInRange("Tubian Ghost Spawn Rate", 1.0, 0.1D, 10D);

		
		GRIEFING_FIRE = BUILDER
				.comment("\nShould Mi's be able to spread fire?")
				.define("Mi Fire Griefing?", true);
	
		GRIEFING_DESTRUCTION = BUILDER
				.comment("\nShould Mi's be able to destroy blocks with explosions?")
				.define("Mi Griefing?", true);
		
		GRIEFING_AGGRESSION = BUILDER
				.comment("\nShould army Mi's be able to destroy blocks?")
				.define("Mi Aggression Griefing?", true);


		// This toggle and the one two entries below are the only booleans in the spec that default
		// to false.
		FORCE_PHASE_TWO = BUILDER
				.comment("\nShould worlds automatically be in Phase Two? Warning: Extremely hard for Survival.")
				.define("Force Phase Two?", false);

		BEACON_RADARS = BUILDER
				.comment("\nAllow Level 2 Beacons from spawning small patrols of Mi legionnaires?")
				.define("Allow Beacon patrols?", true);

		OFFICER_VOICELINES = BUILDER
				.comment("\nAllow special voicelines for Officers, which are intended to increase character depth?")
				.define("Allow special voicelines for Officers?", true);

		THEY_KNOW = BUILDER
				.comment("\nThe Mis know...")
				.define("Do they know who you are, where you live?", false);
		
		MI_SURRENDERING = BUILDER
				.comment("\nShould Mi Leaders be able to call for surrender or retreat? Useful for map-makers!")
				.define("Mi Surrendering/retreating?", true);

		// The outsider attack factor further down is described as applying only while this option
		// is true.
		MI_FOREIGN_ADVANTAGE = BUILDER
				.comment("\nShould Mis have an advantage against Foreign targets? If Mis have no advantage, Colony Mis in dangerous dimensions will no longer provoke most mobs. (mobs that are not Mi, Player, or Tubian)")
				.define("Mi Foreign Advantage", true);

		// All HP factors from here through the Relicoid entry share the default 1.0 and the range
		// 0.1 through 10.
		MI_HP_BONUS = BUILDER
				.comment("\nShould Mis get an increase in hit points? Used in percentages. Warning: Disrupts intended balance of Mi Alliance. Can be negative.")
				.defineInRange("Mi/Loon HP bonus", 1.0, 0.1D, 10D);

		// A comment of just a newline adds a blank line above the entry without any description
		// text.
		OFFICER_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Officer HP bonus", 1.0, 0.1D, 10D);

		GOOB_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Goob HP bonus", 1.0, 0.1D, 10D);

		COMMANDO_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Commando/Tracker HP bonus", 1.0, 0.1D, 10D);

		WARPTROOPER_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Warp Trooper HP bonus", 1.0, 0.1D, 10D);
			
		TONK_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Tonk/Turret/Corvette HP bonus", 1.0, 0.1D, 10D);

		BILLOO_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Billoo HP bonus", 1.0, 0.1D, 10D);
		MIKO_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Miko HP bonus", 1.0, 0.1D, 10D);
			
		CARRYMI_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Carrymi HP bonus", 1.0, 0.1D, 10D);

		SUBMIRINE_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Submirine HP bonus", 1.0, 0.1D, 10D);
		
		ULTRAGOOB_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Ultragoob/Incinerator HP bonus", 1.0, 0.1D, 10D);
		
		RELICOID_HP_BONUS = BUILDER
				.comment("\n")
				.defineInRange("Relicoid HP bonus", 1.0, 0.1D, 10D);

		// The two attack factors have a floor of 0.2, higher than the 0.1 floor on the HP factors.
		MI_ATTACK_BONUS = BUILDER
				.comment("\nAllows all Mis to deal more damage against everything. Applies to almost all attacks.")
				.defineInRange("Mi Attack Bonus Factor", 1.0, 0.2D, 10D);

		// The key text ends with a space before the closing quote, so an entry written in the file
		// must include that space to match this option.
		MI_OUTSIDER_ATTACK_BONUS = BUILDER
				.comment("\nUsed against most hostile mobs if Foreign Advantage is true. Applies to almost all attacks.")
				.defineInRange("Mi Outsider Attack Bonus Factor ", 1.0, 0.2D, 10D);

		// The format line asks for a bracketed list of quoted namespace:path dimension ids.
		MI_DIMENSION_BLACKLIST = BUILDER
				.comment("\nWhich dimensions should Alliance Mis not naturally spawn in? Format: [\"minecraft:the_nether\",\"modname:dimensionname\"]")
				.define("Mi Dimension Blacklist:", new ArrayList<String>());;
		
		MI_DIMENSION_WHITELIST = BUILDER
				.comment("\nWhich dimensions should Alliance Mis naturally spawn in? Format: [\"minecraft:the_nether\",\"modname:dimensionname\"]")
				.define("Mi Dimension Whitelist:", new ArrayList<String>());;

		// Mob entries use the translation-key form entity.namespace.name shown in this format
		// line, unlike the namespace:path form of the dimension lists.
		MI_HOSTILES = BUILDER
				.comment("\nWhich mobs should Alliance Mis attack on sight? Format: [\"entity.minecraft.glow_squid\",\"entity.modname.creature\"]")
				.define("Mi Attack List:", new ArrayList<String>());;

		MI_FRIENDS = BUILDER
				.comment("\nWhich mobs should Alliance Mis never attack?")
				.define("Mi Peace List:", new ArrayList<String>());;

		// The friendly attack and peace lists are separate entries from the two Alliance lists
		// above, so the two sides are configured independently.
		ALLY_MI_HOSTILES = BUILDER
				.comment("\nWhich mobs should friendly Mis attack on sight?")
				.define("Friendly Mi Attack List:", new ArrayList<String>());;

		ALLY_MI_FRIENDS = BUILDER
				.comment("\nWhich mobs should friendly Mis never attack?")
				.define("Friendly Mi Peace List:", new ArrayList<String>());;

		// Its format example uses display names such as Grass Block rather than registry ids.
		BLOCKS_REMOVE = BUILDER
				.comment("\nWhich blocks should all Mis terraform when walking on them? Useful against hostile environments added by mods! Format: [\"Grass Block\",\"Cobblestone\"]")
				.define("Mi Terraform List:", new ArrayList<String>());;

		// Closes the section opened at the start of the block. Push and pop must pair so that any
		// later definition lands at the top level.
		BUILDER.pop();
		// Builds the spec from every entry defined above. Forge must register and load this spec
		// before any handle returns file values.
		SPEC = BUILDER.build();
	}

}

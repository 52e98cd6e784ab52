/*
 * An item that, when used in daytime in the right biome, summons a boss-led army of Mi entities
 * about 60 to 90 blocks from the user. The use handler picks one of four army builders by bossID,
 * and a true result puts the item on cooldown and consumes one. Each builder searches for a spawn
 * column, sizes a point budget from difficulty, nearby players and the MI_SPAWNSIZE config, then
 * spends it through spawnMiExpedition. The leaderName, leader and leaderWeapon fields carry the
 * boss identity from the builder to the first "Leader" spawn, so a builder must set them before
 * its loop.
 */
package item;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import entities.EntityMi;
import entities.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.Tags;

public class ItemMemoryOfBoss extends Item {

	/**
	 * Translation key shown in the tooltip by default, and the fallback when toolshift is null.
	 */
	String tool;
	String toolshift;
	/**
	 * Selects the army in the use handler: 1 Rommi, 2 Bami, 3 Mimitz, 4 Bruchmiller; any other
	 * value skips all checks and goes straight to cooldown and consumption.
	 */
	int bossID;

	public ItemMemoryOfBoss(String tip, String tip2, int ID, Properties properties) {
		super(properties);
		tool = tip;
		toolshift = tip2;
		bossID = ID;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		// With shift held, the toolshift key replaces the default line rather than adding to it; a
		// null toolshift falls back to tool.
		if (Screen.m_96638_() && toolshift != null) {
			tooltip.add(Component.m_237115_(toolshift));
		} else
			tooltip.add(Component.m_237115_(tool));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}

	/**
	 * Each early return leaves the stack untouched and sets no cooldown, so only a successful army
	 * spawn, or an unknown bossID, uses up the item.
	 */
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);

		// Passing a null player sends the sound to every nearby listener, including the user, and
		// it plays even when the use is then refused.
		level.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_11736_, SoundSource.NEUTRAL,
				2.0F, 0.8F);
		switch (bossID) {
		case 1:
			// Every boss needs daytime; each case then checks the biome at the player's own block
			// before searching farther out for a spawn site.
			if (!level.m_46461_())
				return InteractionResultHolder.m_19098_(itemstack);
			else {
				if (!level.m_204166_(player.m_20183_()).m_203656_(Tags.Biomes.IS_PLAINS)
						&& !level.m_204166_(player.m_20183_()).m_203656_(Tags.Biomes.IS_DESERT))
					return InteractionResultHolder.m_19098_(itemstack);
				if (!spawnRommiArmy(level, player.m_20183_()))
					return InteractionResultHolder.m_19098_(itemstack);
			}
			break;
		case 2:
			if (!level.m_46461_())
				return InteractionResultHolder.m_19098_(itemstack);
			else {
				if (!level.m_204166_(player.m_20183_()).m_203656_(Tags.Biomes.IS_PLAINS))
					return InteractionResultHolder.m_19098_(itemstack);
				if (!spawnBamiArmy(level, player.m_20183_())) {
					return InteractionResultHolder.m_19098_(itemstack);
				}
			}
			break;
		case 3:
			if (!level.m_46461_())
				return InteractionResultHolder.m_19098_(itemstack);
			else {
				// The Mimitz case tests two vanilla biome tags instead of the Forge plains and
				// desert tags used by the other cases.
				if (!level.m_204166_(player.m_20183_()).containsTag(BiomeTags.f_207603_)
						&& !level.m_204166_(player.m_20183_()).containsTag(BiomeTags.f_207602_)) {
					return InteractionResultHolder.m_19098_(itemstack);
				}
				if (!spawnMimitzArmy(level, player.m_20183_())) {
					return InteractionResultHolder.m_19098_(itemstack);
				}
			}
			break;
		case 4:
			if (!level.m_46461_())
				return InteractionResultHolder.m_19098_(itemstack);
			else {
				if (!level.m_204166_(player.m_20183_()).m_203656_(Tags.Biomes.IS_PLAINS)) {
					return InteractionResultHolder.m_19098_(itemstack);
				}
				if (!spawnBruchmillerArmy(level, player.m_20183_()))
					return InteractionResultHolder.m_19098_(itemstack);
			}
			break;
		}

		// 2400 ticks is two minutes at the normal 20 ticks per second, and the cooldown applies to
		// every stack of this item type.
		player.m_36335_().m_41524_(player.m_21120_(hand).m_41720_(), 2400);
		player.m_21120_(hand).m_41774_(1);
		player.m_36246_(Stats.f_12982_.m_12902_(this));

		return InteractionResultHolder.m_19098_(itemstack);
	}

	/**
	 * Builds a tank-heavy land army on a plains spawn site; it always returns true, so a failed
	 * site search still spawns at the last offset tried.
	 */
	public boolean spawnBruchmillerArmy(Level lev, BlockPos pos) {
		playSound(lev, pos, ModSounds.MUSIC_THREAT.get());

		RandomSource r = lev.f_46441_;
		int ixo;
		int izo;

		int tries = 0;
		BlockPos post = pos;

		while (tries < 20) {
			tries++;
			// Each axis gets 60 plus 0 to 19 in a random direction, so, for example, true then 5
			// gives +65, and the site always lies 60 to 79 blocks out on both x and z.
			ixo = r.m_188499_() ? 60 + r.m_188503_(20) : -60 - r.m_188503_(20);
			izo = r.m_188499_() ? 60 + r.m_188503_(20) : -60 - r.m_188503_(20);

			post = pos.m_7918_(ixo, 0, izo);

			// Setting tries to 20 ends the loop and keeps the matching post; with no match after
			// 20 tries, post is simply the last offset drawn.
			if (lev.m_204166_(post).m_203656_(Tags.Biomes.IS_PLAINS))
				tries = 20;

		}
		// The client stops here with true so the caller still runs its cooldown and consumption,
		// while only the server spawns entities.
		if (lev.m_5776_())
			return true;

		int pts = 600;
		float diff = 0.8F;

		// Easy and peaceful both keep 0.8, since only normal and hard change the factor.
		if (lev.m_46791_() == Difficulty.NORMAL) {
			diff = 1.0F;
		} else if (lev.m_46791_() == Difficulty.HARD) {

			diff = 1.2F;
		}

		// The player scale is 0.7 + 0.3 per player up to three, and a flat doubling above that;
		// for example, normal with one player gives 1.0 × 1.0 × 600 = 600 points at spawn size
		// 1.0, while hard with five players gives 2.4 × 600 = 1440.
		if (nearbyPlayers(lev, pos).size() > 3)
			diff = (float) (diff * 2.0D);
		else
			diff *= 0.7F + nearbyPlayers(lev, pos).size() * 0.3F;
		pts = (int) Math.round(diff * pts * MiCon.MI_SPAWNSIZE.get());
		int summon = 0;

		// All units scatter around this one surface point found at the chosen site, not around the
		// player.
		BlockPos h = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING, post);

		EntityMi mi;
		int numbos = 0;

		// Read by the first "Leader" spawn, which names that unit and then clears the name, so
		// later leaders only get leaderWeapon.
		leaderName = Component.m_237115_("Bruchmiller, Breakthrough Officer");
		leader = 5;
		leaderWeapon = "Tonkmi";

		// The loop ends once 15 or fewer points remain; the five opening spawns cost nothing, so
		// even a budget of 16 yields at least six units.
		while (pts > 15) {

			// Draws 0 to 41: 0–8 Spear, 9–14 Sword, 15–19 SpearMiridium, 20–26 Bow, 27–29 Rider,
			// 30–31 Commando, 32–33 Goob, 34–36 Mortimi, 37–38 Mortar tank, 39–41 RiderBow, each
			// branch costing the points it subtracts.
			summon = r.m_188503_(42);
			numbos++;
			// Iterations 1 to 5 are fixed: a named leader riding a tank, two lone tanks, then two
			// more leaders riding tanks.
			if (numbos < 2) {
				mi = spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Leader", h);
				mi.m_20329_(spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "Mortar", h));

			} else if (numbos < 4) {
				spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "Mortar", h);

			} else if (numbos < 6) {
				mi = spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Leader", h);
				mi.m_20329_(spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "Mortar", h));

			} else if (summon < 20) {
				if (summon > 14) {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "SpearMiridium", h);

				} else if (summon > 8) {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Sword", h);
				} else {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Spear", h);
				}

				pts -= 15;
			} else if (summon < 27) {
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Bow", h);
				pts -= 15;
			} else if (summon < 30) {
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Rider", h);
				pts -= 18;

			} else if (summon < 32) {
				spawnMiExpedition(lev, pos, ModEntities.COMMANDO.get(), "", h);
				pts -= 25;
			} else if (summon < 34) {

				spawnMiExpedition(lev, pos, ModEntities.GOOB.get(), "", h);

				pts -= 30;
			} else if (summon < 37) {
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Mortimi", h);
				pts -= 18;
			} else if (summon < 39) {
				spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "Mortar", h);
				pts -= 50;

			} else {
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "RiderBow", h);

				pts -= 22;
			}
		}

		return true;
	}

	/**
	 * Same scheme as the Bruchmiller army but on plains or desert, with unarmed tanks and a
	 * CarryMi for 100 points on a draw of 37.
	 */
	public boolean spawnRommiArmy(Level lev, BlockPos pos) {
		playSound(lev, pos, ModSounds.MUSIC_THREAT.get());

		RandomSource r = lev.f_46441_;
		int ixo;
		int izo;

		int tries = 0;
		BlockPos post = pos;

		while (tries < 20) {
			tries++;
			ixo = r.m_188499_() ? 60 + r.m_188503_(20) : -60 - r.m_188503_(20);
			izo = r.m_188499_() ? 60 + r.m_188503_(20) : -60 - r.m_188503_(20);

			post = pos.m_7918_(ixo, 0, izo);
			if (lev.m_204166_(post).m_203656_(Tags.Biomes.IS_PLAINS)
					|| lev.m_204166_(post).m_203656_(Tags.Biomes.IS_DESERT))
				tries = 20;

		}
		if (lev.m_5776_())
			return true;

		int pts = 600;
		float diff = 0.8F;

		if (lev.m_46791_() == Difficulty.NORMAL) {
			diff = 1.0F;
		} else if (lev.m_46791_() == Difficulty.HARD) {

			diff = 1.2F;
		}

		if (nearbyPlayers(lev, pos).size() > 3)
			diff = (float) (diff * 2.0D);
		else
			diff *= 0.7F + nearbyPlayers(lev, pos).size() * 0.3F;
		pts = (int) Math.round(diff * pts * MiCon.MI_SPAWNSIZE.get());
		int summon = 0;

		BlockPos h = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING, post);

		EntityMi mi;
		int numbos = 0;

		leaderName = Component.m_237115_("Rommi, Desert Fox");
		leader = 2;
		leaderWeapon = "Tonkmi";

		while (pts > 15) {

			summon = r.m_188503_(42);
			numbos++;
			if (numbos < 2) {

				mi = spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Leader", h);
				mi.m_20329_(spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "", h));

			} else if (numbos < 4) {

				spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "", h);

			} else if (numbos < 6) {
				mi = spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Leader", h);
				mi.m_20329_(spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "", h));

			} else if (summon < 20) {
				if (summon > 14) {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "SpearMiridium", h);

				} else if (summon > 8) {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Sword", h);
				} else {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Spear", h);
				}

				pts -= 15;
			} else if (summon < 27) {
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Bow", h);

				pts -= 15;
			} else if (summon < 30) {

				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Rider", h);

				pts -= 18;

			} else if (summon < 32) {
				spawnMiExpedition(lev, pos, ModEntities.COMMANDO.get(), "", h);

				pts -= 25;
			} else if (summon < 34) {
				spawnMiExpedition(lev, pos, ModEntities.GOOB.get(), "", h);

				pts -= 30;
			} else if (summon < 37) {
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Mortimi", h);

				pts -= 18;
			} else if (summon < 38) {
				spawnMiExpedition(lev, pos, ModEntities.CARRYMI.get(), "", h);

				pts -= 100;
			} else if (summon < 39) {
				spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "", h);

				pts -= 50;
			} else {
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "RiderBow", h);

				pts -= 22;
			}
		}

		return true;
	}

	/**
	 * Naval army: it needs an ocean-type spawn site and, unlike the other builders, can return
	 * false and refuse the use.
	 */
	public boolean spawnMimitzArmy(Level lev, BlockPos pos) {
		RandomSource r = lev.f_46441_;

		int ixo;
		int izo;

		int tries = 0;
		BlockPos post = pos;

		// The tries == 59 return comes before the biome test, so at most 58 offsets, each 70 to 89
		// blocks out per axis, are checked before giving up.
		while (tries < 60) {
			tries++;
			ixo = r.m_188499_() ? 70 + r.m_188503_(20) : -70 - r.m_188503_(20);
			izo = r.m_188499_() ? 70 + r.m_188503_(20) : -70 - r.m_188503_(20);

			post = pos.m_7918_(ixo, 0, izo);
			if (tries == 59)
				return false;

			if (lev.m_204166_(post).containsTag(BiomeTags.f_207603_)
					|| lev.m_204166_(post).containsTag(BiomeTags.f_207602_))
				tries = 60;

		}
		if (lev.m_5776_())
			return true;

		// The music plays only after a site is found and only on the server, whereas the other
		// builders play it first on both sides.
		playSound(lev, pos, ModSounds.MUSIC_THREAT.get());

		int pts = 600;
		float diff = 0.8F;

		if (lev.m_46791_() == Difficulty.NORMAL) {
			diff = 1.0F;
		} else if (lev.m_46791_() == Difficulty.HARD) {

			diff = 1.2F;
		}

		if (nearbyPlayers(lev, pos).size() > 3)
			diff = (float) (diff * 2.0D);
		else
			diff *= 0.7F + nearbyPlayers(lev, pos).size() * 0.3F;
		pts = (int) Math.round(diff * pts * MiCon.MI_SPAWNSIZE.get());
		int summon = 0;

		BlockPos h = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING, post);

		EntityMi mi;
		int numbos = 0;

		leaderName = Component.m_237115_("Mimitz, Grand Admiral");
		leader = 4;
		leaderWeapon = "Tonkmi";

		while (pts > 15) {

			// Draws 0 to 19: 0–6 Submirine for 60, 7–8 a corvette plus a Tonkmi Mi for 75, 9 a
			// destroyer for 110, and 10–19 a corvette for 60.
			summon = r.m_188503_(20);
			numbos++;
			if (numbos < 2) {
				mi = spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Leader", h);
				mi.m_20329_(spawnMiExpedition(lev, pos, ModEntities.DESTROYER.get(), "", h));
			} else if (numbos < 4) {
				spawnMiExpedition(lev, pos, ModEntities.CORVETTE.get(), "", h);
			} else if (numbos < 6) {
				mi = spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Leader", h);
				mi.m_20329_(spawnMiExpedition(lev, pos, ModEntities.CORVETTE.get(), "", h));
			} else if (summon < 7) {

				spawnMiExpedition(lev, pos, ModEntities.SUBMIRINE.get(), "", h);
				pts -= 60;
			} else if (summon < 9) {

				spawnMiExpedition(lev, pos, ModEntities.CORVETTE.get(), "", h);
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Tonkmi", h);

				pts -= 75;
			} else if (summon == 9) {
				spawnMiExpedition(lev, pos, ModEntities.DESTROYER.get(), "", h);
				pts -= 110;
			} else {
				spawnMiExpedition(lev, pos, ModEntities.CORVETTE.get(), "", h);
				pts -= 60;
			}

		}
		return true;
	}

	/**
	 * Air-themed army on a plains site 70 to 89 blocks out per axis; like the land armies, it
	 * always returns true.
	 */
	public boolean spawnBamiArmy(Level lev, BlockPos pos) {
		playSound(lev, pos, ModSounds.MUSIC_THREAT.get());

		RandomSource r = lev.f_46441_;

		int ixo;
		int izo;

		int tries = 0;
		BlockPos post = pos;

		while (tries < 20) {
			tries++;
			ixo = r.m_188499_() ? 70 + r.m_188503_(20) : -70 - r.m_188503_(20);
			izo = r.m_188499_() ? 70 + r.m_188503_(20) : -70 - r.m_188503_(20);

			post = pos.m_7918_(ixo, 0, izo);
			if (lev.m_204166_(post).m_203656_(Tags.Biomes.IS_PLAINS))
				tries = 20;
		}
		if (lev.m_5776_())
			return true;

		int pts = 600;
		float diff = 0.8F;

		if (lev.m_46791_() == Difficulty.NORMAL) {
			diff = 1.0F;
		} else if (lev.m_46791_() == Difficulty.HARD) {

			diff = 1.2F;
		}

		if (nearbyPlayers(lev, pos).size() > 3)
			diff = (float) (diff * 2.0D);
		else
			diff *= 0.7F + nearbyPlayers(lev, pos).size() * 0.3F;
		pts = (int) Math.round(diff * pts * MiCon.MI_SPAWNSIZE.get());
		int summon = 0;

		BlockPos h = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING, post);

		EntityMi mi;
		int numbos = 0;

		leaderName = Component.m_237115_("The Red Baron");
		leader = 3;
		leaderWeapon = "Pistol";

		while (pts > 15) {

			// Draws 0 to 26: 0–6 Billoo for 60, 7–8 CarryMi for 100, 9–11 Tonk for 50, 12–18
			// infantry for 14, and 19–26 Bow for 14.
			summon = r.m_188503_(27);
			numbos++;
			if (numbos < 2) {
				mi = spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Leader", h);
				// The raised position only moves the patrol target and the difficulty lookup,
				// because spawnMiExpedition places every unit from the heightmap position h.
				mi.m_20329_(spawnMiExpedition(lev, pos.m_6630_(30), ModEntities.PLANE.get(), "", h));

			} else if (numbos < 5) {
				spawnMiExpedition(lev, pos, ModEntities.CARRYMI.get(), "", h);

			} else if (numbos < 8) {
				mi = spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Leader", h);
			} else if (summon < 7) {
				spawnMiExpedition(lev, pos.m_6630_(30), ModEntities.BILLOO.get(), "", h);
				pts -= 60;
			} else if (summon < 9) {
				spawnMiExpedition(lev, pos, ModEntities.CARRYMI.get(), "", h);
				pts -= 100;
			} else if (summon < 12) {
				spawnMiExpedition(lev, pos, ModEntities.TONK.get(), "", h);
				pts -= 50;
			} else if (summon < 19) {
				// Only draws 12 to 18 reach here, so 15–18 give SpearMiridium and 12–14 give
				// Sword.
				if (summon > 14) {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "SpearMiridium", h);

				} else if (summon > 8) {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Sword", h);
				} else {
					spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Spear", h);
				}

				pts -= 14;
			} else {
				spawnMiExpedition(lev, pos, ModEntities.MI.get(), "Bow", h);
				pts -= 14;
			}

		}

		return true;

	}

	private List<Player> nearbyPlayers(Level lev, BlockPos pos) {
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		// A one-block box inflated by 128 on x and z and 64 on y, so players within a 257 × 129 ×
		// 257 volume around the user count toward army size.
		AABB area = new AABB(x, y, z, (x + 1), (y + 1), (z + 1)).m_82377_(128, 64, 128);
		return lev.m_45976_(Player.class, area);
	}

	/**
	 * Creates one unit, places it near heightPos, arms it, points it at pos and adds it to the
	 * server level; callers must be server-side, since the level is cast to ServerLevel.
	 */
	private EntityMi spawnMiExpedition(Level lev, BlockPos pos, EntityType<?> newmi, String wp, BlockPos heightPos) {
		EntityMi mi = (EntityMi) newmi.m_20615_(lev);
		RandomSource r = lev.f_46441_;

		// Scatters each unit by −8 to +8 blocks on x and z, so a whole army lands within a 17 × 17
		// column area.
		BlockPos spo = heightPos.m_7918_(r.m_188503_(17) - 8, 0, r.m_188503_(17) - 8);

		// move up until the spawn position is no longer inside a solid block
		while (lev.m_8055_(spo).m_60767_().m_76337_()) {
			spo = spo.m_7494_();
		}

		// The +0.5 centres the unit on its block; the rotation arguments are both zero.
		mi.m_7678_(spo.m_123341_() + 0.5, spo.m_123342_(), spo.m_123343_() + 0.5, 0, 0);

		if (wp == "Leader") {

			mi.Weapon = leaderWeapon;
			mi.setPatrolLeader(true);

			// Only the first leader after a builder sets leaderName receives the name, special ID
			// and greeting; clearing the fields here keeps any later leaders generic.
			if (leaderName != null) {
				mi.m_6593_(leaderName);
				mi.specialLeaderID = leader;
				leaderName = null;
				leader = 0;
				mi.Greeting = true;
			}
		} else {
			mi.Weapon = wp;
		}
		mi.MissionType = "Hunt";
		// The patrol target is one block above the position passed in, normally the user's block,
		// so the army marches toward the summoner.
		mi.setPatrolTarget(pos.m_7494_());
		mi.PowerLevel = 4;
		// Initialises the mob as a patrol spawn with the local difficulty at pos, before it is
		// added to the world.
		mi.m_6518_((ServerLevel) lev, lev.m_6436_(pos), MobSpawnType.PATROL, null, null);

		((ServerLevel) lev).m_47205_(mi);

		mi.m_21373_();
		return mi;
	}

	/**
	 * Shared between one builder call and the spawns it makes; each builder overwrites all three
	 * fields, so none keeps a value from an earlier use.
	 */
	MutableComponent leaderName = Component.m_237115_("");
	int leader = 0;
	String leaderWeapon = "";

	/**
	 * Plays the sound once at pos in the block sound category, at full volume and normal pitch.
	 */
	public void playSound(Level lev, BlockPos pos, SoundEvent sn) {

		lev.m_5594_((Player) null, pos, sn, SoundSource.BLOCKS, 1.0F, 1.0F);

	}

}

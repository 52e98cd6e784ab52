package block;

import com.mimedex.ModSounds;

import entities.EntityBombimi;
import entities.EntityMi;
import entities.ModEntities;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Mortar emplacement: the block version of MortimiGoal's artillery strike. A request checks
 * CanFireArtillery, which also notes whose side asked, and FireMortar then lobs one shell at the
 * target. The cooldown is an absolute game time and is not saved.
 */
public class TileEntityMortar extends BlockEntity {

	/**
	 * At 0 the first request may fire at once. It is not saved, so a reload clears any wait.
	 */
	private long artilleryCooldown = 0;
	/** Owner of the side that last asked; the shell is tamed to it, so it spares that side. */
	@Nullable
	private UUID requester;

	public TileEntityMortar(BlockPos pos, BlockState state) {
		super(ModTileEntities.MORTAR.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityMortar dis) {}

	/**
	 * Asked by a Mi officer; owner is its owner, null for a wild Mi.
	 */
	public boolean CanFireArtillery(EntityMi mi, @Nullable LivingEntity owner, Vec3 vec) {
		// Overwritten even when the request is refused. The next shell is tamed to whoever asked
		// last, and a wild Mi's request leaves it untamed.
		this.requester = owner == null ? null : owner.m_20148_();
		return this.canFire(vec);
	}

	public boolean CanFireArtillery(Player player, Vec3 vec) {
		this.requester = player.m_20148_();
		return this.canFire(vec);
	}

	/**
	 * Off cooldown, open sky above the mortar and the target within 256 blocks, as for a Mortimi.
	 */
	private boolean canFire(Vec3 vec) {
		// Compared as an absolute game time, not counted down.
		if (this.f_58857_.m_46467_() < this.artilleryCooldown) return false;
		if (!this.f_58857_.m_45527_(this.f_58858_.m_7494_())) return false;
		// Compared squared to avoid a square root: 256 squared is 65536.
		return vec.m_82546_(this.muzzle()).m_82556_() <= 256.0D * 256.0D;
	}

	private Vec3 muzzle() {
		// The centre of the block, half a block above its top face.
		return new Vec3((double)this.f_58858_.m_123341_() + 0.5D, (double)this.f_58858_.m_123342_() + 1.5D, (double)this.f_58858_.m_123343_() + 0.5D);
	}

	/**
	 * Launches one mortar shell at vec with performArtilleryStrike's aim, then waits 800 to 1399
	 * ticks. Returns whether the shell entered the world.
	 */
	public boolean FireMortar(Vec3 vec, boolean devastate) {
		Level lev = this.f_58857_;
		// Set before the launch, so a shell that fails to enter the world still starts the 800 to
		// 1399 tick wait.
		this.artilleryCooldown = lev.m_46467_() + 800 + lev.m_213780_().m_188503_(600);
		EntityBombimi mortarRound = ModEntities.BOMBIMI.get().m_20615_(lev);
		Vec3 shooterPos = this.muzzle();
		mortarRound.m_20219_(shooterPos);
		mortarRound.setMortar();
		mortarRound.shouldDevastate = devastate;
		if (this.requester != null) {
			mortarRound.tame(this.requester);
		}
		// Horizontal offsets are scaled by 0.07 to 0.13, the vertical one by 0.05, then 4 is added
		// upward. A target 100 blocks away on level ground gives 7 to 13 across and 4 up.
		mortarRound.m_20256_(vec.m_82546_(shooterPos)
				.m_82542_(0.07F + lev.m_213780_().m_188501_() * 0.06F, 0.05000000074505806D, 0.07F + lev.m_213780_().m_188501_() * 0.06F)
				.m_82520_(0.0D, 4D, 0.0D));
		// Volume 60 carries the sound far. Pitch is 0.9 to 1.1.
		lev.m_5594_((Player)null, this.f_58858_, ModSounds.SFX_MORTARSMALL.get(), SoundSource.BLOCKS, 60.0F, 0.9F + lev.m_213780_().m_188501_() * 0.2F);
		return lev.m_7967_(mortarRound);
	}
}

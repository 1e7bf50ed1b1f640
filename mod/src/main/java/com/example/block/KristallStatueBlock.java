/*
 * Builds a multi-block crystal statue from one block type: the central block carries a
 * `KristallStatueBlockEntity`, while every other position is a limb copy whose three offset
 * properties encode its displacement from that centre. `raumFuellen` places limbs into the free
 * positions the block entity lists, and `basis` maps any limb back to the centre. Outline and
 * collision shapes are asked of the centre's block entity. Placement and neighbour changes
 * schedule a delayed tick that calls `KristallTod.nachrutschen`. Removing a limb removes the
 * centre, and removing the centre clears its limbs.
 */
package com.example.block;

import com.example.effect.KristallTod;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_10;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3727;
import net.minecraft.class_3737;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

/**
 * Die Kristallstatue: ein mehrblockiger Koerper, dessen Glieder ueber die
 * Versatz-States auf den zentralen Statuenblock verweisen.
 */
public class KristallStatueBlock extends class_2237 implements class_3737 {
	public static final MapCodec<KristallStatueBlock> CODEC = method_54094(KristallStatueBlock::new);

	/**
	 * Reach of the figure around the centre: up to 3 blocks sideways on x and z, 7 above and 1
	 * below.
	 */
	public static final int WEIT = 3;
	public static final int HOCH = 7;
	public static final int TIEF = 1;
	/**
	 * Delay in ticks between a neighbour change or placement and the scheduled tick that lets the
	 * figure slide.
	 */
	public static final int VERZUG = 2;

	/**
	 * Offsets are stored shifted by `WEIT` or `TIEF`, so x in -3..3 becomes 0..6 and y in -1..7
	 * becomes 0..8, matching these property ranges.
	 */
	public static final class_2758 VERSATZ_X = class_2758.method_11867("versatz_x", 0, 6);
	public static final class_2758 VERSATZ_Y = class_2758.method_11867("versatz_y", 0, 8);
	public static final class_2758 VERSATZ_Z = class_2758.method_11867("versatz_z", 0, 6);
	public static final class_2746 NASS = class_2741.field_12508;

	/**
	 * Fallback shape, 2 to 14 on x and z at full height, used when no centre block entity can be
	 * found.
	 */
	private static final class_265 FORM = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

	public KristallStatueBlock(class_4970.class_2251 settings) {
		super(settings);
		// The default state has offsets (3,1,3), which is zero displacement, so a freshly placed
		// block counts as a centre and not as a limb.
		this.method_9590(this.field_10647.method_11664()
				.method_11657(VERSATZ_X, WEIT)
				.method_11657(VERSATZ_Y, TIEF)
				.method_11657(VERSATZ_Z, WEIT)
				.method_11657(NASS, false));
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(VERSATZ_X, VERSATZ_Y, VERSATZ_Z, NASS);
	}

	/** Setzt NASS danach, ob an der Stelle Wasser steht. */
	public static class_2680 nass(class_4538 world, class_2338 pos, class_2680 state) {
		return state.method_11657(NASS, world.method_8316(pos).method_15772() == class_3612.field_15910);
	}

	@Override
	protected class_3610 method_9545(class_2680 state) {
		return state.method_11654(NASS) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 richtung, class_2680 nachbar, class_1936 world, class_2338 pos, class_2338 nachbarPos) {
		if (state.method_11654(NASS)) {
			// A waterlogged block schedules a water tick with water's own delay on every neighbour
			// update, so the contained water keeps flowing.
			world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
		}
		return super.method_9559(state, richtung, nachbar, world, pos, nachbarPos);
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 nachbarPos, boolean ausKolben) {
		world.method_39279(pos, this, VERZUG);
	}

	@Override
	protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 alt, boolean ausKolben) {
		world.method_39279(pos, this, VERZUG);
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		// Nothing happens when the centre is unloaded or has no statue block entity.
		KristallStatueBlockEntity statue = figur(world, pos, state);
		if (statue != null) {
			KristallTod.nachrutschen(world, statue.method_11016(), statue);
		}
	}

	// -- Gliedbloecke -----------------------------------------------------------

	public static boolean istGlied(class_2680 state) {
		// The state (3,1,3) is the centre; any other combination, such as (3,2,3) directly above
		// it, is a limb.
		return state.method_11654(VERSATZ_X) != WEIT || state.method_11654(VERSATZ_Y) != TIEF || state.method_11654(VERSATZ_Z) != WEIT;
	}

	/** Position des zentralen Statuenblocks zu einem beliebigen Block der Figur. */
	public static class_2338 basis(class_2338 pos, class_2680 state) {
		// Example: a limb with offsets (4,0,3) at P gives P + (-1, 1, 0), since that limb sits one
		// block east of and one below the centre.
		return pos.method_10069(
				WEIT - state.method_11654(VERSATZ_X),
				TIEF - state.method_11654(VERSATZ_Y),
				WEIT - state.method_11654(VERSATZ_Z));
	}

	/** Liegt ein Block innerhalb der Reichweite vom zentralen Statuenblock? */
	private static boolean reichweite(int x, int y, int z) {
		return Math.abs(x) <= WEIT && Math.abs(z) <= WEIT && y >= -TIEF && y <= HOCH;
	}

	/** Der zentrale Statuenblock zu einem beliebigen Glied der Figur. */
	private static KristallStatueBlockEntity figur(class_1922 world, class_2338 pos, class_2680 state) {
		class_2338 basis = basis(pos, state);
		// If the centre's chunk is not loaded, this returns null without reading a block entity.
		if (world instanceof class_4538 weltSicht && !weltSicht.method_22340(basis)) {
			return null;
		}
		return world.method_8321(basis) instanceof KristallStatueBlockEntity statue ? statue : null;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Only the centre gets a block entity; limbs hold none.
		return istGlied(state) ? null : new KristallStatueBlockEntity(pos, state);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> typ) {
		// The ticker exists only on the server and only for the centre, and it fires only if the
		// block entity type matches `KRISTALL_STATUE_TEIL`.
		if (world.field_9236 || istGlied(state)) {
			return null;
		}
		return method_31618(typ, ModBlocks.KRISTALL_STATUE_TEIL,
				(welt, pos, zustand, statue) -> KristallStatueBlockEntity.versorgen(welt, pos, zustand, statue));
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11455;
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		KristallStatueBlockEntity statue = figur(world, pos, state);
		if (statue != null) {
			// While the statue is `unterwegs` the outline is empty; otherwise the block entity
			// supplies the part of the figure at this position.
			return statue.unterwegs() ? class_259.method_1073() : statue.umriss(pos);
		}
		// With no centre found, a limb has no shape and a lone centre uses `FORM`.
		return istGlied(state) ? class_259.method_1073() : FORM;
	}

	@Override
	protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		KristallStatueBlockEntity statue = figur(world, pos, state);
		if (statue != null) {
			// `beiseite` removes collision for everything, while `unterwegs` removes it only for
			// contexts that `koerper` accepts.
			return statue.beiseite() || (statue.unterwegs() && koerper(context))
					? class_259.method_1073() : statue.form(pos);
		}
		return istGlied(state) ? class_259.method_1073() : FORM;
	}

	private static boolean koerper(class_3726 context) {
		// False only for a `class_3727` context whose `method_32480` is null; every other context
		// counts.
		return !(context instanceof class_3727 begegnung) || begegnung.method_32480() != null;
	}

	@Override
	protected boolean method_9516(class_2680 state, class_10 typ) {
		return false;
	}

	@Override
	public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) {
		return class_1799.field_8037;
	}

	/** Setzt die Glieder der Figur in alle freien Raumbloecke um den zentralen Statuenblock. */
	static void raumFuellen(class_1937 world, class_2338 basis, KristallStatueBlockEntity statue) {
		// Runs only when `basis` holds this block in its centre state.
		class_2680 figur = world.method_8320(basis);
		if (!figur.method_27852(ModBlocks.KRISTALL_STATUE) || istGlied(figur)) {
			return;
		}
		for (class_2338 pos : statue.raumBloecke()) {
			if (pos.equals(basis)) {
				continue;
			}
			int x = pos.method_10263() - basis.method_10263();
			int y = pos.method_10264() - basis.method_10264();
			int z = pos.method_10260() - basis.method_10260();
			// Positions outside the reach are skipped because their offsets could not be encoded,
			// and so are positions whose current state reports `method_45474` false.
			if (!reichweite(x, y, z) || !world.method_8320(pos).method_45474()) {
				continue;
			}
			// Example: x=-2, y=5, z=0 gives offsets (1,6,3), and `basis` turns those back into the
			// same centre.
			class_2680 glied = figur
					.method_11657(VERSATZ_X, x + WEIT)
					.method_11657(VERSATZ_Y, y + TIEF)
					.method_11657(VERSATZ_Z, z + WEIT);
			// `NASS` is set from the fluid already at the target, so a limb placed into water
			// becomes waterlogged.
			world.method_8652(pos, nass(world, pos, glied), 3);
		}
	}

	/** Raeumt alle Glieder weg, die noch als "zu dieser Figur gehoerig" stehen. */
	private static void raumRaeumen(class_1937 world, class_2338 basis, KristallStatueBlockEntity statue) {
		for (class_2338 pos : statue.raumBloecke()) {
			class_2680 state = world.method_8320(pos);
			// Only limbs whose offsets lead back to this centre are removed, so limbs of a
			// neighbouring statue stay.
			if (state.method_27852(ModBlocks.KRISTALL_STATUE) && istGlied(state) && basis(pos, state).equals(basis)) {
				// The limb is replaced by its own fluid's block state, so a waterlogged limb
				// leaves water behind.
				world.method_8652(pos, state.method_26227().method_15759(), 3);
			}
		}
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 neuer, boolean ausKolben) {
		// Changes within the same block, such as toggling `NASS`, skip this cleanup; only
		// replacement by another block triggers it.
		if (!state.method_27852(neuer.method_26204())) {
			if (istGlied(state)) {
				class_2338 basis = basis(pos, state);
				class_2680 figur = world.method_8320(basis);
				if (figur.method_27852(this) && !istGlied(figur)) {
					// Removing the centre re-enters this method on the centre branch, which then
					// clears the remaining limbs.
					world.method_8650(basis, false);
				}
			} else if (world.method_8321(pos) instanceof KristallStatueBlockEntity statue) {
				// `zerschlagen` is skipped while `umzug` is true; the limbs are cleared in both
				// cases.
				if (!statue.umzug()) {
					statue.zerschlagen(world, pos);
				}
				raumRaeumen(world, pos, statue);
			}
		}
		super.method_9536(state, world, pos, neuer, ausKolben);
	}
}

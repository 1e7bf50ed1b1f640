package com.example.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_1548;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_5532;

/**
 * Flucht vor Gefahr: vor zündenden Creepern, aus Feuer und Lava, und beim
 * Brennen möglichst ins nächste Wasser.
 */
public class KlonGefahrGoal extends class_1352 {

	/** Ab hier sieht der Klon einen Creeper als unmittelbare Gefahr. */
	private static final double KNALL = 7.0;
	/** So weit wird nach Wasser als Löschmittel gespäht. */
	private static final int NASS_UMKREIS = 8;
	/**
	 * Vertical half-height of the water search. With NASS_UMKREIS the box spans 17 × 9 × 17 = 2601
	 * positions.
	 */
	private static final int NASS_HOCH = 4;
	/** So weit flieht der Klon. */
	private static final int WEG = 12;
	/**
	 * Vertical range for the flight point, used together with WEG.
	 */
	private static final int WEG_HOCH = 5;
	/** So lange (Ticks) wird derselbe Punkt gehalten, bis neu gerechnet wird. */
	private static final int NEU_RECHNEN = 20;
	/** Pause in Ticks zwischen zwei Prüfungen der Notlage. */
	private static final int TAKT = 4;

	private final KlonEntity klon;
	/**
	 * Current flight point. Null means there is no danger to flee from.
	 */
	private class_243 hin;
	/**
	 * Countdown to the next recalculation of the flight point.
	 */
	private int rechnung;
	/**
	 * Countdown that throttles the danger check in method_6264.
	 */
	private int pruefung;

	public KlonGefahrGoal(KlonEntity klon) {
		this.klon = klon;
		method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		if (klon.isSplitting()) return false;
		// After a check, the next TAKT calls return false. Only every fifth call looks for danger
		// again.
		if (pruefung > 0) { pruefung--; return false; }
		pruefung = TAKT;
		hin = wohin();
		return hin != null;
	}

	@Override
	public boolean method_6266() {
		// The flight continues only while a point exists, some danger remains and method_6357 is
		// false.
		return hin != null && gefahr() && !klon.method_5942().method_6357();
	}

	@Override
	public void method_6269() {
		// Starting at 0 makes the first tick recalculate at once and set the path. The start
		// itself sets none.
		rechnung = 0;
	}

	@Override
	public void method_6270() {
		hin = null;
		klon.method_5942().method_6340();
	}

	@Override
	public boolean method_38846() {
		return true;
	}

	@Override
	public void method_6268() {
		if (hin == null) return;
		klon.rennenWollen();
		klon.method_5988().method_20248(hin.field_1352, hin.field_1351 + 1.0, hin.field_1350);
		// Between recalculations only the look target is refreshed.
		if (--rechnung > 0) return;
		rechnung = NEU_RECHNEN;
		class_243 neu = wohin();
		// If no new point is found, the old point and path are kept.
		if (neu != null) {
			hin = neu;
			klon.method_5942().method_6337(hin.field_1352, hin.field_1351, hin.field_1350, 1.0);
		}
	}

	/** Besteht noch eine Gefahr? */
	private boolean gefahr() {
		return zuender() != null || brennt() || imFeuer();
	}

	/** Wohin – oder null, wenn der Klon bleiben darf. */
	private class_243 wohin() {
		class_1548 c = zuender();
		if (c != null) {
			// A lit creeper takes priority. The clone flees away from that creeper's position.
			return class_5532.method_31511(klon, WEG, WEG_HOCH, c.method_19538());
		}
		// wer brennt, sucht zuerst Wasser in der Nähe
		if (brennt()) {
			class_243 w = wasser();
			if (w != null) return w;
		}
		// sonst einfach irgendwohin weg
		if (imFeuer() || brennt()) {
			// Reached when burning without nearby water, or when standing in fire or lava.
			return class_5532.method_31510(klon, WEG, WEG_HOCH);
		}
		return null;
	}

	/** Der nächste Creeper, der gerade zündet. */
	private class_1548 zuender() {
		// Searches KNALL blocks sideways and 4 up and down. It picks the nearest living creeper
		// whose method_7007 is positive, by squared distance.
		List<class_1548> nah = klon.method_37908().method_8390(class_1548.class,
				klon.method_5829().method_1009(KNALL, 4.0, KNALL),
				c -> c.method_5805() && c.method_7007() > 0);
		class_1548 naechster = null;
		double weit = Double.MAX_VALUE;
		for (class_1548 c : nah) {
			double abstand = klon.method_5858(c);
			if (abstand < weit) { weit = abstand; naechster = c; }
		}
		return naechster;
	}

	private boolean brennt() {
		// Being on fire counts only while neither method_5799 nor method_5753 holds. Once the
		// clone is wet, this danger ends.
		return klon.method_5809() && !klon.method_5799() && !klon.method_5753();
	}

	/** In Lava oder in einem Feuerblock. */
	private boolean imFeuer() {
		return klon.method_5771()
				|| klon.method_37908().method_8320(klon.method_24515()).method_26164(class_3481.field_21952);
	}

	private class_243 wasser() {
		class_2338 mitte = klon.method_24515();
		class_2338 beste = null;
		double weit = Double.MAX_VALUE;
		for (class_2338 pos : class_2338.method_10097(mitte.method_10069(-NASS_UMKREIS, -NASS_HOCH, -NASS_UMKREIS),
				mitte.method_10069(NASS_UMKREIS, NASS_HOCH, NASS_UMKREIS))) {
			// Positions where method_22340 is false are skipped before the fluid is read.
			if (!klon.method_37908().method_22340(pos)) continue;
			if (!klon.method_37908().method_8316(pos).method_15767(class_3486.field_15517)) continue;
			// gemessen wird zur Blockunterkante in der Blockmitte
			double abstand = klon.method_5649(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
			// The position is copied before it is kept, because the loop reuses one mutable
			// position.
			if (abstand < weit) { weit = abstand; beste = pos.method_10062(); }
		}
		// Returns the block's bottom centre, the same point the distance was measured to.
		return beste == null ? null
				: new class_243(beste.method_10263() + 0.5, beste.method_10264(), beste.method_10260() + 0.5);
	}

	// Die Flucht lässt sich nicht von anderen Zielen unterbrechen.
	@Override
	public boolean method_6267() {
		return false;
	}
}

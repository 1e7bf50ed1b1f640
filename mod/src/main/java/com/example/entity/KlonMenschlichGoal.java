package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Kleine menschliche Züge ohne Zweck: hüpfen, wedeln, gen Himmel schauen,
 * Passanten grüßen.
 */
public class KlonMenschlichGoal extends class_1352 {

	/** So weit reicht der Gruß. */
	private static final double GRUSS_WEITE = 8.0;
	/**
	 * Wie genau der Spieler zum Klon schauen muss (cos des Winkels), damit
	 * gegrüßt wird.
	 */
	private static final double GRUSS_WINKEL = 0.86;

	/** Hüpfchance im Gehen (1 zu n pro Tick). */
	private static final int HUEPFT = 90;
	/** Hüpfchance im Stehen (1 zu n pro Tick). */
	private static final int HUEPFT_STEHEND = 220;
	/**
	 * Chance per tick to swing the arm, 1 in n. It is skipped while a swing is running.
	 */
	private static final int SCHWINGT = 320;
	/** Chance, zum Himmel zu schauen (1 zu n pro Tick). */
	private static final int SCHAUT_HOCH = 500;
	/**
	 * The upward gaze lies between 35 and 60 degrees. It turns up to 30 degrees to either side.
	 */
	private static final float HOCH_KURZ = 35.0f;
	private static final float HOCH_WEIT = 60.0f;
	private static final float HOCH_QUER = 30.0f;
	/**
	 * Greeting chance per tick is 1 in n. After a greeting, GRUSS_PAUSE ticks must pass.
	 */
	private static final int GRUESST = 200;
	private static final int GRUSS_PAUSE = 300;
	/**
	 * Ticks des Grußes: abwechselnd geduckt und aufrecht, beim letzten Wert
	 * ist der Gruß vorbei.
	 */
	private static final int[] GRUSS_TAKT = {0, 5, 9, 14, 18};
	private final KlonEntity klon;
	private int grussSperre;
	/**
	 * -1 means no greeting is running.
	 */
	private int gruss = -1;
	private int hochSchauen;
	private float hochWinkel;
	private float hochQuer;

	public KlonMenschlichGoal(KlonEntity klon) {
		this.klon = klon;
		method_6265(EnumSet.of(class_1352.class_4134.field_18407));
	}

	@Override
	public boolean method_6264() {
		return !klon.isSplitting()
				&& klon.method_5968() == null
				&& !klon.method_5799()
				&& !klon.method_6115();
	}

	@Override
	public boolean method_6266() {
		return method_6264();
	}

	@Override
	public boolean method_38846() {
		return true;
	}

	@Override
	public void method_6270() {
		// Resetting at stop means an interrupted greeting does not resume.
		gruss = -1;
	}

	@Override
	public void method_6268() {
		// While greeting, all other traits pause, including the greeting lock countdown.
		if (gruss >= 0) { gruessen(); return; }
		if (grussSperre > 0) grussSperre--;
		if (hochSchauen > 0) { hochSchauen--; klon.method_5988().method_19615(himmelspunkt()); }
		huepfen();
		wedeln();
		himmel();
		begruessen();
	}

	// --- die kleinen Züge

	private void huepfen() {
		if (!klon.method_24828() || klon.method_5715()) return;
		// The threshold applies to squared velocity, about 0.045 blocks per tick.
		boolean geht = klon.method_18798().method_37268() >= 0.002;
		if (klon.method_59922().method_43048(geht ? HUEPFT : HUEPFT_STEHEND) == 0) klon.method_5993().method_6233();
	}

	private void wedeln() {
		if (klon.field_6252) return;
		if (klon.method_59922().method_43048(SCHWINGT) == 0) klon.method_6104(class_1268.field_5808);
	}

	private void himmel() {
		if (hochSchauen > 0) return;
		if (klon.method_59922().method_43048(SCHAUT_HOCH) != 0) return;
		hochSchauen = 20 + klon.method_59922().method_43048(30);
		// Example: a random value of 0.5 gives 47.5 degrees.
		hochWinkel = HOCH_KURZ + klon.method_59922().method_43057() * (HOCH_WEIT - HOCH_KURZ);
		hochQuer = (klon.method_59922().method_43057() - 0.5f) * 2.0f * HOCH_QUER;
	}

	/** Wohin der Blick gerade schweift – von der Körperrichtung aus gedreht. */
	private class_243 himmelspunkt() {
		// Degrees are converted to radians. The point lies 12 blocks from the eyes; at 35 degrees
		// it is about 6.9 up and 9.8 out.
		float gier = (klon.field_6283 + hochQuer) * 0.017453292f;
		float neigung = hochWinkel * 0.017453292f;
		double weit = 12.0 * class_3532.method_15362(neigung);
		return klon.method_33571().method_1031(
				-class_3532.method_15374(gier) * weit,
				12.0 * class_3532.method_15374(neigung),
				class_3532.method_15362(gier) * weit);
	}

	// --- grüßen

	private void begruessen() {
		if (grussSperre > 0 || klon.method_59922().method_43048(GRUESST) != 0) return;
		class_1657 mensch = klon.method_37908().method_18460(klon, GRUSS_WEITE);
		if (mensch == null || mensch.method_7325()) return;
		// nur wen er auch sieht
		if (!klon.method_5985().method_6369(mensch)) return;

		class_243 blick = mensch.method_5828(1.0f).method_1029();
		class_243 hin = klon.method_33571().method_1020(mensch.method_33571());
		// 0.86 allows roughly 30 degrees between the player's view and the line to the clone.
		// Coincident eyes are rejected first.
		if (hin.method_1027() < 0.0001 || blick.method_1026(hin.method_1029()) < GRUSS_WINKEL) return;

		gruss = 0;
		grussSperre = GRUSS_PAUSE;
		// den Grüßenden anschauen
		klon.method_5988().method_6226(mensch, 30, klon.method_5978());
	}

	private void gruessen() {
		gruss++;
		// Ticks 1–4 and 9–13 crouch, 5–8 and 14–17 stand upright. At 18 the greeting ends.
		if (gruss >= GRUSS_TAKT[GRUSS_TAKT.length - 1]) { gruss = -1; return; }
		// abwechselnd ducken und aufrichten
		boolean unten = gruss < GRUSS_TAKT[1] || gruss >= GRUSS_TAKT[2] && gruss < GRUSS_TAKT[3];
		if (unten) klon.schleichenWollen();
	}
}

package com.example.client;

import com.example.TemplateMod;
import com.example.effect.KristallArt;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_765;
import net.minecraft.class_811;

/**
 * Kristall in der Ego-Sicht: ueber den Gegenstand in der Hand und ueber Arm und Aermel.
 */
public final class KristallHand {

	/** Zieht den Kristall einen Hauch zur Kamera, damit er vor dem Original liegt. */
	private static final float VORNE = 0.9995f;

	/** Der Teilschritt, mit dem die Starre abgefragt wird. */
	private static final float JETZT = 1.0f;

	private KristallHand() {
	}

	/** Zeichnet den Gegenstand in der Hand in der Ego-Sicht noch einmal als Kristall darueber. */
	public static void gegenstand(class_1309 tuer, class_1799 stueck, class_811 sicht, boolean links, class_4587 pose, class_4597 buffers, int licht) {
		// Buffers that are already a KristallLack belong to the crystal pass itself, so returning
		// keeps the overlay from drawing over its own copy. Only the two listed view contexts are
		// handled.
		if (stueck.method_7960() || buffers instanceof KristallLack
				|| KristallState.leer()
				|| (sicht != class_811.field_4321 && sicht != class_811.field_4322)) {
			return;
		}
		KristallArt art = KristallState.art(tuer.method_5628());
		// Without a kind the coverage is 0 and nothing is drawn. The stiffness is read at partial
		// tick 1.0.
		float grad = art == null ? 0f : KristallFarbe.deckung(KristallState.starre(tuer.method_5628(), JETZT));
		if (grad <= 0f) {
			return;
		}
		// Any kind other than DIAMANT uses the amethyst cut.
		KristallKoerper.Schliff schliff = art == KristallArt.DIAMANT
				? KristallKoerper.DIAMANT
				: KristallKoerper.AMETHYST;
		try {
			// The item is drawn on a copy of the pose, so the caller's stack stays untouched.
			class_310.method_1551().method_1480().method_23177(
					tuer, stueck, sicht, links, vorn(pose),
					new KristallLack(buffers, KristallFarbe.farbe(schliff, grad),
							glut(licht, schliff), null),
					tuer.method_37908(), glut(licht, schliff),
					class_4608.field_21444, tuer.method_5628());
		} catch (RuntimeException gescheitert) {
			// A failure is logged and swallowed so that normal hand rendering continues.
			TemplateMod.LOGGER.warn("Kristall am Gegenstand in der Hand konnte nicht gezeichnet werden", gescheitert);
		}
	}

	/** Zeichnet Arm und Aermel in der Ego-Sicht als Kristall ueber die Haut. */
	public static void arm(class_742 tuer, class_630 arm, class_630 aermel, class_4587 pose, class_4597 buffers, int licht) {
		if (KristallState.leer()) {
			return;
		}
		KristallArt art = KristallState.art(tuer.method_5628());
		float grad = art == null ? 0f : KristallFarbe.deckung(KristallState.starre(tuer.method_5628(), JETZT));
		if (grad <= 0f) {
			return;
		}
		// A skin without a crystal layer gets no arm overlay.
		class_1921 stein = KristallHaut.stein(tuer.method_52814().comp_1626());
		if (stein == null) {
			return;
		}
		KristallKoerper.Schliff schliff = art == KristallArt.DIAMANT
				? KristallKoerper.DIAMANT
				: KristallKoerper.AMETHYST;
		class_4587 eigen = vorn(pose);
		class_4588 puffer = buffers.getBuffer(stein);
		int farbe = KristallFarbe.farbe(schliff, grad);
		int hell = glut(licht, schliff);
		arm.method_22699(eigen, puffer, hell, class_4608.field_21444, farbe);
		aermel.method_22699(eigen, puffer, hell, class_4608.field_21444, farbe);
	}

	/** Hebt das Blocklicht mindestens auf das Leuchten des Schliffs; das Himmelslicht bleibt. */
	private static int glut(int licht, KristallKoerper.Schliff schliff) {
		// Example: block light 3 with a glow of 10 gives 10, while block light 12 stays 12.
		return class_765.method_23687(Math.max(class_765.method_24186(licht), schliff.glow()), class_765.method_24187(licht));
	}

	private static class_4587 vorn(class_4587 pose) {
		class_4587 eigen = new class_4587();
		// Scaling only the position matrix pulls the copy towards the view origin. The normal
		// matrix is copied unchanged, because a uniform scale keeps directions.
		eigen.method_23760().method_23761().set(pose.method_23760().method_23761()).scaleLocal(VORNE, VORNE, VORNE);
		eigen.method_23760().method_23762().set(pose.method_23760().method_23762());
		return eigen;
	}
}

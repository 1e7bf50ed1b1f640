package com.example.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1829;
import net.minecraft.class_243;

/**
 * Nahkampf: heranlaufen, seitlich umkreisen und schlagen; bei wenig Leben
 * zurückziehen und essen.
 */
public class KlonKampfGoal extends class_1352 {

	/** Zuschlag zur Nahkampfschwelle, solange er schon nah ist (Hysterese). */
	private static final double LOESEN = 1.4;

	/** Ab diesem Abstand rennt der Klon statt zu gehen. */
	private static final double ANLAUF_AB = 5.0;
	/** Mindest-Nahkampfreichweite. */
	private static final double NAHKAMPF = 2.0;
	/** So viele Schlagversuche ohne Ziel im Visier, bevor er trotzdem zuschlägt. */
	private static final int GEDULD = 8;
	/** Weiter als dieser Anteil der Reichweite entfernt rückt er vor. */
	private static final double GUT = 0.9;
	/** Näher als dieser Anteil der Reichweite weicht er zurück. */
	private static final double ZU_NAH = 0.4;

	/** Obergrenze der zufälligen Pause nach einem Hieb. */
	private static final int TROEDELN = 3;
	/** Bei diesem Rest der Abklingzeit darf er vor dem Hieb springen. */
	private static final int SPRUNG_VOR = 4;
	/** Deckung lohnt nur, wenn die Abklingzeit so viel länger ist. */
	private static final int DECKUNG_LOHNT = 5;
	/** In so vielen von zehn Fällen springt er vor dem Hieb. */
	private static final int SPRINGT = 6;
	/** Ab diesem Rest der Abklingzeit bleibt er zum Fegen stehen. */
	private static final int STEMMEN_AB = 4;

	/** Unterhalb dieses Lebensanteils zieht er sich zum Essen zurück. */
	private static final float ANGESCHLAGEN = 0.35f;
	/** So oft darf er auf dem Rückzug getroffen werden, bevor er ihn abbricht. */
	private static final int EINGEHOLT = 2;
	/** Wie lange es nach einem abgebrochenen Rückzug keinen neuen gibt. */
	private static final int KEIN_RUECKZUG = 100;
	/** So lange darf der Rückzug ohne Heilung dauern. */
	private static final int RUECKZUG_GRENZE = 240;
	/** Der Rückzug hält an, bis dieser Lebensanteil erreicht ist. */
	private static final float ERHOLT = 0.7f;
	/** So weit setzt er sich ab. */
	private static final double ABSTAND = 12.0;
	/** Kommt das Ziel beim Essen näher als das, bricht er die Mahlzeit ab. */
	private static final double MAHLZEIT_ABBRUCH = 3.5;
	/** Erst weiter als das vom Ziel entfernt fängt er an zu essen. */
	private static final double ESSEN_AB = 6.0;

	/** Spanne in Ticks, nach der er die Seite beim Umkreisen wechselt. */
	private static final int SEITE_KURZ = 20;
	private static final int SEITE_LANG = 50;

	private final KlonEntity klon;

	/** Ticks bis zur nächsten Wegberechnung. */
	private int wegRechnung;
	/**
	 * Random ticks still to wait after a swing, 0 to TROEDELN − 1.
	 */
	private int troedeln;
	/** Wie lange ein Schlagwunsch ohne Ziel im Visier schon unerfüllt ist. */
	private int geduld;
	/** Wie lange noch in dieselbe Seite gegangen wird. */
	private int seiteWartet;
	/** +1 oder -1: in welche Seite er sich schiebt. */
	private float seite;

	/** Gerade auf dem Rückzug? (erst unter ANGESCHLAGEN rein, erst über ERHOLT raus) */
	private boolean weicht;
	/** War er zuletzt im Nahkampf? */
	private boolean nah;
	/** Bleibt er gerade zum Fegen stehen? */
	private boolean stemmt;
	/** So oft wurde er auf dem aktuellen Rückzug getroffen. */
	private int verfolgt;
	/**
	 * Ticks left in which no retreat may begin after one was broken off.
	 */
	private int keinRueckzug;
	/** Wie viel Leben er beim letzten Rechnen noch hatte. */
	private float lebenZuletzt;
	/** Isst er gerade? */
	private boolean isst;
	/** Wie lange er schon ohne Heilung zurückweicht. */
	private int rueckzugDauer;

	public KlonKampfGoal(KlonEntity klon) {
		this.klon = klon;
		method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		class_1309 ziel = klon.method_5968();
		// A dead target, a missing one or splitting ends the melee as well.
		if (ziel == null || !ziel.method_5805() || klon.isSplitting()) return false;
		// solange er auf das Ziel schießt, hält sich der Nahkampf heraus
		return !klon.schiesst(ziel);
	}

	@Override
	public boolean method_6266() {
		// Continuing uses the same test as starting, so the goal stops once shooting begins.
		return method_6264();
	}

	@Override
	public boolean method_38846() {
		return true;
	}

	@Override
	public void method_6269() {
		wegRechnung = 0;
		troedeln = 0;
		geduld = 0;
		seiteWartet = 0;
		// The first circling side is chosen at random.
		seite = klon.method_59922().method_43056() ? 1f : -1f;
		weicht = false;
		nah = false;
		stemmt = false;
		verfolgt = 0;
		keinRueckzug = 0;
		// Seeded with current health, so the first comparison does not count a hit.
		lebenZuletzt = klon.method_6032();
		isst = false;
		rueckzugDauer = 0;
	}

	@Override
	public void method_6270() {
		klon.method_5942().method_6340();
		weicht = false;
		// ein laufender Bissen wird nicht unterbrochen
		if (klon.hat(KlonWerkzeug.WAFFE)) {
			if (!klon.method_6115()) klon.greifen(KlonWerkzeug.WAFFE);
		} else if (!klon.method_6115()) {
			klon.greifen(null);
		}
	}

	@Override
	public void method_6268() {
		class_1309 ziel = klon.method_5968();
		if (ziel == null) return;
		klon.anschauen(ziel);
		entscheiden();

		if (weicht) { zurueckweichen(ziel); return; }

		// geschätzte Nähe; LOESEN als Hysterese, damit er am Rand nicht hin- und herschaltet
		double naehe = klon.geschaetzt(ziel);
		// Example with reach 2: melee starts at distance 2 or less and holds until the distance
		// exceeds 3.4.
		double reichweite = Math.max(klon.reichweite(), NAHKAMPF) + (nah ? LOESEN : 0.0);
		nah = naehe <= reichweite;
		if (nah) nahkampf(ziel); else hineingehen(ziel, klon.method_5858(ziel));
	}

	/**
	 * Soll er zurückweichen oder weiterkämpfen?
	 */
	private void entscheiden() {
		// Example with 20 max health: a retreat starts below 7 and lasts until 14 is reached.
		float anteil = klon.method_6032() / klon.method_6063();
		float leben = klon.method_6032();
		// nach einem abgebrochenen Rückzug kämpft er eine Weile ohne Rückzug
		if (keinRueckzug > 0) {
			keinRueckzug--;
			lebenZuletzt = leben;
			weicht = false;
			return;
		}
		// The 0.0001 margin keeps float noise from counting as a hit or a heal.
		if (weicht) {
			// jeder Treffer auf dem Rückzug zählt
			if (leben < lebenZuletzt - 0.0001) verfolgt++;
			// heilt er, beginnt die Zeitgrenze des Rückzugs von vorn
			if (leben > lebenZuletzt + 0.0001) rueckzugDauer = 0; else rueckzugDauer++;
			lebenZuletzt = leben;
			// After 2 hits or 240 ticks without healing, the retreat is dropped for KEIN_RUECKZUG
			// ticks.
			if (verfolgt >= EINGEHOLT || rueckzugDauer >= RUECKZUG_GRENZE) {
				weicht = false;
				keinRueckzug = KEIN_RUECKZUG;
				return;
			}
			// The retreat goes on only while food is still held.
			weicht = anteil < ERHOLT && klon.hat(KlonWerkzeug.ESSEN);
			return;
		}
		lebenZuletzt = leben;
		// zurückziehen nur, wenn er etwas zu essen hat
		boolean bricht = anteil < ANGESCHLAGEN && klon.hat(KlonWerkzeug.ESSEN);
		// The hit counter, the retreat's duration and the meal are reset only when a new retreat
		// begins.
		if (bricht) { verfolgt = 0; rueckzugDauer = 0; isst = false; }
		weicht = bricht;
	}

	private void zurueckweichen(class_1309 ziel) {
		// isst er schon, bricht er erst ab, wenn das Ziel näher als MAHLZEIT_ABBRUCH kommt
		double abstand = klon.method_5858(ziel);
		// Distances are compared squared, against 36 before eating and against 12.25 while eating.
		// The clone starts eating beyond 6 blocks and keeps eating down to 3.5.
		double will = isst ? MAHLZEIT_ABBRUCH : ESSEN_AB;
		if (abstand <= will * will) {
			isst = false;
			// Any item in use is stopped before running off.
			if (klon.method_6115()) klon.method_6021();
			klon.rennenWollen();
			wegVon(ziel);
			return;
		}
		isst = true;
		klon.greifen(KlonWerkzeug.ESSEN);
		// Use starts only if not already running and the hand holds something.
		if (!klon.method_6115() && !klon.method_6047().method_7960()) {
			klon.method_6019(class_1268.field_5808);
		}
		// nichts mehr zu essen: Rückzug abbrechen, zurück zur Waffe
		if (klon.method_6047().method_7960()) { isst = false; weicht = false; klon.greifen(KlonWerkzeug.WAFFE); return; }
		// Shares the 5-tick path countdown with hineingehen.
		wegVon(ziel);
	}

	private void wegVon(class_1309 ziel) {
		// Paths are set at most every fifth tick.
		if (--wegRechnung > 0) return;
		wegRechnung = 5;
		// geradewegs vom Ziel weg
		class_243 weg = klon.method_19538().method_1020(ziel.method_19538());
		// If the clone stands on the target, normalizing has no direction, so no path is set.
		if (weg.method_37268() < 0.0001) return;
		// The point lies ABSTAND blocks straight away from the target.
		class_243 hin = klon.method_19538().method_1019(weg.method_1029().method_1021(ABSTAND));
		klon.method_5942().method_6337(hin.field_1352, hin.field_1351, hin.field_1350, 1.0);
	}

	private void hineingehen(class_1309 ziel, double entfernung) {
		// Anlauf nutzen wenn er weit genug weg ist
		if (entfernung > ANLAUF_AB * ANLAUF_AB) {
			// The distance is squared, so running starts beyond 25, which is 5 blocks.
			klon.rennenWollen();
		}

		if (--wegRechnung > 0) return;
		wegRechnung = 5;
		klon.method_5942().method_6335(ziel, 1.0);
	}

	private void nahkampf(class_1309 ziel) {
		// im Nahkampf bewegt er sich selbst, nicht über den Navigator
		klon.method_5942().method_6340();

		// lohnt ein Fegehieb, bleibt er dafür stehen
		stemmt = stemmen(ziel);
		if (stemmt) {
			klon.method_5962().method_6243(0, 0);
			klon.zielen(ziel);
			schlagen(ziel);
			return;
		}

		// seitlich um das Ziel kreisen, die Seite wechselt nach einer zufälligen Zeit
		if (--seiteWartet <= 0) {
			// The side flips after 20 to 49 ticks.
			seiteWartet = SEITE_KURZ + klon.method_59922().method_43048(SEITE_LANG - SEITE_KURZ);
			seite = -seite;
		}
		double entfernung = klon.geschaetzt(ziel);
		double reichweite = klon.reichweite();
		// Example with reach 3: backs off below 1.2 and advances beyond 2.7.
		float voran = 0f;
		// zu nah: etwas zurück, zu weit: etwas vor
		if (entfernung < reichweite * ZU_NAH) voran = -0.5f;
		else if (entfernung > reichweite * GUT) voran = 0.6f;
		klon.method_5962().method_6243(voran, seite);
		klon.zielen(ziel);

		schlagen(ziel);
	}

	/**
	 * Der Hieb, sobald die Abklingzeit um ist; während sie läuft, deckt er sich
	 * oder springt kurz vor dem Hieb.
	 */
	private void schlagen(class_1309 ziel) {
		int wartet = klon.angriffsRest();
		if (wartet > 0) {
			// Cover is taken only if angriffsTakt is at least 9.
			if (wartet > SPRUNG_VOR) {
				// deckt sich, wenn die Wartezeit lang genug ist
				if (klon.angriffsTakt() - SPRUNG_VOR >= DECKUNG_LOHNT) klon.deckungWollen();
			} else if (wartet == SPRUNG_VOR && !stemmt && springt() && klon.method_24828()) {
				// Sprung, damit der Hieb im Fallen landet
				klon.method_5993().method_6233();
			}
			// A jump happens only at exactly 4 ticks left, on the ground, when not bracing, in 6
			// of 10 cases.
			return;
		}
		// The random pause counts down only after the cooldown is over.
		if (troedeln > 0) { troedeln--; return; }
		if (klon.method_5985().method_6369(ziel) && klon.traut(ziel)) {
			boolean imVisier = klon.imVisier(ziel);
			// ohne Ziel im Visier wartet er eine Weile, dann schlägt er trotzdem (ins Leere)
			if (!imVisier && ++geduld <= GEDULD) return;
			// Without the target in sight, the clone waits up to GEDULD tries. On the ninth it
			// swings anyway and only uses up the attack.
			geduld = 0;
			troedeln = klon.method_59922().method_43048(TROEDELN);
			klon.method_6104(class_1268.field_5808);
			if (imVisier) klon.method_6121(ziel); else klon.angriffVerbraucht();
		}
	}

	/** Springt er vor dem Hieb? (in SPRINGT von zehn Fällen) */
	private boolean springt() {
		// method_43048(10) gives 0 to 9, so values 0 to 5 mean a jump.
		return klon.method_59922().method_43048(10) < SPRINGT;
	}

	/** Bleibt er für einen Fegehieb stehen? Nur mit Schwert, kurz vor dem Hieb und wenn Fegen lohnt. */
	private boolean stemmen(class_1309 ziel) {
		return klon.method_6047().method_7909() instanceof class_1829
				&& klon.angriffsRest() <= STEMMEN_AB
				&& klon.fegenLohnt(ziel);
	}
}

/*
 * Defines a clone mob that takes a player's name, owner UUID and handedness, fights with a
 * player-style melee hit or bow shots, and can drop into a sheep disguise. Goals are registered
 * twice over, each wrapped by mensch or tier, so the human set and the sheep set share the two
 * goal selectors. Each tick method_5773 resets the per-tick turn budget and water flags, checks
 * the disguise, updates perception, runs the superclass tick, then on the server drives the split
 * glide, item pickup and social state. Goals ask for sprinting, sneaking or a shield only for the
 * current tick through rennenWollen, schleichenWollen and deckungWollen; method_5958 acts on those
 * wishes and then clears them. Owner and split countdown live in tracked data, while guardian
 * flag, owner, backpack and social state go through the save tag.
 */
package com.example.entity;

import com.example.TemplateMod;
import com.example.effect.SchafVerwandlung;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1391;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1531;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1675;
import net.minecraft.class_1744;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2616;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2743;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_39;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_4174;
import net.minecraft.class_4255;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

/**
 * Three helpers (rucksack, sozial, zug) are built with this entity and live as long as it does;
 * most per-tick fields below are reset in method_5773 or cleared at the end of method_5958.
 */
public class KlonEntity extends class_1314 implements class_1603 {
	/** Wie lange das Teilen dauert. */
	public static final int SPLIT_TICKS = 20;

	/**
	 * Tracked key for the owner UUID, empty by default; written by copyAppearanceOf and
	 * method_5749 and read through getOwnerUuid.
	 */
	private static final class_2940<Optional<UUID>> OWNER = class_2945.method_12791(KlonEntity.class, class_2943.field_13313);
	/**
	 * Tracked split countdown: beginSplit sets it to SPLIT_TICKS, tickSplit lowers it by one per
	 * server tick, and isSplitting and getSplitProgress read it on both sides.
	 */
	private static final class_2940<Integer> SPLIT_REMAINING = class_2945.method_12791(KlonEntity.class, class_2943.field_13327);

	/** Ab dieser Entfernung greift er zum Bogen. */
	private static final float BOGEN_AB = 4.5F;

	/**
	 * Horizontal growth of the pickup box in aufheben.
	 */
	private static final double GRIFF = 1.0;
	/**
	 * Vertical growth of the same pickup box.
	 */
	private static final double GRIFF_HOCH = 0.5;

	private static final int ABSATZ = 3;

	/** So viele Takte seiner Fahrt voraus prüft er auf einen Abgrund. */
	private static final int VORAUS = 4;
	/** Wie weit sich der Leib je Takt höchstens dreht. */
	private static final float SCHULTER = 30.0F;

	/** Wie weit der Blick im Kampf vom Leib abweichen darf. */
	private static final float SCHRAEG_KAMPF = 25.0F;

	/** Wie weit er sich je Takt höchstens drehen darf. */
	static final float STEUER = 20.0F;

	/** Wie schnell der Leib im Stand dem Kopf nachzieht. */
	private static final float NACHZIEHEN = 0.06F;

	/** Wie viele Takte er nach dem Schwimmen noch weiterrennt. */
	private static final int ZUG_NACH = 8;

	/** Tempoabzug beim Schleichen. */
	private static final class_2960 GEDUCKT = TemplateMod.id("klon_geduckt");
	/** Ab dieser Angriffsstärke zählt ein Schlag als voll. */
	private static final float VOLL = 0.9F;

	/** Zusätzlicher Rückstoß, wenn er im Rennen zuschlägt. */
	private static final double ANLAUF_WUCHT = 1.0;

	/** Wie weit der Schwung um das Ziel herum reicht. */
	private static final double FEGEN_RAND = 1.0;
	/**
	 * Vertical growth of the sweep box around the target; FEGEN_RAND is the horizontal growth.
	 */
	private static final double FEGEN_HOCH = 0.25;
	/**
	 * Compared against method_5858, a squared distance, so sweep victims must be closer than 3
	 * blocks to the clone itself.
	 */
	private static final double FEGEN_WEIT = 9.0;

	/** Ab so viel Schaden zeigt er Schadenspartikel. */
	private static final float MARKEN_AB = 2.0F;

	/** So lange bleibt der Schild gesperrt, wenn ein Hieb ihn ausgeschaltet hat. */
	private static final int SCHILD_SPERRE = 100;

	/** Ab so viel Schaden nutzt sich der Schild ab. */
	private static final float SCHILD_ZAEHLT = 3.0F;

	/** Statusbyte, das den Clients den ausgeschalteten Schild meldet. */
	private static final byte SCHILD_WEG = 30;

	/** Wie weit sein Zielen zittert, in Grad, und wie schnell und oft sich das Zittern ändert. */
	private static final float ZITTERN = 2.0F;
	/**
	 * Fraction of the remaining gap the jitter closes each tick, so it glides toward a new goal
	 * instead of jumping.
	 */
	private static final float ZITTERN_EILE = 0.12F;
	/**
	 * A new jitter goal is drawn every ZITTERN_TAKT plus a random count below ZITTERN_TAKT ticks,
	 * i.e. 12 to 23 ticks.
	 */
	private static final int ZITTERN_TAKT = 12;

	/** Wie viele Takte er der Bewegung des Ziels vorhält. */
	private static final double VORHALT = 2.0;

	/** Wie viele Takte er hinter dem zurückbleibt, was das Ziel wirklich tut, und wie oft sich das ändert. */
	private static final int VERZUG_MIN = 2;
	/**
	 * The delay is drawn as VERZUG_MIN plus a random count below VERZUG_MAX - VERZUG_MIN + 1,
	 * giving 2 to 4; with a five-entry track a delay of 5 would wrap back to the newest entry.
	 */
	private static final int VERZUG_MAX = 4;
	/**
	 * The delay is redrawn every 20 to 39 ticks.
	 */
	private static final int VERZUG_TAKT = 20;

	/** Wie weit er sich bei der Entfernung verrechnet und wie rasch sich der Fehler ändert. */
	private static final double SCHAETZ_FEHLER = 0.15;
	/**
	 * Per-tick share by which the distance error moves toward its current goal.
	 */
	private static final float SCHAETZ_EILE = 0.08F;
	/**
	 * A new distance-error goal comes every 18 to 35 ticks.
	 */
	private static final int SCHAETZ_TAKT = 18;

	/** Flugbahn eines Pfeils: Tempo, Streuung, Abschuss unter dem Auge, Luftwiderstand, Schwere, höchste Flugdauer. */
	private static final float PFEIL_TEMPO = 3.0F;
	/**
	 * Divergence handed to the shot; the other arrow constants only feed the aiming simulation in
	 * einschlag.
	 */
	private static final float PFEIL_STREUUNG = 1.0F;
	/**
	 * Launch height below the eye that anlegen subtracts before solving for the arc.
	 */
	private static final double PFEIL_AUGE = 0.1;
	/**
	 * Each simulated tick multiplies both velocity parts by this drag.
	 */
	private static final double PFEIL_LUFT = 0.99;
	/**
	 * Each simulated tick subtracts this from the vertical velocity after drag.
	 */
	private static final double PFEIL_SCHWERE = 0.05;
	/**
	 * Simulation stops after this many ticks and reports the last height reached.
	 */
	private static final int PFEIL_FLUG = 80;

	/** Wohin er beim Auftauchen schaut. */
	private static final double AUFTAUCH_WEIT = 3.0;
	/**
	 * auftauchen looks at a point this far above the eye and AUFTAUCH_WEIT ahead along the yaw.
	 */
	private static final double AUFTAUCH_HOCH = 2.0;

	/** Unter so viel Luft schwimmt er zum Atmen nach oben. */
	private static final int LUFT_KNAPP = 100;

	/** Wie weit vor sich er nach einem Ufer sucht, wie hoch der Fuß ansetzt und wie hoch das Ufer sein darf. */
	private static final double UFER_VORAUS = 0.25;
	/**
	 * Probe starts this far above the feet so a block level with the feet is not missed through
	 * rounding.
	 */
	private static final double UFER_FUSS = 0.05;
	/**
	 * ufer scans layers 0 to UFER_HOCH, i.e. four blocks; abgrundBei checks UFER_HOCH + 1 layers
	 * below.
	 */
	private static final int UFER_HOCH = 3;

	/** Tempo und Blickweite als Schaf. */
	private static final double SCHAF_PANIK = 1.25;
	/**
	 * Speeds handed to the sheep goals for panic, temptation and wandering.
	 */
	private static final double SCHAF_LOCKEN = 1.1;
	/**
	 * Wandering speed for the sheep wander goal.
	 */
	private static final double SCHAF_STROLCH = 1.0;
	/**
	 * Look range for the sheep's player-watching goal.
	 */
	private static final float SCHAF_BLICK = 6.0F;

	/**
	 * Ticks since the last swing; raised in method_6007, reset by angriffVerbraucht, and turned
	 * into a strength by angriffStaerke.
	 */
	private int angriffsUhr;
	/**
	 * Growth of field_5973 over the last tick; method_6121 only sweeps while this stays below
	 * method_6029.
	 */
	private float schritt;
	/**
	 * Previous field_5973 so schritt can be taken as a difference.
	 */
	private float wegZuletzt;
	/**
	 * Ticks left before the shield may be raised again; set in method_6090 and counted down in
	 * method_6007.
	 */
	private int schildSperre;

	/** Ob er gerade als Schaf getarnt ist. */
	private boolean getarnt;

	/** Ob er in diesem Takt zum Luftholen aufsteigen will. */
	private boolean kopfHoch;

	/** Ob er in diesem Takt ans Ufer springen will. */
	private boolean hinaus;
	/**
	 * Start and end of the split glide; only beginSplit sets them and they are not saved, so after
	 * a reload the countdown runs without moving him.
	 */
	private class_243 splitFrom;
	/**
	 * End point of the split glide, 0.9 blocks sideways of splitFrom.
	 */
	private class_243 splitTo;
	/**
	 * Saved as "Guardian"; makes fellow guardians of the same owner allies and keeps the owner out
	 * of method_5980.
	 */
	private boolean guardian;

	/** Wie weit er sich in diesem Takt schon gedreht hat. */
	private float gedreht;

	/** Wie lange er nach dem Schwimmen noch weiterrennt. */
	private int zugNach;

	/** Wünsche für diesen Takt; danach werden sie verworfen. */
	private boolean laufwunsch;
	private boolean schleichwunsch;
	private boolean deckungswunsch;

	/** Das Zittern beim Zielen, seitlich und in der Höhe. */
	private float zielSeit;
	private float zielHoch;

	/** Wohin das Zittern gerade strebt. */
	private float zielSeitNach;
	private float zielHochNach;

	/** Die letzten Stellungen und Tempi des Ziels. */
	private final class_243[] spur = new class_243[5];
	/**
	 * Target velocities kept in step with spur, same index.
	 */
	private final class_243[] spurTempo = new class_243[5];
	/**
	 * Index of the newest entry in the ring.
	 */
	private int spurAn;
	/**
	 * Entity id whose track is stored; -1 when there is no target, which forces a refill on the
	 * next target.
	 */
	private int spurWer = -1;

	/** So viele Takte hinkt er der Spur hinterher. */
	private int verzug = 2;
	/**
	 * Ticks until verzug is redrawn.
	 */
	private int verzugWartet;

	/** Sein Schätzfehler bei der Entfernung. */
	private float schaetzt;
	/**
	 * Goal of the distance error in [-1, 1]; schaetzt creeps toward it.
	 */
	private float schaetztNach;
	/**
	 * Ticks until a new goal for the distance error is drawn.
	 */
	private int schaetztWartet;

	/**
	 * Backpack that supplies arrows, tools and drops; saved with the registry lookup.
	 */
	private final KlonRucksack rucksack = new KlonRucksack(this);
	private final KlonSozial sozial = new KlonSozial(this);
	private final KlonZug zug = new KlonZug(this);

	/**
	 * Navigation flag and the node penalty set here are the human-form values; tarnungPruefen
	 * flips them while disguised and restores them afterward.
	 */
	public KlonEntity(class_1299<? extends KlonEntity> type, class_1937 level) {
		super(type, level);
		method_5971();
		// Same flag tarnungPruefen sets to false while he is a sheep.
		if (method_5942() instanceof class_1409 wege) wege.method_6363(true);
		// Penalty 0 in human form; tarnungPruefen sets -1 while disguised.
		method_5941(class_7.field_23, 0);
		method_5942().method_6354(true);
		// Both control fields are replaced with KlonBlick and KlonGang, which receive this entity.
		field_6206 = new KlonBlick(this);
		field_6207 = new KlonGang(this);
	}

// ═══════════════════════════════════════════════════════════════════
//  BEWEGUNG
// ═══════════════════════════════════════════════════════════════════

	protected class_1408 method_5965(class_1937 level) {
		// KlonWege supplies his path navigation.
		return new KlonWege(this, level);
	}

	/**
	 * Gives two extra pose sizes: the sneak pose 0.6 by 1.5 with eye at 1.27, and three low poses
	 * 0.6 by 0.6 with eye at 0.4; haltung and passt depend on these boxes.
	 */
	@Override
	protected class_4048 method_55694(class_4050 pose) {
		return switch (pose) {
			case field_18081 -> class_4048.method_18384(0.6F, 1.5F).method_55685(1.27F);
			case field_18079, field_18077, field_18080 -> class_4048.method_18384(0.6F, 0.6F).method_55685(0.4F);
			default -> super.method_55694(pose);
		};
	}

	/**
	 * reichweite reads the 3.0 entry and blockReichweite the 4.5 entry; the two attributes added
	 * without a value, read by angriffsTakt and fegen, keep their defaults.
	 */
	public static class_5132.class_5133 createAttributes() {
		return class_1308.method_26828()
			.method_26868(class_5134.field_23716, 20)
			.method_26868(class_5134.field_23719, 0.1D)
			.method_26868(class_5134.field_23721, 1.0D)
			.method_26868(class_5134.field_23717, 32)
			.method_26868(class_5134.field_47759, 3.0D)
			.method_26868(class_5134.field_47758, 4.5D)
			.method_26867(class_5134.field_23723)
			.method_26867(class_5134.field_51577);
	}

// ═══════════════════════════════════════════════════════════════════
//  GEHIRN
// ═══════════════════════════════════════════════════════════════════

	protected void method_5959() {
		// Gefahr
		this.field_6201.method_6277(1, mensch(new KlonGefahrGoal(this)));
		// Schießen und Kämpfen
		this.field_6201.method_6277(2, mensch(new KlonSchussGoal(this)));
		// Shooting and melee share priority 2, so which one runs depends on their own start
		// conditions.
		this.field_6201.method_6277(2, mensch(new KlonKampfGoal(this)));
		// Ausrüsten
		this.field_6201.method_6277(3, mensch(new KlonAusruestenGoal(this)));

		// Beute und Folgen
		this.field_6201.method_6277(4, mensch(new KlonBeuteGoal(this)));
		// Owner following sits above the door goal at 6.
		this.field_6201.method_6277(5, mensch(new KlonFollowOwnerGoal(this, 1.0)));
		this.field_6201.method_6277(6, mensch(new class_4255(this, true)));

		// Sozial
		this.field_6201.method_6277(7, mensch(new KlonBundGoal(this)));
		// Social goals follow at 7 to 10 after loot and following.
		this.field_6201.method_6277(8, mensch(new KlonTruppGoal(this)));
		this.field_6201.method_6277(9, mensch(new KlonEssenGoal(this)));
		this.field_6201.method_6277(10, mensch(new KlonWegGoal(this)));

		// Regler
		this.field_6201.method_6277(11, mensch(new KlonAufmerksamkeitGoal(this)));
		// Attention and humanlike behavior regulators sit at the lowest priorities.
		this.field_6201.method_6277(12, mensch(new KlonMenschlichGoal(this)));

		// Sheep goals enter the same selector with overlapping priorities; the tier wrapper keeps
		// them apart from the mensch ones.
		registerSchafGoals();

		// Ziele
		this.field_6185.method_6277(1, mensch(new class_1399(this)));
		// Target goals: revenge first, then the two guard targets, hostile mobs of class_1588,
		// assistance and enemies.
		this.field_6185.method_6277(2, mensch(new KlonGuardTargetGoal(this, true)));
		this.field_6185.method_6277(3, mensch(new KlonGuardTargetGoal(this, false)));
		this.field_6185.method_6277(4, mensch(new class_1400<>(this, class_1588.class, true)));
		this.field_6185.method_6277(5, mensch(new KlonBeistandGoal(this)));
		this.field_6185.method_6277(6, mensch(new KlonFeindGoal(this)));
	}

	/**
	 * Panic, temptation by item field_8861, grazing, wandering and watching players, all wrapped
	 * by tier.
	 */
	private void registerSchafGoals() {
		this.field_6201.method_6277(0, tier(new class_1347(this)));
		this.field_6201.method_6277(1, tier(new class_1374(this, SCHAF_PANIK)));
		this.field_6201.method_6277(3, tier(new class_1391(this, SCHAF_LOCKEN, stack -> stack.method_31574(class_1802.field_8861), false)));
		this.field_6201.method_6277(5, tier(new KlonGrasenGoal(this)));
		this.field_6201.method_6277(6, tier(new class_1394(this, SCHAF_STROLCH)));
		this.field_6201.method_6277(7, tier(new class_1361(this, class_1657.class, SCHAF_BLICK)));
		this.field_6201.method_6277(8, tier(new class_1376(this)));
	}

	/** Ziele, die nur gelten, solange er nicht getarnt ist. */
	private class_1352 mensch(class_1352 goal) {
		return KlonTarnGoal.mensch(this, goal);
	}

	/** Ziele, die nur gelten, solange er als Schaf getarnt ist. */
	private class_1352 tier(class_1352 goal) {
		return KlonTarnGoal.tier(this, goal);
	}

	/**
	 * Owner starts empty and the split counter at 0, so a fresh clone is neither owned nor
	 * splitting.
	 */
	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(OWNER, Optional.empty());
		builder.method_56912(SPLIT_REMAINING, 0);
	}

	/**
	 * Runs every tick before super: advances the attack clock and the shield lockout and records
	 * how far he walked since the last call.
	 */
	@Override
	public void method_6007() {
		method_6119();
		angriffsUhr++;
		if (schildSperre > 0) schildSperre--;
		schritt = field_5973 - wegZuletzt;
		wegZuletzt = field_5973;
		super.method_6007();
	}

	/**
	 * Only sources for which method_5514 is true are rescaled: 6 damage becomes 0 on field_5801,
	 * min(4, 6) = 4 on field_5805 and 9 on field_5807; a zero amount returns false without
	 * reaching super.
	 */
	@Override
	public boolean method_5643(class_1282 quelle, float schaden) {
		if (quelle.method_5514()) { // Schaden skaliert mit dem Schwierigkeitsgrad wie beim Spieler
			schaden = switch (method_37908().method_8407()) {
				case field_5801 -> 0;
				case field_5805 -> Math.min(schaden / 2 + 1, schaden);
				case field_5807 -> schaden * 3 / 2;
				default -> schaden;
			};
		}
		// A zero result after rescaling is refused here, so super never sees zero damage.
		if (schaden == 0) return false;
		return super.method_5643(quelle, schaden);
	}

	/**
	 * When the attacker's method_42149 is true the shield is lowered, locked for SCHILD_SPERRE
	 * ticks, and clients are told through status byte SCHILD_WEG.
	 */
	@Override
	protected void method_6090(class_1309 angreifer) {
		super.method_6090(angreifer);
		if (!angreifer.method_42149()) return;
		// Der Hieb schaltet den Schild eine Weile aus
		schildSperre = SCHILD_SPERRE;
		method_6021();
		method_37908().method_8421(this, SCHILD_WEG);
	}

// ═══════════════════════════════════════════════════════════════════
//  KAMPF
// ═══════════════════════════════════════════════════════════════════

	public float angriffsTakt() {
		return (float) (1 / method_45325(class_5134.field_23723) * 20.0);
	}

	/**
	 * With 12.5 ticks per swing, 6 ticks since the last swing give (6.5) / 12.5 = 0.52, and 12 or
	 * more give 1.
	 */
	public float angriffStaerke() {
		return class_3532.method_15363((angriffsUhr + 0.5F) / angriffsTakt(), 0, 1);
	}

	/**
	 * Whole ticks until full strength, rounded up: 12.5 - 6 = 6.5 gives 7, never below 0.
	 */
	public int angriffsRest() {
		return Math.max(0, class_3532.method_15386(angriffsTakt() - angriffsUhr));
	}

	public void angriffVerbraucht() {
		angriffsUhr = 0;
	}

	/**
	 * Outside the disguise, every speed change also sets method_5930 to 1, the same setter abgrund
	 * sets to 0 to stop him.
	 */
	@Override
	public void method_6125(float tempo) {
		super.method_6125(tempo);
		if (!getarnt) method_5930(1F);
	}

	/** Im Schwimmen folgt er mit der Höhe seinem Blick. */
	@Override
	public void method_6091(class_243 richtung) {
		if (method_5681() && !method_5765()) {
			double hoch = method_5720().field_1351;
			var eile = hoch < -0.2 ? 0.085 : 0.06;
			if (hoch <= 0 || field_6282 || wasserUeberKopf() ) {
				class_243 fahrt = method_18798();
				method_18799(fahrt.method_1031(0, (hoch - fahrt.field_1351) * eile, 0));
			}
		}
		super.method_6091(richtung);
	}

	/**
	 * Dreht den Leib in Raten zum Blick, beim Gehen zur Laufrichtung, und hält den Kopf
	 * innerhalb der Drehgrenze.
	 */
	@Override
	protected float method_6031(float zielKoerper, float schrittWeite) {
		if (getarnt) return super.method_6031(zielKoerper, schrittWeite);
		if (isSplitting()) {
			kopfHalten();
			return 0;
		}

		float vorher = field_6283;
		boolean geht = geht();
		float grenze = method_6510() ? SCHRAEG_KAMPF : method_53964();
		float soll = vorher + class_3532.method_15393(zielKoerper - vorher) * 0.3F;
		float fuehrt = geht ? method_36454() : field_6241;
		float versatz = class_3532.method_15393(fuehrt - soll);
		if (Math.abs(versatz) > grenze) {
			soll += versatz - class_3532.method_17822(versatz) * grenze; // Zieht sich bis an die Grenze ran
		} else if (!geht) {
			soll += versatz * NACHZIEHEN; // Im Stand zieht der Leib langsam nach
		}

		field_6283 = vorher + class_3532.method_15363(class_3532.method_15393(soll - vorher), -SCHULTER, SCHULTER);

		// Standing on the server, the yaw follows the body through drehen and so spends the shared
		// turn budget.
		if (!geht && !method_37908().field_9236) drehen(field_6283);
		kopfHalten();
		float rueck = class_3532.method_15393(method_36454() - field_6283);
		// A yaw more than 90 degrees from the body reverses the step value, so the walk animation
		// runs backward.
		return rueck < -90 || rueck >= 90 ? schrittWeite * -1 : schrittWeite; // Rückwärts laufen
	}

	// Beim Teilen bewegen sich die Beine nicht
	@Override
	protected void method_48565(float bewegt) {
		super.method_48565(isSplitting() ? 0 : bewegt);
	}

	/**
	 * Horizontal movement since the last tick above 0.05 blocks counts as walking.
	 */
	private boolean geht() {
		double dx = method_23317() - field_6014;
		double dz = method_23321() - field_5969;
		return dx * dx + dz * dz > 0.05f * 0.05f;
	}

	/** Hält den Kopf innerhalb der Drehgrenze zum Leib. */
	public void kopfHalten() {
		float grenze = method_53964();
		field_6241 = field_6283 + class_3532.method_15363(class_3532.method_15393(field_6241 - field_6283), -grenze, grenze);
	}

// ═══════════════════════════════════════════════════════════════════
//  ZIELEN UND BLICK
// ═══════════════════════════════════════════════════════════════════

	/** Dreht ihn zum Ziel hin. */
	public void zielen(class_1297 ziel) {
		double dx = ziel.method_23317() - method_23317();
		double dz = ziel.method_23321() - method_23321();
		if (dx * dx + dz * dz < 1.0E-8) return;
		drehen((float) (class_3532.method_15349(dz, dx) * 57.295776F) - 90);
	}

	/** Dreht ihn zur Richtung, höchstens um das, was ihm in diesem Takt noch bleibt. */
	void drehen(float soll) {
		float uebrig = STEUER - gedreht;
		if (uebrig <= 0) return;
		float schritt = class_3532.method_15363(class_3532.method_15393(soll - method_36454()), -uebrig, uebrig);
		gedreht += Math.abs(schritt);
		method_36456(method_36454() + schritt);
	}

	/**
	 * Head limit: 15 while method_6039 is true, else 50; also the head rotation reported in human
	 * form.
	 */
	protected float method_53964() {
		return method_6039() ? 15 : 50;
	}

	@Override
	public int method_5986() {
		return getarnt ? super.method_5986() : (int) method_53964();
	}

	@Override
	public int method_5978() {
		return getarnt ? super.method_5978() : 90;
	}

	/**
	 * Stores the player's UUID as owner, copies the name with the visible flag on, and sets
	 * handedness from whether the player's main arm equals field_6182.
	 */
	public void copyAppearanceOf(class_1657 player) {
		field_6011.method_12778(OWNER, Optional.of(player.method_5667()));
		method_5665(player.method_5477());
		method_5880(true);
		method_5937(player.method_6068() == class_1306.field_6182);
	}

	public double reichweite() {
		return method_45325(class_5134.field_47759);
	}

	public double blockReichweite() {
		return method_45325(class_5134.field_47758);
	}

	/**
	 * Compares squared distance from the eye to the hitbox with the squared reach, e.g. 3 gives 9,
	 * to avoid a root.
	 */
	public boolean inReichweite(class_1297 ziel) {
		double weit = reichweite();
		return ziel.method_5829().method_49271(method_33571()) < weit * weit;
	}

	/** Abstand vom Auge zur Hitbox des Ziels. */
	public double naehe(class_1297 ziel) {
		return Math.sqrt(ziel.method_5829().method_49271(method_33571()));
	}

// ═══════════════════════════════════════════════════════════════════
//  WAHRNEHMUNG
// ═══════════════════════════════════════════════════════════════════

	private void wahrnehmen() {
		if (--schaetztWartet <= 0) {
			schaetztWartet = SCHAETZ_TAKT + method_59922().method_43048(SCHAETZ_TAKT);
			schaetztNach = method_59922().method_43057() * 2 - 1;
		}
		schaetzt += (schaetztNach - schaetzt) * SCHAETZ_EILE;

		class_1309 ziel = method_5968();
		if (ziel == null) {
			spurWer = -1;
			return;
		}
		if (--verzugWartet <= 0) {
			verzugWartet = VERZUG_TAKT + method_59922().method_43048(VERZUG_TAKT);
			verzug = VERZUG_MIN + method_59922().method_43048(VERZUG_MAX - VERZUG_MIN + 1);
		}
		// A different target refills every slot with its current state so the delayed read never
		// returns another entity's data.
		if (spurWer != ziel.method_5628()) {
			// Neues Ziel: die ganze Spur mit der jetzigen Stellung füllen
			spurWer = ziel.method_5628();
			spurAn = 0;
			for (int i = 0; i < spur.length; i++) {
				spur[i] = ziel.method_19538();
				spurTempo[i] = ziel.method_18798();
			}
			return;
		}
		// Advances the ring and overwrites the oldest entry.
		spurAn = (spurAn + 1) % spur.length;
		spur[spurAn] = ziel.method_19538();
		spurTempo[spurAn] = ziel.method_18798();
	}

	/** Stelle in der Spur, die er gerade sieht. */
	private int spurStelle() {
		return (spurAn - verzug + spur.length) % spur.length;
	}

	/** Wo er {@code ziel} gesehen hat – nicht wo es jetzt ist. */
	public class_243 gesehen(class_1297 ziel) {
		return spurWer == ziel.method_5628() && spur[spurStelle()] != null ? spur[spurStelle()] : ziel.method_19538();
	}

	public class_243 gesehenesTempo(class_1297 ziel) {
		return spurWer == ziel.method_5628() && spurTempo[spurStelle()] != null ? spurTempo[spurStelle()] : ziel.method_18798();
	}

	/**
	 * Error stays within ±0.15 blocks and is never below zero: a true 2.9 with schaetzt 0.8 reads
	 * 3.02, so traut fails against a reach of 3.
	 */
	public double geschaetzt(class_1297 ziel) {
		return Math.max(0, naehe(ziel) + schaetzt * SCHAETZ_FEHLER);
	}

	public boolean traut(class_1297 ziel) {
		return geschaetzt(ziel) < reichweite();
	}

	public class_243 blickrichtung() {
		return method_5631(method_36455(), method_5791());
	}

	/** Ob sein Blick das Ziel in Reichweite trifft, ohne dass ein Block dazwischen ist. */
	public boolean imVisier(class_1297 ziel) {
		double weit = reichweite();
		class_243 auge = method_33571();
		class_243 bis = auge.method_1019(blickrichtung().method_1021(weit));
		class_3965 wand = method_37908().method_17742(new class_3959(auge, bis, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
		if (wand.method_17783() != class_239.class_240.field_1333) bis = wand.method_17784();
		return ziel.method_5829().method_1014(ziel.method_5871()).method_992(auge, bis).isPresent();
	}

	/**
	 * Looks at the target's middle height without arc correction.
	 */
	public void anschauen(class_1309 ziel) {
		blicken(ziel, ziel.method_23323(0.5));
	}

	/** Hält den Bogen so hoch, dass der Pfeil auf seiner Bahn die Mitte des Ziels trifft. */
	public void anlegen(class_1309 ziel) {
		class_243 sicht = gesehen(ziel);
		double dx = sicht.field_1352 - method_23317();
		double dz = sicht.field_1350 - method_23321();
		double weite = Math.sqrt(dx * dx + dz * dz);
		double mitte = sicht.field_1351 + (ziel.method_23323(0.5) - ziel.method_23318());
		double hoch = bogenhoehe(weite, mitte - (method_23320() - PFEIL_AUGE)); // Der Pfeil startet knapp unter dem Auge
		blicken(ziel, method_23320() + hoch);
	}

	/** Sucht die Zielhöhe, bei der die Pfeilbahn auf der gewünschten Höhe einschlägt. */
	private double bogenhoehe(double weite, double hoehe) {
		if (weite < 1.0E-4) return hoehe;
		double halten = hoehe;
		for (int i = 0; i < 3; i++) {
			halten += hoehe - einschlag(weite, halten);
		}
		return halten;
	}

	/** Fliegt die Pfeilbahn nach und gibt die Höhe bei der Weite zurück. */
	private static double einschlag(double weite, double hoehe) {
		double laenge = Math.sqrt(weite * weite + hoehe * hoehe);
		if (laenge < 1.0E-6) return hoehe;
		double vx = weite / laenge * PFEIL_TEMPO;
		double vy = hoehe / laenge * PFEIL_TEMPO;
		double x = 0, y = 0;
		for (int i = 0; i < PFEIL_FLUG; i++) {
			double vorX = x, vorY = y;
			x += vx;
			y += vy;
			if (x >= weite) return vorY + (y - vorY) * (weite - vorX) / (x - vorX);
			vx *= PFEIL_LUFT;
			vy = vy * PFEIL_LUFT - PFEIL_SCHWERE;
		}
		return y;
	}

	/**
	 * Ticks until a new jitter goal is drawn.
	 */
	private int zielWartet;
	/**
	 * Moves the jitter, then aims at the delayed position plus the target's velocity minus his
	 * own, times VORHALT ticks. Spread is tan(2 degrees) times distance, about 0.35 at 10 blocks,
	 * applied sideways along the horizontal perpendicular (-dz, dx) and vertically; hoehe is
	 * turned into an offset above the target's feet so it applies to the seen position.
	 */
	private void blicken(class_1309 ziel, double hoehe) {
		if (--zielWartet <= 0) {
			zielWartet = ZITTERN_TAKT + method_59922().method_43048(ZITTERN_TAKT);
			zielSeitNach = method_59922().method_43057() * 2 - 1;
			zielHochNach = method_59922().method_43057() * 2 - 1;
		}
		zielSeit += (zielSeitNach - zielSeit) * ZITTERN_EILE;
		zielHoch += (zielHochNach - zielHoch) * ZITTERN_EILE;
		class_243 sicht = gesehen(ziel);
		// Hält der Bewegung des Ziels vor
		class_243 zug = gesehenesTempo(ziel).method_1020(method_18798()).method_1021(VORHALT);
		double dx = sicht.field_1352 + zug.field_1352 - method_23317();
		double dz = sicht.field_1350 + zug.field_1350 - method_23321();
		double quer = Math.sqrt(dx * dx + dz * dz);
		double streuung = Math.tan(ZITTERN * 0.017453292F) * method_5739(ziel);
		// With no horizontal offset the sideways axis falls back to +x.
		double seitX = quer < 1.0E-4 ? 1 : -dz / quer;
		double seitZ = quer < 1.0E-4 ? 0 : dx / quer;
		double hinauf = hoehe - ziel.method_23318();
		method_5988().method_6230(sicht.field_1352 + zug.field_1352 + seitX * streuung * zielSeit, sicht.field_1351 + hinauf + zug.field_1351 + streuung * zielHoch, sicht.field_1350 + zug.field_1350 + seitZ * streuung * zielSeit, SCHULTER, method_5978());
	}


	/** Schlägt wie ein Spieler zu: mit Krit, Anlauf, Schwung und Verzauberungen. */
	public boolean method_6121(class_1297 ziel) {
		if (!ziel.method_5732() || ziel.method_5698(this)) return false;
		float staerke = angriffStaerke();
		boolean voll = staerke > VOLL;
		boolean kritisch = voll && field_6017 > 0 && !method_24828() && !method_6101() && !method_5799() && !method_6059(class_1294.field_5919) && !method_5765() && !method_5624() && ziel instanceof class_1309;
		boolean rannte = voll && method_5624();
		boolean fegt = voll && !kritisch && !rannte && method_24828()
			&& schritt < method_6029() && method_6047().method_7909() instanceof class_1829;

		// The clock resets before the damage call, so a refused hit still costs the full swing.
		angriffVerbraucht();
		class_1282 quelle = schlagQuelle();
		class_1799 waffe = method_6047();

		float grund = (float) method_45325(class_5134.field_23721);
		// Only the enchantment bonus is kept here; on the client verzaubert returns the input,
		// making it 0.
		float zauber = verzaubert(ziel, grund, quelle) - grund;
		grund *= 0.2F + staerke * staerke * 0.8F;
		zauber *= staerke;

		grund += waffe.method_7909().method_58403(ziel, grund, quelle);

		if (kritisch) grund *= 1.5F;
		if (rannte) klang(class_3417.field_14999);

		// Health before the hit feeds the damage-particle count below.
		float vorher = ziel instanceof class_1309 lebendes ? lebendes.method_6032() : 0;
		// Kept so the server copy of a hit player's velocity can be restored after the knockback
		// is sent.
		class_243 zielTempo = ziel.method_18798();
		if (!ziel.method_5643(quelle, grund + zauber)) {
			klang(class_3417.field_14914);
			return false;
		}
		// Knockback pushes along the yaw at half strength; afterward his own horizontal speed is
		// cut to 60 percent and sprinting ends.
		float wucht = method_59924(ziel, quelle) + (rannte ? (float) ANLAUF_WUCHT : 0);
		if (wucht > 0) {
			double sin = class_3532.method_15374(method_36454() * (float) (Math.PI / 180));
			double cos = class_3532.method_15362(method_36454() * (float) (Math.PI / 180));
			if (ziel instanceof class_1309 getroffenes) {
				getroffenes.method_6005(wucht * 0.5F, sin, -cos);
			} else {
				ziel.method_5762(-sin * wucht * 0.5, 0.1d, cos * wucht * 0.5);
			}
			method_18799(method_18798().method_18805(0.6, 1.0, 0.6));
			method_5728(false);
		}
		if (fegt) fegen(ziel, grund, staerke, quelle);
		// Den Rückstoß sofort an den getroffenen Spieler schicken
		if (ziel instanceof class_3222 getroffener && ziel.field_6037) {
			getroffener.field_13987.method_14364(new class_2743(ziel));
			ziel.field_6037 = false;
			ziel.method_18799(zielTempo);
		}
		if (kritisch) {
			klang(class_3417.field_15016);
			funken(ziel, 4);
		} else if (!fegt) {
			klang(voll ? class_3417.field_14840 : class_3417.field_14625);
		}
		if (zauber > 0) funken(ziel, 5);

		method_6114(ziel);
		if (method_37908() instanceof class_3218 level) class_1890.method_60107(level, ziel, quelle);
		abnutzen(waffe, ziel);
		if (ziel instanceof class_1309 lebendes && method_37908() instanceof class_3218 level) {
			// Health actually lost above MARKEN_AB spawns particles, half a particle per point: 6
			// lost gives 3.
			float weg = vorher - lebendes.method_6032();
			if (weg > MARKEN_AB) {
				level.method_14199(class_2398.field_11209, ziel.method_23317(), ziel.method_23323(0.5), ziel.method_23321(), (int) (weg * 0.5), 0.1, 0, 0.1, 0.2);
			}
		}

		return true;
	}

	/**
	 * Server only, for non-empty weapons on living targets; the weapon's method_59978 runs only
	 * when its method_7873 returns true.
	 */
	private void abnutzen(class_1799 waffe, class_1297 ziel) {
		if (method_37908().field_9236 || waffe.method_7960() || !(ziel instanceof class_1309 lebendes)) return;
		if (waffe.method_7909().method_7873(waffe, lebendes, this)) waffe.method_7909().method_59978(waffe, lebendes, this);
	}

	/**
	 * Only an active field_8255 item and hits of at least 3 count; durability drops by 1 +
	 * floor(damage), so 5.5 costs 6. A shield used up empties its hand, ends use and plays a
	 * sound.
	 */
	public void method_6056(float schaden) {
		class_1799 schild = method_6030();
		if (!schild.method_31574(class_1802.field_8255) || schaden < SCHILD_ZAEHLT) return;
		class_1268 hand = method_6058();
		schild.method_7970(1 + class_3532.method_15375(schaden), this, method_56079(hand));
		if (schild.method_7960()) {
			method_5673(method_56079(hand), class_1799.field_8037);
			method_6021();
			method_5783(class_3417.field_15239, 0.8F, 0.8F + method_37908().method_8409().method_43057() * 0.4F);
		}
	}

	/** Schwungangriff auf alle, die neben dem Ziel stehen. */
	private void fegen(class_1297 ziel, float schaden, float staerke, class_1282 quelle) {
		if (!(method_37908() instanceof class_3218 level)) return;
		float streifen = 1 + (float) method_45325(class_5134.field_51577) * schaden;
		for (class_1309 daneben : level.method_18467(class_1309.class, ziel.method_5829().method_1009(FEGEN_RAND, FEGEN_HOCH, FEGEN_RAND)) ) {
			if (!fegbar(daneben, ziel)) continue;
			daneben.method_6005(0.4d, class_3532.method_15374(method_36454() * (float) (Math.PI / 180)), -class_3532.method_15362(method_36454() * (float) (Math.PI / 180)));
			daneben.method_5643(quelle, class_1890.method_60120(level, method_59958(), daneben, quelle, streifen) * staerke);
			class_1890.method_60107(level, daneben, quelle);
		}
		klang(class_3417.field_14706);
		double vorX = -class_3532.method_15374(method_36454() * (float) (Math.PI / 180));
		double vorZ = class_3532.method_15362(method_36454() * (float) (Math.PI / 180));
		level.method_14199(class_2398.field_11227, method_23317() + vorX, method_23323(0.5), method_23321() + vorZ, 0, vorX, 0, vorZ, 0);
	}

	private class_1282 schlagQuelle() {
		return new class_1282(method_37908().method_30349().method_30530(class_7924.field_42534).method_40290(class_8111.field_42320), this);
	}

	/**
	 * On the client the damage comes back unchanged.
	 */
	private float verzaubert(class_1297 ziel, float schaden, class_1282 quelle) {
		return method_37908() instanceof class_3218 level ? class_1890.method_60120(level, method_59958(), ziel, quelle, schaden) : schaden;
	}

	/**
	 * Sends a class_2616 with kind 4 after a crit and 5 after enchantment damage to the target's
	 * trackers.
	 */
	private void funken(class_1297 ziel, int art) {
		if (!(method_37908() instanceof class_3218 level)) return;
		level.method_14178().method_18751(ziel, new class_2616(ziel, art));
	}

	/**
	 * Excludes himself, the target, allies by method_5722, armor stands whose method_6912 is true,
	 * and anything 3 or more blocks from him.
	 */
	private boolean fegbar(class_1309 daneben, class_1297 ziel) {
		return daneben != this
			&& daneben != ziel
			&& !method_5722(daneben)
			&& (!(daneben instanceof class_1531 gestell) || !gestell.method_6912())
			&& method_5858(daneben) < FEGEN_WEIT;
	}

	/** Ob neben dem Ziel jemand steht, den ein Schwung träfe. */
	public boolean fegenLohnt(class_1297 ziel) {
		for (class_1309 daneben : method_37908().method_18467(class_1309.class, ziel.method_5829().method_1009(FEGEN_RAND, FEGEN_HOCH, FEGEN_RAND))) {
			if (fegbar(daneben, ziel)) return true;
		}
		return false;
	}

	/**
	 * Server-only sound at his feet, volume and pitch 1.
	 */
	private void klang(class_3414 klang) {
		if (method_37908() instanceof class_3218 level) {
			level.method_43128(null, method_23317(), method_23318(), method_23321(), klang, class_3419.field_15248, 1, 1);
		}
	}

	/**
	 * Also heals half of the food's comp_2491 before the superclass handles eating: 6 heals 3.
	 */
	@Override
	public class_1799 method_18866(class_1937 level, class_1799 stack, class_4174 essen) {
		method_6025(essen.comp_2491() * 0.5F);
		return super.method_18866(level, stack, essen);
	}

// ═══════════════════════════════════════════════════════════════════
//  RUCKSACK
// ═══════════════════════════════════════════════════════════════════

	/** Schießt einen Pfeil aus dem Rucksack ab. */
	public void method_7105(class_1309 ziel, float zug) {
		class_1268 hand = class_1675.method_18812(this, class_1802.field_8102);
		class_1799 bogen = method_5998(hand);
		class_1799 pfeil = rucksack.pfeilNehmen();
		if (pfeil.method_7960()) return;

		class_1744 art = pfeil.method_7909() instanceof class_1744 eigen ? eigen : (class_1744) class_1802.field_8107;
		class_1665 geschoss = art.method_7702(method_37908(), pfeil, this, bogen);
		geschoss.method_7439(zug >= 1.0F);
		geschoss.method_24919(this, method_36455(), method_5791(), 0.0F, zug * PFEIL_TEMPO, PFEIL_STREUUNG);
		method_5783(class_3417.field_14600, 1, 1.0F / (method_59922().method_43057() * 0.4F + 1.2F) + zug * 0.5F);
		method_37908().method_8649(geschoss);
		bogen.method_7970(1, this, method_56079(hand));
	}

	/** Nimmt das Werkzeug in die Hand. */
	public void greifen(KlonWerkzeug art) {
		rucksack.greifen(art);
	}

	public boolean hat(KlonWerkzeug art) {
		return rucksack.hat(art);
	}

	public KlonRucksack rucksack() {
		return rucksack;
	}

	public KlonSozial sozial() {
		return sozial;
	}

	public KlonZug zug() {
		return zug;
	}

	/** Klone desselben Trupps und Wächter desselben Besitzers sind Verbündete. */
	@Override
	public boolean method_5722(class_1297 anderer) {
		if (anderer instanceof KlonEntity klon && KlonTrupp.gleich(this, klon)) return true;
		if (anderer instanceof KlonEntity klon && (guardian && klon.isGuardian() && getOwnerUuid().isPresent() && getOwnerUuid().equals(klon.getOwnerUuid()))) return true;
		return super.method_5722(anderer);
	}

	/** Spielt den Anziehklang für das Teil im Slot. */
	public void angezogen(class_1304 slot) {
		if (!(method_37908() instanceof class_3218 level)) return;
		level.method_60511(null, method_23317(), method_23318(), method_23321(), KlonRucksack.klang(method_6118(slot)), class_3419.field_15248, 1, 0.95F + method_59922().method_43057() * 0.1F);
	}

	public Optional<UUID> getOwnerUuid() {
		return field_6011.method_12789(OWNER);
	}

	/**
	 * Null when there is no owner or no player with that UUID in this world.
	 */
	public class_1657 getOwnerPlayer() {
		return getOwnerUuid().map(method_37908()::method_18470).orElse(null);
	}

	public boolean isGuardian() {
		return guardian;
	}

	public void setGuardian(boolean guardian) {
		this.guardian = guardian;
	}

	/**
	 * A guardian ignores a request to target its own owner; null and every other target pass
	 * through.
	 */
	@Override
	public void method_5980(class_1309 target) {
		if (guardian && target != null && target == getOwnerPlayer()) return;
		super.method_5980(target);
	}

	/**
	 * Beginnt das Teilen: der Klon gleitet vom Spieler aus seitlich weg.
	 */
	public void beginSplit(class_1657 player) {
		class_243 look = player.method_5720();
		class_243 sideways = new class_243(-look.field_1350, 0, look.field_1352);
		sideways = sideways.method_37268() < 1.0E-4 ? new class_243(1, 0, 0) : sideways.method_1029();
		splitFrom = player.method_19538();
		splitTo = splitFrom.method_1019(sideways.method_1021(0.9));
		field_6011.method_12778(SPLIT_REMAINING, SPLIT_TICKS);
	}

	public boolean isSplitting() {
		return field_6011.method_12789(SPLIT_REMAINING) > 0;
	}

	/**
	 * 1 once finished; with 10 ticks left and partial tick 0.5 it gives 1 - 9.5 / 20 = 0.525.
	 */
	public float getSplitProgress(float partialTick) {
		int remaining = field_6011.method_12789(SPLIT_REMAINING);
		if (remaining <= 0) return 1.0F;
		return class_3532.method_15363(1.0F - (remaining - partialTick) / SPLIT_TICKS, 0.0F, 1.0F);
	}

// ═══════════════════════════════════════════════════════════════════
//  TICK
// ═══════════════════════════════════════════════════════════════════

	@Override
	public void method_5773() {
		gedreht = 0;
		kopfHoch = false;
		hinaus = false;
		tarnungPruefen();
		if (!method_37908().field_9236) {
			wahrnehmen();
		}

		super.method_5773();
		// Split, pickup and social state run only on the server.
		if (method_37908().field_9236) return;

		tickSplit();
		if (!getarnt) aufheben();
		sozial.tick();
	}

	/** Prüft, ob er gerade als Schaf getarnt ist, und stellt sich beim Wechsel darauf um. */
	private void tarnungPruefen() {
		if (method_37908().field_9236) return;
		boolean jetzt = SchafVerwandlung.tarnung(this) != null;
		if (jetzt == getarnt) return;
		getarnt = jetzt;
		if (method_5942() instanceof class_1409 wege) wege.method_6363(!jetzt);
		method_5941(class_7.field_23, jetzt ? -1 : 0);
		// Ziel, Weg und Haltung vergessen
		method_5980(null);
		method_5942().method_6340();
		method_5728(false);
		method_5660(false);
		laufwunsch = false;
		schleichwunsch = false;
		deckungswunsch = false;
		if (method_6115()) method_6021();
	}

	public boolean getarnt() {
		return getarnt;
	}

	/** Hebt herumliegende Gegenstände in der Nähe auf, die er haben will. */
	private void aufheben() {
		if (isSplitting() || !method_5805()) return;
		List<class_1542> liegen = method_37908().method_18467(class_1542.class, method_5829().method_1009(GRIFF, GRIFF_HOCH, GRIFF));
		for (class_1542 liegt : liegen) {
			if (liegt.method_31481() || liegt.method_6977() || liegt.method_6983().method_7960()) continue;
			class_1799 angeboten = liegt.method_6983().method_7972();
			if (!rucksack.will(angeboten)) continue;
			int genommen = rucksack.nehmen(angeboten);
			if (genommen <= 0) continue;
			method_29499(liegt);
			method_6103(liegt, genommen);
			method_5783(class_3417.field_15197, 0.2F, ((method_59922().method_43057() - method_59922().method_43057()) * 0.7F + 1.0F) * 2.0F);
			class_1799 rest = liegt.method_6983();
			rest.method_7934(genommen);
			if (rest.method_7960()) liegt.method_31472();
			else liegt.method_6979(rest.method_7972());
		}
	}

// ═══════════════════════════════════════════════════════════════════
//  HALTUNG UND GANG
// ═══════════════════════════════════════════════════════════════════

	@Override
	protected void method_5958() {
		super.method_5958();
		if (isSplitting()) {
			laufwunsch = false;
			schleichwunsch = false;
			deckungswunsch = false;
			return;
		}
		rucksack.abgleichen();

		if (getarnt) {
			method_19540(false);
			schafHaltung();
			laufwunsch = false;
			schleichwunsch = false;
			deckungswunsch = false;
			return;
		}

		// The flag passed to method_19540 is true only while the target is alive.
		method_19540(method_5968() != null && method_5968().method_5805());
		waffe();
		schleichen();
		rennen();
		wasser();
		ufer();
		deckung();
		haltung();
		abgrund();

		laufwunsch = false;
		schleichwunsch = false;
		deckungswunsch = false;
	}

	/**
	 * Stands up in the sheep form when the field_18076 box fits.
	 */
	private void schafHaltung() {
		if (method_18376() != class_4050.field_18076 && passt(class_4050.field_18076)) method_18380(class_4050.field_18076);
	}

	/** Wünsche für den laufenden Takt. */
	public void rennenWollen() {
		laufwunsch = true;
	}

	public void schleichenWollen() {
		schleichwunsch = true;
	}

	public void deckungWollen() {
		deckungswunsch = true;
	}

	/**
	 * Keeps sprinting for ZUG_NACH ticks after swimming with an active path. Swimming needs the
	 * wish or that carry-over, water and motion or field_5976; in water without method_5869 he
	 * never sprints; on land he needs motion and ground, method_5869 or an ongoing sprint.
	 * Sneaking or using an item blocks it.
	 */
	private void rennen() {
		boolean zug = method_5799() && (method_5681() || method_5869());
		if (zug && !method_5942().method_6357()) {
			zugNach = ZUG_NACH;
		} else if (zugNach > 0) {
			zugNach--;
		}
		boolean voran = method_18798().method_37268() > 1.0E-5;
		boolean will = (laufwunsch || (zugNach > 0 && method_5799())) && !method_5715() && !method_6115();
		boolean rennt;
		if (method_5681()) {
			rennt = will && method_5799() && (voran || field_5976);
		} else if (method_5799() && !method_5869()) {
			rennt = false;
		} else {
			rennt = will && voran && (method_24828() || method_5869() || method_5624());
		}
		if (rennt != method_5624()) method_5728(rennt);
	}

	/**
	 * In lava or below the surface: while swimming he rises below LUFT_KNAPP air or looks toward
	 * the surface when water is over his head; otherwise he jumps upward except in water with an
	 * active path and more than half his air.
	 */
	private void wasser() {
		if (method_5765()) return;
		kopfHoch = false;
		boolean lava = method_5771() && method_5777(class_3486.field_15518);
		boolean unter = method_5799() && method_5869();
		if (!lava && !unter) return;
		if (!lava && method_5681()) {
			if (method_5669() < LUFT_KNAPP) {
				kopfHoch = true;
				method_5993().method_6233();
			} else if (wasserUeberKopf()) {
				auftauchen();
			}
			return;
		}
		if (!lava && !method_5942().method_6357() && method_5669() > method_5748() / 2) return;
		kopfHoch = true;
		method_5993().method_6233();
	}

	private void auftauchen() {
		class_243 richtung = class_243.method_1030(0, method_36454());
		method_5988().method_20248(method_23317() + richtung.field_1352 * AUFTAUCH_WEIT, method_23320() + AUFTAUCH_HOCH, method_23321() + richtung.field_1350 * AUFTAUCH_WEIT);
	}

	/**
	 * Checks the fluid at the block 0.9 above his feet.
	 */
	private boolean wasserUeberKopf() {
		return !method_37908().method_8320(class_2338.method_49637(method_23317(), method_23318() + 1.0 - 0.1, method_23321())).method_26227().method_15769();
	}

	/** Springt ans Ufer, wenn vor ihm eine erreichbare Kante liegt, auf der er stehen kann. */
	private void ufer() {
		hinaus = false;
		if (getarnt || method_5765() || !method_5799() || method_5942().method_6357()) return;
		class_243 richtung = class_243.method_1030(0, method_36454());
		double weit = method_17681() / 2 + UFER_VORAUS;
		class_2338.class_2339 vorn = new class_2338.class_2339(class_3532.method_15357(method_23317() + richtung.field_1352 * weit), class_3532.method_15357(method_23318() + UFER_FUSS), class_3532.method_15357(method_23321() + richtung.field_1350 * weit));

		// An unloaded probe position ends the check.
		if (!method_37908().method_22340(vorn)) return;

		double oben = Double.NEGATIVE_INFINITY;
		for (int hoch = 0; hoch <= UFER_HOCH; hoch++) {
			class_265 form = method_37908().method_8320(vorn).method_26220(method_37908(), vorn);
			if (form.method_1110()) break;
			oben = vorn.method_10264() + form.method_1105(class_2350.class_2351.field_11052);
			vorn.method_10098(class_2350.field_11036);
		}
		// No solid layer, or a top he can simply step onto, needs no jump.
		if (oben == Double.NEGATIVE_INFINITY || oben <= method_23318() + method_49476()) return;
		if (oben > wasseroberflaeche() + 1.03) return;
		if (!method_37908().method_8587(this, method_18377(class_4050.field_18076).method_30231(vorn.method_10263() + 0.5, oben, vorn.method_10260() + 0.5).method_1011(1.0E-7))) return;

		hinaus = true;
		method_5993().method_6233();
	}

	/**
	 * Looks at the feet block, then one lower; with no fluid in either it returns his feet height,
	 * otherwise climbs to the top fluid block and adds its fluid height.
	 */
	private double wasseroberflaeche() {
		class_2338.class_2339 pos = new class_2338.class_2339(class_3532.method_15357(method_23317()), class_3532.method_15357(method_23318()), class_3532.method_15357(method_23321()));
		if (method_37908().method_8316(pos).method_15769()) pos.method_10098(class_2350.field_11033);
		if (method_37908().method_8316(pos).method_15769()) return method_23318();
		while (!method_37908().method_8316(pos.method_10084()).method_15769()) pos.method_10098(class_2350.field_11036);
		return pos.method_10264() + method_37908().method_8316(pos).method_15763(method_37908(), pos);
	}

	/**
	 * Deeper in water than method_29241, a jump request holds only when wasser or ufer asked for
	 * it that tick.
	 */
	@Override
	public void method_6100(boolean springt) {
		if (springt && !getarnt && method_5799() && method_5861(class_3486.field_15517) > method_29241()) springt = kopfHoch || hinaus;
		super.method_6100(springt);
	}

	/**
	 * Sneaks only on the wish and outside water and swimming; the -0.7 modifier is looked up by
	 * the GEDUCKT id, so it is added and removed at most once.
	 */
	private void schleichen() {
		boolean schleicht = schleichwunsch && !method_5799() && !method_5681();
		if (schleicht != method_5715()) {
			method_5660(schleicht);
		}
		class_1324 tempo = method_5996(class_5134.field_23719);
		if (tempo == null) return;
		if (schleicht && tempo.method_6199(GEDUCKT) == null) {
			tempo.method_55696(new class_1322(GEDUCKT, -0.7, class_1322.class_1323.field_6331));
		} else if (!schleicht && tempo.method_6199(GEDUCKT) != null) {
			tempo.method_6200(GEDUCKT);
		}
	}

	/**
	 * Without a wish an active field_8255 is lowered; with one it rises from the off hand unless
	 * locked or already in use.
	 */
	private void deckung() {
		if (!deckungswunsch) {
			// Ohne Wunsch senkt er den Schild
			if (method_6115() && method_6030().method_31574(class_1802.field_8255)) method_6021();
			return;
		}
		if (schildSperre > 0) return;
		if (method_6079().method_31574(class_1802.field_8255) && !method_6115()) method_6019(class_1268.field_5810);
	}

	/**
	 * Swimming wants field_18079, sneaking the sneak pose, else field_18076; if the wanted box
	 * does not fit, the sneak pose and then field_18079 are tried.
	 */
	private void haltung() {
		class_4050 gewollt;
		if (method_5681()) {
			gewollt = class_4050.field_18079;
		} else if (method_5715()) {
			gewollt = class_4050.field_18081;
		} else {
			gewollt = class_4050.field_18076;
		}
		if (!passt(gewollt)) gewollt = passt(class_4050.field_18081) ? class_4050.field_18081 : class_4050.field_18079;

		if (method_18376() != gewollt) method_18380(gewollt);
	}

	/** Hält vor einem Abgrund an. */
	private void abgrund() {
		if (!method_24828() || method_5799() || method_5765()) return;
		class_243 fahrt = method_18798();
		if (fahrt.method_37268() < 1.0E-4) return;
		class_243 kante = method_19538().method_1031(fahrt.field_1352 * VORAUS, 0, fahrt.field_1350 * VORAUS);
		if (!abgrundBei(kante)) return;
		method_5930(0);
		method_5938(0);
		method_5942().method_6340();
	}

	/** Ob unter der Stelle vier Blöcke tief weder fester Grund noch Flüssigkeit ist. */
	private boolean abgrundBei(class_243 wo) {
		class_2338.class_2339 pos = new class_2338.class_2339(class_3532.method_15357(wo.field_1352), class_3532.method_15357(method_23318()), class_3532.method_15357(wo.field_1350));
		for (int tief = 1; tief <= UFER_HOCH + 1; tief++) {
			pos.method_33098(class_3532.method_15357(method_23318()) - tief);
			if (!method_37908().method_22340(pos)) return false;
			class_2680 state = method_37908().method_8320(pos);
			if (!state.method_26220(method_37908(), pos).method_1110() || !state.method_26227().method_15769()) return false;
		}
		return true;
	}

	/**
	 * Tests whether the pose's box at his position, shrunk by 1.0E-7, meets no collisions.
	 */
	private boolean passt(class_4050 pose) {
		return method_37908().method_8587(this, method_18377(pose).method_30757(method_19538()).method_1011(1.0E-7));
	}

	/**
	 * Nothing changes while an item is in use; otherwise the bow wins when shooting applies, else
	 * the weapon if he carries one.
	 */
	private void waffe() {
		class_1309 ziel = method_5968();
		if (ziel == null || method_6115()) return;
		if (schiesst(ziel)) {
			greifen(KlonWerkzeug.BOGEN);
		} else if (hat(KlonWerkzeug.WAFFE)) {
			greifen(KlonWerkzeug.WAFFE);
		}
	}

	/**
	 * Needs arrows, a bow, a target more than 4.5 blocks away (squared above 20.25) and the check
	 * through method_5985.
	 */
	public boolean schiesst(class_1309 ziel) {
		return rucksack.pfeile() && hat(KlonWerkzeug.BOGEN) && ziel != null && method_5858(ziel) > BOGEN_AB * BOGEN_AB && method_5985().method_6369(ziel);
	}

// ═══════════════════════════════════════════════════════════════════
//  SOUND, TOD UND SPEICHERN
// ═══════════════════════════════════════════════════════════════════

	@Override
	protected class_3414 method_6011(class_1282 source) {
		// Hurt sound comes from the damage source's type.
		return source.method_48792().comp_1245().method_48786();
	}

	@Override
	protected class_3414 method_6002() {
		return class_3417.field_14904;
	}

	@Override
	public class_1309.class_6823 method_39760() {
		return new class_1309.class_6823(class_3417.field_14778, class_3417.field_14794);
	}

	@Override
	protected class_3414 method_5737() {
		return class_3417.field_14998;
	}

	@Override
	protected class_3414 method_5625() {
		return class_3417.field_14810;
	}

	@Override
	protected class_3414 method_5672() {
		return class_3417.field_14876;
	}

	@Override
	public class_3419 method_5634() {
		return class_3419.field_15248;
	}

	/**
	 * In water the swim-step methods run instead; otherwise the block from method_49788 is used,
	 * with blocks tagged field_43170 mixed with the stepped block.
	 */
	@Override
	protected void method_5712(class_2338 pos, class_2680 state) {
		if (method_5799()) {
			method_51295();
			method_51296(state);
			return;
		}
		class_2338 darunter = method_49788(pos);
		if (pos.equals(darunter)) {
			super.method_5712(pos, state);
			return;
		}
		class_2680 grund = method_37908().method_8320(darunter);
		if (grund.method_26164(class_3481.field_43170)) {
			method_49787(grund, state);
			return;
		}
		super.method_5712(darunter, grund);
	}

	/**
	 * Super is not called, so only the backpack contents drop.
	 */
	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
		habeHergeben();
	}

	private void habeHergeben() {
		for (class_1799 stack : rucksack.ausleeren()) method_5775(stack);
	}

	/** Zählt das Teilen herunter und lässt ihn dabei mit abklingendem Tempo zur Seite gleiten. */
	private void tickSplit() {
		int remaining = field_6011.method_12789(SPLIT_REMAINING);
		if (remaining <= 0) return;
		field_6011.method_12778(SPLIT_REMAINING, remaining - 1);

		if (splitFrom != null && splitTo != null) {
			double t = 1.0 - (remaining - 1) / (double) SPLIT_TICKS;
			double eased = 1.0 - Math.pow(1.0 - t, 3.0);
			method_5814(class_3532.method_16436(eased, splitFrom.field_1352, splitTo.field_1352), method_23318(), class_3532.method_16436(eased, splitFrom.field_1350, splitTo.field_1350));
		}

		if (method_37908() instanceof class_3218 level) {
			level.method_14199(class_2398.field_11214, method_23317(), method_23318() + 1.0, method_23321(), 6, 0.3, 0.6, 0.3, 0.05);
			level.method_14199(class_2398.field_11207, method_23317(), method_23318() + 1.0, method_23321(), 2, 0.25, 0.5, 0.25, 0.01);
		}
	}

	@Override
	protected boolean method_6062() {
		// True throughout the split in addition to the superclass result.
		return isSplitting() || super.method_6062();
	}

	@Override
	public boolean method_5679(class_1282 source) {
		// While splitting every damage source is ignored.
		return isSplitting() || super.method_5679(source);
	}

	/**
	 * Split state is not written; the owner key is omitted when empty.
	 */
	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10556("Guardian", guardian);
		getOwnerUuid().ifPresent(uuid -> tag.method_25927("Owner", uuid));
		rucksack.speichern(tag, method_56673());
		sozial.speichern(tag);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		guardian = tag.method_10577("Guardian");
		// A missing Owner key clears the owner rather than keeping an old one.
		field_6011.method_12778(OWNER, tag.method_25928("Owner") ? Optional.of(tag.method_25926("Owner")) : Optional.empty());
		rucksack.laden(tag, method_56673());
		sozial.laden(tag);
	}

	/**
	 * Loot table key used for his drops.
	 */
	@Override
	protected class_5321<class_52> method_5991() {
		return class_39.field_844;
	}

	@Override
	public boolean method_6054() {
		// Always false for this entity.
		return false;
	}
}

package com.example.client;

import com.example.buch.Kapitel;
import com.example.buch.Rezeptbuch;
import com.example.buch.Schritt;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * Der Bildschirm des Rezeptbuchs.
 *
 * <p>Das Buch hat zwei Spalten: links die {@linkplain Kapitel Kapitelliste}, rechts ein scrollbarer
 * Inhalt — die Beschreibung des Kapitels gefolgt von den dazugehörigen {@linkplain Schritt
 * Schritten}. Ein Schritt zeigt <b>Grundstoff</b> + <b>Zutat</b> und daneben das <b>Ergebnis</b>.
 */
@Environment(EnvType.CLIENT)
public class RezeptbuchScreen extends class_437 {

	private static final int BREITE_MAX = 452;
	private static final int HOEHE_MAX = 232;
	private static final int RAND = 8;
	private static final int SPALTE = 164;
	private static final int KOPF_HOEHE = 21;
	private static final int KAPITEL_HOEHE = 20;
	private static final int KAPITEL_ABSTAND = 2;
	private static final int ZEILE_HOEHE = 22;
	private static final int UNTER_EINZUG = 11;
	private static final int SCHRITT_HOEHE = 30;
	private static final int SYMBOL = 16;
	private static final int X_BASIS = 0;
	private static final int X_PLUS = 20;
	private static final int X_ZUTAT = 30;
	private static final int X_PFEIL = 51;
	private static final int X_ERGEBNIS = 67;
	private static final int FARBE_PANEL = -267253220;
	private static final int FARBE_RAHMEN = -7708737;
	private static final int FARBE_ZEILE = 872415231;
	private static final int FARBE_ZEILE_AKTIV = 1724161008;
	private static final int FARBE_TITEL = -792065;
	private static final int FARBE_TEXT = -4478254;
	private static final int FARBE_HINWEIS = -7107928;
	private static final int FARBE_PFEIL = -3160864;
	private static final int FARBE_BALKEN = 1728053247;

	/** Die Buchdaten, siehe {@link Rezeptbuch}. */
	private final List<Kapitel> kapitel = Rezeptbuch.kapitel();

	/** Index des aufgeschlagenen Kapitels. */
	private int gewaehlt;
	/** Scrollposition im Inhalt, in Pixeln. */
	private int scroll;

	// Gesamtrahmen
	private int links;
	private int oben;
	private int breite;
	private int hoehe;

	// Fenster des Inhalts; aussen ist ein fester Rand, damit die Bildlaufleiste frei ist
	private int inhaltLinks;
	private int inhaltBreite;
	private int inhaltOben;
	private int inhaltUnten;

	/** Wie weit die Kapitelspalte nach unten gescrollt ist, in Pixeln. */
	private int spaltenScroll;

	private List<class_5481> beschreibung = List.of();
	private int inhaltHoehe;

	public RezeptbuchScreen() {
		super(class_2561.method_43471("buch.template-mod.titel"));
	}

	@Override
	protected void method_25426() {
		// Leaves at least 10 px free on each side on small windows. At a width of 500: breite =
		// min(452, 480) = 452, links = (500 - 452) / 2 = 24.
		breite = Math.min(BREITE_MAX, field_22789 - 20);
		hoehe = Math.min(HOEHE_MAX, field_22790 - 20);
		links = (field_22789 - breite) / 2;
		oben = (field_22790 - hoehe) / 2;

		inhaltLinks = links + SPALTE + RAND;
		// The extra 6 px keep the scroll bar at links + breite - RAND - 3 clear of the text. At
		// links 24: inhaltLinks = 196, inhaltBreite = 24 + 452 - 8 - 6 - 196 = 266.
		inhaltBreite = links + breite - RAND - 6 - inhaltLinks;
		inhaltOben = oben + KOPF_HOEHE + 5;
		inhaltUnten = oben + hoehe - RAND;

		// Must run after the frame fields are set, since line wrapping uses inhaltBreite and the
		// clamp uses the window height. With false, a resize keeps the current scroll position and
		// only clamps it.
		kapitelWaehlen(gewaehlt, false);
		// After a resize the window may be taller, so the old column offset is clamped before the
		// chosen chapter is scrolled into view.
		spaltenScroll = class_3532.method_15340(spaltenScroll, 0, maxSpaltenScroll());
		sichtbarMachen(gewaehlt);
	}

	/**
	 * Schiebt die Kapitelliste so weit, dass {@code index} im Fenster steht.
	 */
	private void sichtbarMachen(int index) {
		// Rows are spaced ZEILE_HOEHE apart, but a row is only KAPITEL_HOEHE tall, so the 2 px gap
		// below it need not be visible.
		int oben = index * ZEILE_HOEHE;
		int unten = oben + KAPITEL_HOEHE;
		int fenster = inhaltUnten - inhaltOben;

		if (oben < spaltenScroll) {
			spaltenScroll = oben;
		} else if (unten > spaltenScroll + fenster) {
			// Example with a 198 px window: row 9 spans 198 to 218, so the list scrolls to 20 and
			// the row's bottom edge touches the window's bottom edge.
			spaltenScroll = unten - fenster;
		}
		spaltenScroll = class_3532.method_15340(spaltenScroll, 0, maxSpaltenScroll());
	}

	/** Wie weit die Kapitelliste scrollen kann, null wenn sie ohnehin passt. */
	private int maxSpaltenScroll() {
		// The last row has no gap after it, so KAPITEL_ABSTAND is subtracted once. Ten chapters in
		// 198 px: 220 - 2 - 198 = 20.
		return Math.max(0, kapitel.size() * ZEILE_HOEHE - KAPITEL_ABSTAND - (inhaltUnten - inhaltOben));
	}

	private void kapitelWaehlen(int index, boolean anfang) {
		// Any index is clamped into the list, so a stale index from before a resize stays valid.
		gewaehlt = class_3532.method_15340(index, 0, kapitel.size() - 1);
		if (anfang) {
			scroll = 0;
		}
		Kapitel k = kapitel.get(gewaehlt);
		// Wrapping depends on inhaltBreite, so this must be recomputed whenever the width changes.
		beschreibung = field_22793.method_1728(k.beschreibung(), inhaltBreite);
		// Beschreibung + Abstand + Schritte
		inhaltHoehe = beschreibung.size() * (field_22793.field_2000 + 1)
				+ 8 + k.schritte().size() * SCHRITT_HOEHE;
		scroll = class_3532.method_15340(scroll, 0, maxScroll());
	}

	/** Wie weit der Inhalt scrollen kann, null wenn er ohnehin passt. */
	private int maxScroll() {
		return Math.max(0, inhaltHoehe - (inhaltUnten - inhaltOben));
	}

	@Override
	public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		super.method_25394(ctx, mouseX, mouseY, delta);

		ctx.method_25294(links, oben, links + breite, oben + hoehe, FARBE_PANEL);
		ctx.method_49601(links, oben, breite, hoehe, FARBE_RAHMEN);

		// Kopf mit Titel über beiden Spalten
		ctx.method_27535(field_22793, field_22785, links + RAND, oben + 7, FARBE_TITEL);
		ctx.method_25292(links + 1, links + breite - 2, oben + KOPF_HOEHE, FARBE_RAHMEN);
		ctx.method_25301(links + SPALTE, oben + KOPF_HOEHE, oben + hoehe - 1, FARBE_RAHMEN);

		kapitelspalte(ctx, mouseX, mouseY);
		class_1799 unterMaus = inhalt(ctx, mouseX, mouseY);

		// Tooltip zuletzt, sonst verdeckt der Inhalt ihn.
		if (unterMaus != null) {
			ctx.method_51446(field_22793, unterMaus, mouseX, mouseY);
		}
	}

	private void kapitelspalte(class_332 ctx, int mouseX, int mouseY) {
		int x0 = links + 4;
		int x1 = links + SPALTE - 4;

		// Nur was im Fenster steht, wird gezeichnet — sonst malte es über den Kopf oder in den Inhalt
		boolean imFenster = mouseY >= inhaltOben && mouseY < inhaltUnten;
		ctx.method_44379(links + 1, inhaltOben, links + SPALTE, inhaltUnten);

		for (int i = 0; i < kapitel.size(); i++) {
			Kapitel k = kapitel.get(i);
			int y = zeileOben(i);
			boolean aktiv = i == gewaehlt;
			// Without the window check, rows scrolled under the header or below the frame could
			// still highlight.
			boolean drueber = imFenster && mouseX >= x0 && mouseX < x1 && mouseY >= y && mouseY < y + KAPITEL_HOEHE;

			int einzug = k.unterpunkt() ? UNTER_EINZUG : 0;

			if (aktiv || drueber) {
				ctx.method_25294(x0 + einzug, y, x1, y + KAPITEL_HOEHE, aktiv ? FARBE_ZEILE_AKTIV : FARBE_ZEILE);
			}

			ctx.method_51427(k.symbol(), x0 + 3 + einzug, y + 2);
			// Text starts 23 px in and stops 3 px before x1. With SPALTE 164 that leaves 130 px,
			// or 119 px for an indented sub-entry.
			ctx.method_25303(field_22793,
					field_22793.method_27523(k.titel().getString(), x1 - x0 - 26 - einzug),
					x0 + 23 + einzug, y + 6,
					aktiv ? FARBE_TITEL : (k.unterpunkt() ? FARBE_HINWEIS : FARBE_TEXT));
		}
		ctx.method_44380();
		spaltenbalken(ctx);
	}

	/** Bildschirmoberkante der Kapitelzeile {@code i}, samt Scrollverschiebung. */
	private int zeileOben(int index) {
		return inhaltOben - spaltenScroll + index * ZEILE_HOEHE;
	}

	/** Bildlaufleiste der Kapitelspalte. */
	private void spaltenbalken(class_332 ctx) {
		int max = maxSpaltenScroll();
		if (max <= 0) return;
		int fenster = inhaltUnten - inhaltOben;
		int gesamt = kapitel.size() * ZEILE_HOEHE - KAPITEL_ABSTAND;
		int x = links + SPALTE - 3;
		// The thumb is never shorter than 12 px. For a 198 px window over a 218 px list: 198 × 198
		// / 218 = 179.
		int hoch = Math.max(12, fenster * fenster / gesamt);
		// At the maximum scroll the thumb ends exactly at the bottom of the window: 198 - 179 = 19
		// px of travel over 20 px of scroll.
		int y = inhaltOben + (fenster - hoch) * spaltenScroll / max;
		ctx.method_25294(x, y, x + 2, y + hoch, FARBE_BALKEN);
	}

	/**
	 * Zeichnet Beschreibung und Schritte im Fenster.
	 *
	 * @return der Gegenstand, über dem gerade der Mauszeiger steht — für den Tooltip darüber
	 */
	private class_1799 inhalt(class_332 ctx, int mouseX, int mouseY) {
		Kapitel k = kapitel.get(gewaehlt);
		boolean imFenster = mouseX >= inhaltLinks && mouseX < inhaltLinks + inhaltBreite
				&& mouseY >= inhaltOben && mouseY < inhaltUnten;
		class_1799 unterMaus = null;

		ctx.method_44379(inhaltLinks, inhaltOben, inhaltLinks + inhaltBreite, inhaltUnten);
		int y = inhaltOben - scroll;

		for (class_5481 zeile : beschreibung) {
			ctx.method_35720(field_22793, zeile, inhaltLinks, y, FARBE_TEXT);
			y += field_22793.field_2000 + 1;
		}
		y += 8;

		for (Schritt s : k.schritte()) {
			// Outside the window, -1 is passed as the x so that icons hidden under the clip cannot
			// be hit.
			class_1799 getroffen = schritt(ctx, s, y, imFenster ? mouseX : -1, mouseY);
			if (getroffen != null) {
				unterMaus = getroffen;
			}
			y += SCHRITT_HOEHE;
		}
		ctx.method_44380();
		scrollbalken(ctx);
		return unterMaus;
	}

	/**
	 * Ein Rezept in Zeichnung: Grundstoff + Zutat → Ergebnis.
	 *
	 * @return der Gegenstand, über dem gerade der Mauszeiger steht
	 */
	private class_1799 schritt(class_332 ctx, Schritt s, int y, int mouseX, int mouseY) {
		int x = inhaltLinks;

		String name = s.ergebnis().method_7964().getString();
		ctx.method_25303(field_22793,
				field_22793.method_27523(name, inhaltBreite), x, y, FARBE_TITEL);
		if (s.hinweis() != null) {
			// The hint starts 6 px after the name, and the name's width is capped at the wrapped
			// width.
			int hinweisX = x + Math.min(field_22793.method_1727(name), inhaltBreite) + 6;
			int platz = inhaltLinks + inhaltBreite - hinweisX;
			// If the name fills the whole width, the hint is left out entirely.
			if (platz > 0) {
				ctx.method_25303(field_22793,
						field_22793.method_27523(s.hinweis().getString(), platz),
						hinweisX, y, FARBE_HINWEIS);
			}
		}

		// The icon row sits 3 px below the name line; 16 px icons plus the text fit in
		// SCHRITT_HOEHE.
		int iconY = y + field_22793.field_2000 + 3;

		// Grundstoff + Zutat → Ergebnis
		ctx.method_51427(s.basis(), x + X_BASIS, iconY);
		ctx.method_25303(field_22793, "+", x + X_PLUS, iconY + 4, FARBE_PFEIL);
		ctx.method_51427(s.zutat(), x + X_ZUTAT, iconY);
		// iconY + 8 is the vertical middle of a 16 px icon.
		pfeil(ctx, x + X_PFEIL, iconY + 8);
		ctx.method_51427(s.ergebnis(), x + X_ERGEBNIS, iconY);

		// Checks run in the order base, ingredient, result, and the first hit wins.
		class_1799 getroffen = treffer(s.basis(), x + X_BASIS, iconY, mouseX, mouseY);
		getroffen = getroffen != null ? getroffen : treffer(s.zutat(), x + X_ZUTAT, iconY, mouseX, mouseY);
		return getroffen != null ? getroffen : treffer(s.ergebnis(), x + X_ERGEBNIS, iconY, mouseX, mouseY);
	}

	private static class_1799 treffer(class_1799 stack, int x, int y, int mouseX, int mouseY) {
		boolean drueber = mouseX >= x && mouseX < x + SYMBOL && mouseY >= y && mouseY < y + SYMBOL;
		return drueber ? stack : null;
	}

	/**
	 * Ein Pfeil aus gefüllten Rechtecken.
	 */
	private void pfeil(class_332 ctx, int x, int mitte) {
		// Schaft, dann die Spitze in schmaler werdenden Stufen
		ctx.method_25294(x, mitte - 1, x + 7, mitte + 1, FARBE_PFEIL);
		// Tip steps are 6, 4 and 2 px high after the 2 px shaft.
		ctx.method_25294(x + 5, mitte - 3, x + 7, mitte + 3, FARBE_PFEIL);
		ctx.method_25294(x + 7, mitte - 2, x + 9, mitte + 2, FARBE_PFEIL);
		ctx.method_25294(x + 9, mitte - 1, x + 11, mitte + 1, FARBE_PFEIL);
	}

	/** Bildlaufleiste des Inhalts. */
	private void scrollbalken(class_332 ctx) {
		int max = maxScroll();
		if (max <= 0) {
			// Passt der Inhalt, gibt es nichts zu scrollen — und deshalb auch nichts zu zeigen
			return;
		}
		int fenster = inhaltUnten - inhaltOben;
		int x = links + breite - RAND - 3;
		int hoch = Math.max(12, fenster * fenster / inhaltHoehe);
		int y = inhaltOben + (fenster - hoch) * scroll / max;
		ctx.method_25294(x, y, x + 3, y + hoch, FARBE_BALKEN);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		int x0 = links + 4;
		int x1 = links + SPALTE - 4;
		// Only clicks on a chapter row are consumed; everything else goes to the superclass.
		if (mouseX >= x0 && mouseX < x1 && mouseY >= inhaltOben && mouseY < inhaltUnten) {
			for (int i = 0; i < kapitel.size(); i++) {
				int y = zeileOben(i);
				if (mouseY >= y && mouseY < y + KAPITEL_HOEHE) {
					// Clicking the chapter already open keeps its scroll position and plays no
					// sound.
					if (i != gewaehlt) {
						kapitelWaehlen(i, true);
						if (field_22787 != null) {
							field_22787.method_1483().method_4873(
									class_1109.method_4758(class_3417.field_17481, 1.0f));
						}
					}
					return true;
				}
			}
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Jede Spalte scrollt für sich: links die Kapitelliste, rechts der Inhalt.
		if (mouseX < links + SPALTE) {
			// One notch moves 12 px; the cast truncates fractional wheel steps, so 0.5 gives 6.
			spaltenScroll = class_3532.method_15340(spaltenScroll - (int) (scrollY * 12), 0, maxSpaltenScroll());
		} else {
			scroll = class_3532.method_15340(scroll - (int) (scrollY * 12), 0, maxScroll());
		}
		return true;
	}

	@Override
	public boolean method_25421() {
		// Das Buch hält das Spiel nicht an.
		return false;
	}
}

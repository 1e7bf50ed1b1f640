/*
 * Captures a living entity's pose, size and look for a crystal statue, and stores and restores
 * that snapshot as NBT. von uses the disguise reported by SchafVerwandlung when there is one,
 * otherwise the entity itself. Players keep UUID, profile name and, when anything is worn, encoded
 * equipment; other entities keep a pruned NBT compound plus encoded data-tracker entries. The byte
 * fields are written with registry-aware buffers and read back through the static zustand and
 * getragen overloads, which need matching registries. speichern and laden round-trip every field
 * except the position, which the caller supplies.
 */
package com.example.effect;

import com.example.TemplateMod;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_4050;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_9129;

/**
 * Momentaufnahme von Haltung und Aussehen eines Wesens für eine Kristallstatue.
 *
 * <p>Bei Spielern werden Profil und Ausrüstung gespeichert, bei allen anderen
 * Wesen ihre NBT-Daten und die Werte ihres Datentrackers.</p>
 */
public record KristallHaltung(
        class_243 ort,
        float koerperDrehung,
        float kopfDrehung,
        float neigung,
        float schritt,
        float tempo,
        float schlag,
        boolean linkerSchlag,
        boolean hockend,
        int alter,
        float breite, float hoehe,
        float groesse,
        boolean linkshaendig,
        UUID spieler,
        String name,
        byte[] getragen,
        class_2487 koerper,
        byte[] daten) {

    /** Die Ausrüstungsplätze, die bei Spielern gespeichert werden. */
    public static final class_1304[] PLAETZE = { class_1304.field_6173, class_1304.field_6171,
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166,
            };

    /** Endmarke hinter den gespeicherten Datentracker-Werten. */
    private static final int ENDE = 0xff;

    /**
     * Die Haltung des Wesens; steht es in anderer Gestalt da, wird diese
     * sichtbare Gestalt festgehalten.
     */
    public static KristallHaltung von(class_1309 wesen) {
        // A null result means no disguise, so the entity itself is captured.
        class_1309 sichtbar = SchafVerwandlung.tarnung(wesen);
        if (sichtbar == null) {
            sichtbar = wesen;
        }
        // Decided on the visible form, so the player branch follows the disguise, not the entity
        // beneath it.
        boolean mensch = sichtbar instanceof class_1657;
        // Only the position comes from the real entity; every pose and size value is read from the
        // visible form. Players fill UUID, name and equipment, others fill NBT and tracker bytes;
        // non-players get an empty name rather than null.
        return new KristallHaltung(
                wesen.method_19538(),
                sichtbar.field_6283, sichtbar.field_6241, sichtbar.method_36455(),
                sichtbar.field_42108.method_48569(), sichtbar.field_42108.method_48566(),
                sichtbar.field_6251, schlagarm(sichtbar) == class_1306.field_6182,
                sichtbar.method_18276() || sichtbar.method_18376() == class_4050.field_18081,
                sichtbar.field_6012, sichtbar.method_17681(), sichtbar.method_17682(), sichtbar.method_55693(),
                sichtbar.method_6068() == class_1306.field_6182,
                mensch ? sichtbar.method_5667() : null,
                mensch ? ((class_1657) sichtbar).method_7334().getName() : "",
                mensch ? getragen(sichtbar) : null,
                mensch ? null : gestalt(sichtbar),
                mensch ? null : zustand(sichtbar));
    }

    /** Dieselbe Haltung an einem anderen Ort. */
    public KristallHaltung bei(class_243 ort) {
        // Copies every component except the position; the arrays and the compound are passed by
        // reference, so both records share them.
        return new KristallHaltung(ort, koerperDrehung, kopfDrehung, neigung,
                schritt, tempo, schlag, linkerSchlag, hockend,
                alter, breite, hoehe, groesse,
                linkshaendig, spieler, name, getragen, koerper, daten);
    }

    // ---- Persistenz ---------------------------------------------------------

    /** Schreibt die Haltung in {@code tag}; der Ort wird nicht gespeichert. */
    public void speichern(class_2487 tag) {
        // Keys must match those read in laden; a renamed key makes laden fall back to its
        // missing-key value.
        tag.method_10548("KoerperDrehung", koerperDrehung);
        tag.method_10548("KopfDrehung", kopfDrehung);
        tag.method_10548("Neigung", neigung);
        tag.method_10548("Schritt", schritt);
        tag.method_10548("Tempo", tempo);
        tag.method_10548("Schlag", schlag);
        tag.method_10556("LinkerSchlag", linkerSchlag);
        tag.method_10556("Hockend", hockend);
        tag.method_10569("Alter", alter);
        tag.method_10548("Breite", breite);
        tag.method_10548("Hoehe", hoehe);
        tag.method_10548("Groesse", groesse);
        tag.method_10556("Linkshaendig", linkshaendig);
        // Name is written only together with the UUID, so non-player snapshots carry no Name key.
        if (spieler != null) {
            tag.method_25927("Spieler", spieler);
            tag.method_10582("Name", name);
        }
        // Null components are left out entirely; laden uses key presence to restore them as null.
        if (getragen != null) {
            tag.method_10570("Getragen", getragen);
        }
        if (koerper != null) {
            tag.method_10566("Koerper", koerper);
        }
        if (daten != null) {
            tag.method_10570("Daten", daten);
        }
    }

    /** Liest eine mit {@link #speichern} geschriebene Haltung am Ort {@code ort}. */
    public static KristallHaltung laden(class_2487 tag, class_243 ort) {
        // Width, height and scale fall back to 0.6, 1.8 and 1 when absent, so tags without these
        // keys still yield a usable size.
        return new KristallHaltung(ort, tag.method_10583("KoerperDrehung"), tag.method_10583("KopfDrehung"),
                tag.method_10583("Neigung"), tag.method_10583("Schritt"), tag.method_10583("Tempo"),
                tag.method_10583("Schlag"), tag.method_10577("LinkerSchlag"), tag.method_10577("Hockend"),
                tag.method_10550("Alter"),
                tag.method_10545("Breite") ? tag.method_10583("Breite") : 0.6f,
                tag.method_10545("Hoehe") ? tag.method_10583("Hoehe") : 1.8f,
                tag.method_10545("Groesse") ? tag.method_10583("Groesse") : 1f,
                tag.method_10577("Linkshaendig"),
                tag.method_25928("Spieler") ? tag.method_25926("Spieler") : null,
                tag.method_10558("Name"),
                tag.method_10545("Getragen") ? tag.method_10547("Getragen") : null,
                tag.method_10545("Koerper") ? tag.method_10562("Koerper") : null,
                tag.method_10545("Daten") ? tag.method_10547("Daten") : null);
    }

    // ---- Ausstattung --------------------------------------------------------

    /** Der Arm, mit dem das Wesen schlägt. */
    private static class_1306 schlagarm(class_1309 wesen) {
        // Returns the main arm when the stored swing hand is the main hand, otherwise its
        // opposite; a left-handed entity swinging its off hand yields the right arm.
        class_1306 haupt = wesen.method_6068();
        return wesen.field_6266 == class_1268.field_5808 ? haupt : haupt.method_5928();
    }

    /** {@code true}, wenn die Haltung von einem Spieler stammt. */
    public boolean mensch() {
        // Depends only on the UUID, so a tag loaded without Spieler counts as non-player even when
        // Getragen is present.
        return spieler != null;
    }

    // ---- Systemgesetz -------------------------------------------------------

    /**
     * Die NBT-Daten des Wesens ohne Gedächtnis, Handel, Inventar, Effekte,
     * Leine, Reiter, Namen und Tags.
     */
    private static class_2487 gestalt(class_1309 wesen) {
        // The full entity NBT is written first and then pruned; both capitalised and lowercase
        // spellings of effect, leash and memory keys are removed so either layout is cleared.
        class_2487 tag = wesen.method_5647(new class_2487());
        for (String verloren : new String[] { "Brain", "Offers", "Gossips", "Inventory",
                "active_effects", "ActiveEffects", "effects", "Leash", "leash",
                "Passengers", "memories", "CustomName", "Tags" }) {
            tag.method_10551(verloren);
        }
        // Die Art des Wesens, damit es sich aus den Daten wieder erzeugen lässt.
        tag.method_10582("id", class_7923.field_41177.method_10221(wesen.method_5864()).toString());
        return tag;
    }

    /** Die geänderten Werte des Datentrackers, abgeschlossen mit {@link #ENDE}. */
    private static byte[] zustand(class_1309 wesen) {
        // Only entries the tracker reports as changed are taken; none yields null, which keeps the
        // Daten key out of the saved tag.
        List<class_2945.class_7834<?>> werte = wesen.method_5841().method_46357();
        if (werte == null || werte.isEmpty()) {
            return null;
        }
        // The buffer carries the entity's registry access so registry-based values can be encoded.
        class_9129 puffer = puffer(wesen.method_56673());
        for (class_2945.class_7834<?> wert : werte) {
            wert.method_46361(puffer);
        }
        // Each entry starts with its id byte and no count is written, so the reader loops on that
        // byte until it meets 0xff.
        puffer.method_52997(ENDE);
        return bytes(puffer);
    }

    /** Liest die gespeicherten Datentracker-Werte; bei einem Fehler eine leere Liste. */
    public static List<class_2945.class_7834<?>> zustand(byte[] daten,
            class_5455 registry) {
        // Null or zero-length input means nothing was stored and yields an immutable empty list.
        if (daten == null || daten.length == 0) {
            return List.of();
        }
        List<class_2945.class_7834<?>> werte = new ArrayList<>();
        class_9129 puffer = new class_9129(Unpooled.wrappedBuffer(daten), registry);
        try {
            int id;
            // Reads an id byte, stops at 0xff, otherwise decodes one entry for that id; a
            // truncated buffer throws inside the loop and lands in the catch.
            while ((id = puffer.readUnsignedByte()) != ENDE) {
                werte.add(class_2945.class_7834.method_46362(puffer, id));
            }
        } catch (RuntimeException gescheitert) {
            TemplateMod.LOGGER.warn("Zustand einer Kristallstatue konnte nicht gelesen werden", gescheitert);
            // Entries read before the failure are discarded, so a partly decoded state is never
            // returned.
            return List.of();
        }
        return werte;
    }

    private static byte[] getragen(class_1309 wesen) {
        // One entry per slot in PLAETZE order, empty stacks included, so the decoded list lines up
        // with PLAETZE.
        List<class_1799> stuecke = new ArrayList<>(PLAETZE.length);
        boolean etwas = false;
        for (class_1304 platz : PLAETZE) {
            class_1799 stueck = wesen.method_6118(platz).method_7972();
            stuecke.add(stueck);
            // With all six slots empty the method returns null and no Getragen key is saved.
            etwas |= !stueck.method_7960();
        }
        if (!etwas) {
            return null;
        }
        class_9129 puffer = puffer(wesen.method_56673());
        class_1799.field_49269.encode(puffer, stuecke);
        return bytes(puffer);
    }

    /**
     * Die gespeicherte Ausrüstung; leer, wenn keine gespeichert ist oder sie
     * nicht gelesen werden kann.
     */
    public static List<class_1799> getragen(byte[] daten, class_5455 registry) {
        if (daten == null || daten.length == 0) {
            return List.of();
        }
        try {
            // Decodes the whole list in one call with the given registries; its length and order
            // follow what getragen wrote.
            return class_1799.field_49269.decode(
                    new class_9129(Unpooled.wrappedBuffer(daten), registry));
        } catch (RuntimeException gescheitert) {
            // Any decode error is logged and turned into an empty list instead of reaching the
            // caller.
            TemplateMod.LOGGER.warn("Ausruestung einer Kristallstatue konnte nicht gelesen werden", gescheitert);
            return List.of();
        }
    }

    // ---- Puffer -------------------------------------------------------------

    private static class_9129 puffer(class_5455 registry) {
        // A growable unpooled buffer, so its capacity expands as entries are written.
        return new class_9129(Unpooled.buffer(), registry);
    }

    private static byte[] bytes(class_9129 puffer) {
        // Nothing has been read from the buffer yet, so the readable bytes are everything written
        // since it was created.
        byte[] daten = new byte[puffer.readableBytes()];
        puffer.method_52979(daten);
        return daten;
    }
}

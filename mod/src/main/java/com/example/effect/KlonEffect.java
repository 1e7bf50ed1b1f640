package com.example.effect;

import com.example.entity.KlonEntity;
import com.example.entity.ModEntities;

import java.util.UUID;

import net.minecraft.class_1289;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

/**
 * Klon — erzeugt einen Klon des Spielers bzw. einen Zwilling jedes anderen Wesens.
 */
public class KlonEffect extends class_1289 {

    /** Wie stark der Zwilling seitlich weggestoßen wird. */
    private static final double TRENNUNG = 0.35;

    /** Ob der Klon als Wächter auftritt. */
    private final boolean guardian;

    protected KlonEffect(class_4081 category, int color, boolean guardian) {
        super(category, color);
        this.guardian = guardian;
    }

    @Override
    public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier,
            double proximity) {
        if (!(target.method_37908() instanceof class_3218 serverWorld)) {
            // Nur der Server spaltet.
            return;
        }
        // Players get a KlonEntity that copies their appearance. Every other living target is
        // copied as its own entity type.
        if (target instanceof class_1657 player) {
            klonen(serverWorld, player);
        } else {
            spiegeln(serverWorld, target);
        }
    }

    // ---- Der Spieler -------------------------------------------------------

    /** Setzt einen Klon mit dem Aussehen des Spielers an dessen Stelle. */
    private void klonen(class_3218 world, class_1657 player) {
        // If creation yields null, nothing spawns and no particles or sound play.
        KlonEntity klon = ModEntities.KLON.method_5883(world);
        if (klon == null) {
            return;
        }
        // The clone takes the player's yaw for body and head but a pitch of 0.
        klon.method_5808(player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), 0f);
        klon.method_5636(player.method_36454());
        klon.method_5847(player.method_36454());
        klon.copyAppearanceOf(player);
        klon.setGuardian(guardian);
        // Appearance, guardian flag and split are all set before the clone is added to the world.
        klon.beginSplit(player);
        world.method_8649(klon);
        spalten(world, player);
    }

    // ---- Alles andere ------------------------------------------------------

    /**
     * Kopiert das Wesen über seine NBT-Daten; der Zwilling bekommt eine neue
     * {@link UUID}.
     */
    private void spiegeln(class_3218 world, class_1309 original) {
        class_2487 leib = new class_2487();
        original.method_5647(leib);
        // Identität, Reiter und Leine werden nicht übernommen.
        leib.method_10551("UUID");
        leib.method_10551("Passengers");
        leib.method_10551("Leash");
        // Both strip steps edit the tag before the copy is created, so the twin never receives the
        // removed keys.
        entwaffnen(original, leib);
        SchafVerwandlung.stripDisguise(original, leib);

        // If the type does not produce a living entity, the copy is abandoned without particles or
        // sound.
        class_1297 kopie = original.method_5864().method_5883(world);
        if (!(kopie instanceof class_1309 zwilling)) {
            return;
        }
        zwilling.method_5651(leib);
        // The UUID key was removed from the tag, so a fresh identity is set explicitly after the
        // tag is read.
        zwilling.method_5826(UUID.randomUUID());
        nichtsHergeben(zwilling);
        // Positioning runs after the tag is read, so the original's coordinates override whatever
        // position the tag held.
        zwilling.method_5808(original.method_23317(), original.method_23318(), original.method_23321(),
                original.method_36454(), original.method_36455());

        // Der Zwilling wird quer zur Blickrichtung des Originals weggestoßen.
        class_243 seite = seitwaerts(original);
        // The twin's velocity is the original's velocity plus 0.35 times the side vector. Example:
        // an original looking along +z is pushed 0.35 along -x.
        zwilling.method_18799(original.method_18798().method_1019(seite.method_1021(TRENNUNG)));
        zwilling.field_6037 = true;

        // Als Wächter übernimmt der Zwilling das Ziel des Originals.
        if (guardian && original instanceof class_1308 mob && zwilling instanceof class_1308 wache) {
            // This applies only when both are mobs. The original's target may be null.
            wache.method_5980(mob.method_5968());
        }
        world.method_8649(zwilling);
        spalten(world, original);
    }

    /**
     * Wird ein Klon geklont, übernimmt der Zwilling weder Inventar noch
     * Ausrüstung noch Sozialdaten.
     */
    private static void entwaffnen(class_1309 original, class_2487 leib) {
        if (!(original instanceof KlonEntity)) {
            return;
        }
        // These keys are removed only when the original is itself a KlonEntity.
        leib.method_10551("Rucksack");
        leib.method_10551("Gewaehlt");
        leib.method_10551("ArmorItems");
        leib.method_10551("HandItems");
        leib.method_10551("Sozial");
    }

    /** Der Zwilling lässt keine Ausrüstung fallen. */
    private static void nichtsHergeben(class_1309 zwilling) {
        if (zwilling instanceof class_1308 mob) {
            // The drop chance is set to 0 for every equipment slot.
            for (class_1304 slot : class_1304.values()) {
                mob.method_5946(slot, 0f);
            }
        }
    }

    /**
     * Einheitsvektor waagerecht quer zur Blickrichtung; bei senkrechtem Blick
     * die x-Achse.
     */
    private static class_243 seitwaerts(class_1309 e) {
        class_243 blick = e.method_5720();
        // (-z, 0, x) is perpendicular to the look vector. Example: a look of (0.6, 0, 0.8) gives
        // (-0.8, 0, 0.6).
        class_243 seite = new class_243(-blick.field_1350, 0.0, blick.field_1352);
        // Looking straight up or down makes the side vector almost zero; below a squared length of
        // 1e-4, the x-axis is used instead.
        return seite.method_37268() < 1.0e-4 ? new class_243(1.0, 0.0, 0.0) : seite.method_1029();
    }

    /** Partikel und Geräusch an der Stelle des Originals. */
    private static void spalten(class_3218 world, class_1297 original) {
        // Particles appear at 55% of the entity's height. Example: a height of 1.8 puts them 0.99
        // above the feet.
        world.method_14199(class_2398.field_11214,
                original.method_23317(), original.method_23318() + original.method_17682() * 0.55, original.method_23321(),
                18, 0.3, 0.4, 0.3, 0.06);
        world.method_14199(class_2398.field_11207,
                original.method_23317(), original.method_23318() + original.method_17682() * 0.55, original.method_23321(),
                6, 0.25, 0.35, 0.25, 0.02);
        world.method_43128(null, original.method_23317(), original.method_23318(), original.method_23321(),
                class_3417.field_14941, class_3419.field_15248, 1.0f, 1.0f);
    }
}

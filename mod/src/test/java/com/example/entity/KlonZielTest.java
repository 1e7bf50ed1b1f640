package com.example.entity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Host;

/** J31: a monster whose target goal hunts players takes a clone instead when the clone is nearer. */
class KlonZielTest {

    private Host host;
    private class_3218 welt;
    private KlonEntity klon;

    /** The target a creeper hunting {@code beute} picks, with the player and a clone at the given distances. */
    private class_1309 ziel(Class<? extends class_1309> beute, double spieler, double klonWeit) {
        host = Host.start();
        welt = KlonWelt.boden(host, 20);
        host.player.method_5808(spieler + 0.5, 0, 0.5, 0, 0);
        klon = KlonWelt.klon(welt, klonWeit + 0.5, 0.5, null);
        klon.method_5977(true);
        return jagen(beute);
    }

    private class_1309 jagen(Class<? extends class_1309> beute) {
        class_1548 creeper = KlonWelt.creeper(welt, 0.5, 0.5);
        creeper.field_6185.method_6277(1, new class_1400<>(creeper, beute, true));
        for (int i = 0; i < 100 && creeper.method_5968() == null; i++) host.tick();
        return creeper.method_5968();
    }

    @Test
    void aMonsterHuntingPlayersTakesANearerClone() {
        class_1309 ziel = ziel(class_1657.class, 10, 4);
        assertSame(klon, ziel);
    }

    @Test
    void whenClonesAreNotTaken() {
        // The player is nearer.
        class_1309 ziel = ziel(class_1657.class, 4, 10);
        assertSame(host.player, ziel);
        // On peaceful no clone is taken.
        ziel(class_1657.class, 10, 4);
        welt.setDifficulty(class_1267.field_5801);
        assertSame(host.player, jagen(class_1657.class));
        // A goal hunting anything but players never looks for clones.
        welt.setDifficulty(class_1267.field_5802);
        class_1472 schaf = KlonWelt.setzen(welt, class_1299.field_6115.method_5883(welt), 6.5, 0.5);
        assertSame(schaf, jagen(class_1472.class));
    }
}

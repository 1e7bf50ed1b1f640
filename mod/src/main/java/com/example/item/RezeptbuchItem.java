/*
 * Item for the recipe book. Using it opens the book through RezeptbuchOeffner, but only in the
 * client world. Its tooltip always gets one formatted hint line taken from a translation key.
 */
package com.example.item;

import com.example.client.RezeptbuchOeffner;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * Dein Rezeptbuch: bei Rechtsklick wird es auf dem Client geöffnet.
 */
public class RezeptbuchItem extends class_1792 {

    public RezeptbuchItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 rezeptbuch = player.method_5998(hand);
        // The server world never opens anything and only answers the use.
        if (world.field_9236) RezeptbuchOeffner.oeffnen();
        // The held stack is returned unchanged. The flag passed along is the client check, so the
        // result differs between client and server.
        return class_1271.method_29237(rezeptbuch, world.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.template-mod.rezeptbuch.hinweis").method_27692(class_124.field_1080));
    }
}

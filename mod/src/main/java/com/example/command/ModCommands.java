/*
 * Registers two Brigadier literal commands, getraenke and potions, through Fabric's command
 * registration event. Both run the same handler, which gives the calling player one recipe book
 * stack and sends a translated feedback message.
 */
package com.example.command;

import com.example.item.ModItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Befehle:
 * <ul>
 *   <li>{@code /potions} bzw. {@code /getraenke} — gibt dem Nutzer das
 *       <b>Rezeptbuch</b>.</li>
 * </ul>
 */
public final class ModCommands {

    private ModCommands() {
    }

    /**
     * Only hooks the event; the commands exist once Fabric invokes the lambda with a dispatcher.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            eintragen(dispatcher, "getraenke");
            eintragen(dispatcher, "potions");
        });
    }

    /**
     * The literal node has no arguments and no requirement check, so any source can reach geben.
     */
    private static void eintragen(CommandDispatcher<class_2168> dispatcher, String name) {
        dispatcher.register(class_2170.method_9247(name).executes(ModCommands::geben));
    }

    /**
     * The throws clause lets the player lookup end the command as an error before any item is
     * created.
     */
    private static int geben(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9207();
        class_1799 buch = new class_1799(ModItems.REZEPTBUCH);
        // Bevorzugt ins Inventar, sonst vor die Füße legen.
        if (!player.method_31548().method_7394(buch)) {
            // Runs only when the inventory call reports failure, so the book is never both
            // inserted and dropped.
            player.method_7328(buch, false);
        }
        context.getSource().method_9226(
                () -> class_2561.method_43471("commands.template-mod.rezeptbuch")
                        .method_27692(class_124.field_1080),
                false);
        // Brigadier takes the returned int as the command result; 1 marks one successful run.
        return 1;
    }
}

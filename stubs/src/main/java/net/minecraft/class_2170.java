// Stand-in for Minecraft's CommandManager (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

/** The server's command dispatcher; Fabric's CommandRegistrationCallback fills it when it is made. */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, class_5455.host(), null);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {  // literal
        return LiteralArgumentBuilder.literal(literal);
    }


    /** Runs a typed command (with or without its slash); a failure is sent back to the source. */
    public void method_44252(class_2168 source, String command) {  // executeWithPrefix
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}

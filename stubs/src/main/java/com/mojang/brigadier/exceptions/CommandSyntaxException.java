// Stand-in for brigadier's CommandSyntaxException: plain, a checked exception with a message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

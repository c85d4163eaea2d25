// Stand-in for Brigadier's CommandSyntaxException: a command line that cannot run, or failed while running.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /** Stand-in constructor: Brigadier builds these from exception types and messages. */
    public CommandSyntaxException(String message) {
        super(message);
    }
}

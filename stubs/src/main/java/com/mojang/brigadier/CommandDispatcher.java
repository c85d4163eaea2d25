// Stand-in for Brigadier's CommandDispatcher: holds the command tree and runs a typed line against a source.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", s -> true, null);

    public CommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Follows the words of the line down the tree. An unknown word, a node the source may not use,
     * a line ending where no command is, or a command that throws, ends in CommandSyntaxException.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (String word : input.trim().split(" +")) {
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                throw new CommandSyntaxException((node == root ? "Unknown command" : "Incorrect argument for command")
                        + " at '" + word + "': " + input);
            }
            node = child;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        try {
            return node.getCommand().run(new CommandContext<>(source));
        } catch (RuntimeException e) {
            CommandSyntaxException failure = new CommandSyntaxException("Command failed: " + e);
            failure.initCause(e);
            throw failure;
        }
    }
}

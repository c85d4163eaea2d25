// Stand-in for Brigadier's CommandNode: one word of a command tree, with its requirement, command and children.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class CommandNode<S> {
    private final String name;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.requirement = requirement;
        this.command = command;
    }

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** Adds a child; one of the same name is merged into the present one. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> present = children.get(node.name);
        if (present == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            present.command = node.command;
        }
        node.children.values().forEach(present::addChild);
    }
}

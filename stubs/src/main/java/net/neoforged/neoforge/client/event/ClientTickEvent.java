// Stand-in for NeoForge 21.1's ClientTickEvent: posted on the game bus after (Post) each client tick.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}

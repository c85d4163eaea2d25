// Stand-in for Minecraft 1.21.1's Packet: a message for a listener (no network here; packets only carry data).
package net.minecraft.network.protocol;

public interface Packet<T> {
}

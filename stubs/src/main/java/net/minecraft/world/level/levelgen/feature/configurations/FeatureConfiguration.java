// Stand-in for Minecraft 1.21.1's FeatureConfiguration: the marker of a feature's settings.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}

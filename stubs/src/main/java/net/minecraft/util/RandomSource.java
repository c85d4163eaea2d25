// Stand-in for Minecraft 1.21.1's RandomSource: a source of random numbers, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Only four draws are offered here; the game's RandomSource also has nextLong, nextGaussian and
 * fork.
 */
public interface RandomSource {
    int nextInt(int bound);

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            public boolean nextBoolean() {
                return random.nextBoolean();
            }

            public float nextFloat() {
                return random.nextFloat();
            }

            public double nextDouble() {
                return random.nextDouble();
            }
        };
    }
}

// Stand-in for Minecraft 1.21.1's ServerLevel: the server's flat overworld, with ticks and saved data.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    // The game's constructor takes the level storage, dimension, generator and more; here only the server.
    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.registryAccess());
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /** The flat world: grass at y 63 on three layers of dirt, air elsewhere, where nothing was set. */
    @Override
    protected BlockState baseState(BlockPos pos) {
        int y = pos.getY();
        if (y == 63) {
            return Blocks.GRASS_BLOCK.defaultBlockState();
        }
        return y >= 60 && y < 63 ? Blocks.DIRT.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    /** Where players appear: on the ground above the world's origin. */
    public BlockPos getSharedSpawnPos() {
        return getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.ZERO);
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
    }

    /**
     * Stand-in for the game's tick(BooleanSupplier): one game tick. Time moves on, then each 16-block
     * cube where something was set gets as many random positions as RULE_RANDOMTICKING says, whose
     * states get a random tick if they take them, then the block entities tick.
     */
    public void tick() {
        gameTime++;
        if (getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) {
            dayTime++;
        }
        int speed = getGameRules().getInt(GameRules.RULE_RANDOMTICKING);
        if (speed > 0) {
            for (long section : sections.toLongArray()) {
                BlockPos corner = BlockPos.of(section);
                for (int i = 0; i < speed; i++) {
                    BlockPos pos = new BlockPos((corner.getX() << 4) + random.nextInt(16),
                            (corner.getY() << 4) + random.nextInt(16), (corner.getZ() << 4) + random.nextInt(16));
                    BlockState state = getBlockState(pos);
                    if (state.isRandomlyTicking()) {
                        state.randomTick(this, pos, random);
                    }
                }
            }
        }
        tickBlockEntities();
    }

    /** Particles are only drawn by game clients; none is reached from here. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        return 0;
    }
}

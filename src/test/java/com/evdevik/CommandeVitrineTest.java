/*
 * Checks the vitrine showcase command: run twice, it clears the ground, sets random ticking to 0
 * and lays out every crop stage, wood set, boat variant and filled item frame at fixed offsets
 * from the player. The random tick rule is read when each test instance is built and restored
 * after each test, so a change made by one test does not carry into the next.
 */
package com.evdevik;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.block.BuissonBlock;
import com.evdevik.bois.Bateaux;
import com.evdevik.bois.Boiseries;
import com.evdevik.bois.Essence;
import com.evdevik.culture.CultureBlock;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommandeVitrineTest extends EssaiMod {
    private static GameRules.IntegerValue ticks() {
        return niveau.getGameRules().getRule(GameRules.RULE_RANDOMTICKING);
    }

    /**
     * JUnit builds one instance per test by default, so this holds the value from before the
     * current test.
     */
    private final int avant = ticks().get();

    @AfterEach
    void rendre() {
        ticks().set(avant, jeu.server);
    }

    @Test
    void vitrineConstruiteEtFigee() throws CommandSyntaxException {
        BlockPos ici = zone();
        BlockPos o = ici.offset(3, 0, -4);
        // Stones inside the showcase area, which the command must clear.
        niveau.setBlock(o.offset(50, 3, 20), Blocks.STONE.defaultBlockState(), 3);
        niveau.setBlock(o.offset(50, 0, 42), Blocks.STONE.defaultBlockState(), 3);
        joueur.teleportTo(niveau, ici.getX() + 0.5, ici.getY(), ici.getZ() + 0.5, 0, 0);
        // Deux fois : la seconde rase aussi les barques et cadres de la première.
        commande("vitrine");
        assertEquals(1, commande("vitrine"));
        // The command froze random ticks; rendre sets the saved value back.
        assertEquals(0, ticks().get());
        assertTrue(niveau.getBlockState(o.offset(50, 3, 20)).isAir());
        assertTrue(niveau.getBlockState(o.offset(50, 0, 42)).isAir());

        Set<BlockState> vus = new HashSet<>();
        // Every state present in x 0..110 and z 0..44, from one below o up to two above.
        for (BlockPos p : BlockPos.betweenClosed(o.offset(0, -1, 0), o.offset(110, 2, 44))) {
            vus.add(niveau.getBlockState(p));
        }
        Set<BlockState> attendus = new HashSet<>();
        for (var culture : List.of(Potager.TOMATE_CROP, Potager.MAIS_CROP, Potager.TOURNESOL_CROP)) {
            CultureBlock c = culture.get();
            // The last age, getMaxAge itself, is not expected.
            for (int age = 0; age < c.getMaxAge(); age++) attendus.add(c.getStateForAge(age));
        }
        attendus.add(Blocks.SUNFLOWER.defaultBlockState());
        for (int stade = 0; stade <= 4; stade++) {
            attendus.add(Cultures.CAFEIER.get().defaultBlockState().setValue(BuissonBlock.STADE, stade));
        }
        attendus.add(Potager.CONCOMBRE_SAUVAGE.get().defaultBlockState());
        // rang indexes the wood sets; each set's door stands at x 23, three blocks further south
        // per set.
        int rang = 0;
        for (Boiseries.Jeu j : Boiseries.tous()) {
            attendus.add(j.planches().get().defaultBlockState());
            attendus.add(j.plaque().get().defaultBlockState());
            // La porte de chaque rangée reste entière.
            assertTrue(niveau.getBlockState(o.offset(23, 0, rang * 3)).is(j.porte().get()));
            assertTrue(niveau.getBlockState(o.offset(23, 1, rang++ * 3)).is(j.porte().get()));
        }
        // Removing the seen states leaves just the missing ones, which the failure message then
        // shows.
        attendus.removeAll(vus);
        assertEquals(Set.of(), attendus);
        // The second text row on the front face of the sign at o must read Coconut.
        assertTrue(niveau.getBlockEntity(o) instanceof SignBlockEntity pancarte
                && pancarte.getText(false).getMessage(1, false).getString().equals("Coconut"));

        AABB zone = new AABB(o.getX(), o.getY() - 1, o.getZ(), o.getX() + 111, o.getY() + 8, o.getZ() + 35);
        List<Boat> barques = niveau.getEntitiesOfClass(Boat.class, zone);
        // 22 boats, whose variants are exactly Bateaux.de of every Essence.
        assertEquals(22, barques.size());
        assertEquals(Set.of(Essence.values()).stream().map(Bateaux::de).collect(Collectors.toSet()),
                barques.stream().map(Boat::getVariant).collect(Collectors.toSet()));
        List<ItemFrame> cadres = niveau.getEntitiesOfClass(ItemFrame.class, zone);
        assertEquals(35, cadres.size());
        assertTrue(cadres.stream().noneMatch(c -> c.getItem().isEmpty()));
        // Le mur vient 4 blocs à l'est de la dernière colonne du potager (bois 41 + 4, potager 18).
        assertTrue(niveau.getBlockState(o.offset(63, 0, 42)).is(Potager.CONCOMBRE_SAUVAGE.get()));
        // Wall column: the last potager column is 41 + 4 + 18 = 63, checked just above, and 63 + 4
        // = 67.
        assertTrue(cadres.stream().allMatch(c -> c.blockPosition().getX() == o.getX() + 67));
    }

    @Test
    void refuseeSansPermissionOuSansJoueur() {
        var commandes = jeu.server.getCommands().getDispatcher();
        CommandSourceStack simple = new CommandSourceStack(joueur.position(), niveau, 0, jeu.server, joueur);
        assertThrows(CommandSyntaxException.class, () -> commandes.execute("vitrine", simple));
        assertThrows(CommandSyntaxException.class, () -> commandes.execute("vitrine", jeu.server.createCommandSourceStack()));
        // Both refusals leave the random tick rule unchanged.
        assertEquals(avant, ticks().get());
    }
}

/*
 * Checks the arbre command: the tree is set five blocks ahead on the ground, pistachio trees come
 * as male or female with matching pollen, and sources without permission or without a player get
 * nothing.
 */
package com.evdevik;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.block.Pollen;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CommandeArbresTest extends EssaiMod {

    /** Le joueur au centre de la case, tourné vers l'est, le regard un peu baissé. */
    static void placer(BlockPos ici) {
        // The +0.5 centres the player on the block; yaw -90 faces +X, which is why every tree is
        // sought at offset(5, 0, 0).
        joueur.teleportTo(niveau, ici.getX() + 0.5, ici.getY(), ici.getZ() + 0.5, -90, 30);
    }

    private static int compter(BlockPos centre, Block bloc) {
        int n = 0;
        // betweenClosed includes both corners: a 9 × 9 box from the base up 8 blocks, 729
        // positions in all.
        for (BlockPos p : BlockPos.betweenClosed(centre.offset(-4, 0, -4), centre.offset(4, 8, 4))) {
            if (niveau.getBlockState(p).is(bloc)) n++;
        }
        return n;
    }

    @Test
    void arbrePoseCinqBlocsDevant() throws CommandSyntaxException {
        BlockPos ici = zone();
        placer(ici);
        // Une butte devant : l'arbre se pose sur le sol, pas à la hauteur du joueur.
        niveau.setBlock(ici.offset(5, 0, 0), Blocks.DIRT.defaultBlockState(), 3);
        assertEquals(1, commande("arbre avocatier"));
        // The dirt lifts the ground by one, so the trunk is expected just above it.
        BlockPos pied = ici.offset(5, 0, 0).above();
        assertSame(Cultures.TRONC_AVOCATIER.get(), niveau.getBlockState(pied).getBlock());
        assertEquals("Avocatier pose en " + pied.toShortString(),
                joueur.messages.get(joueur.messages.size() - 1).getString());
    }

    @Test
    void pistachierMaleOuFemelle() throws CommandSyntaxException {
        BlockPos ici = zone();
        placer(ici);
        commande("arbre pistachier male");
        BlockPos arbre = ici.offset(5, 0, 0);
        assertTrue(compter(arbre, Cultures.FEUILLAGE_PISTACHIER_MALE.get()) > 0);
        assertEquals(0, compter(arbre, Cultures.FEUILLAGE_PISTACHIER.get()));
        // maleProche must see the male foliage just placed.
        assertTrue(Pollen.maleProche(niveau, arbre));

        // The female tree gets a zone of its own, and the assertFalse below holds only if no male
        // foliage from the first tree is near it.
        ici = zone();
        placer(ici);
        commande("arbre pistachier femelle");
        arbre = ici.offset(5, 0, 0);
        assertTrue(compter(arbre, Cultures.FEUILLAGE_PISTACHIER.get()) > 0);
        assertEquals(0, compter(arbre, Cultures.FEUILLAGE_PISTACHIER_MALE.get()));
        assertFalse(Pollen.maleProche(niveau, arbre));
    }

    @Test
    void refuseeSansPermissionOuSansJoueur() {
        BlockPos ici = zone();
        placer(ici);
        var commandes = jeu.server.getCommands().getDispatcher();
        // Permission level 0 with the player as entity; the console source below has no player
        // entity.
        CommandSourceStack simple = new CommandSourceStack(joueur.position(), niveau, 0, jeu.server, joueur);
        assertThrows(CommandSyntaxException.class, () -> commandes.execute("arbre cocotier", simple));
        CommandSourceStack console = jeu.server.createCommandSourceStack();
        assertThrows(CommandSyntaxException.class, () -> commandes.execute("arbre cocotier", console));
        // Neither refusal gives feedback, and the block where the tree would stand stays air.
        assertTrue(simple.feedback.isEmpty() && console.feedback.isEmpty());
        assertTrue(niveau.getBlockState(ici.offset(5, 0, 0)).isAir());
    }
}

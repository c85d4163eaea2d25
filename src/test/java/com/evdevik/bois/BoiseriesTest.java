/*
 * Tests the wood sets that Boiseries builds, one per essence. Each set must have 13 block items
 * named after its essence, and a log and a wood block that an axe strips to their stripped forms
 * with the axis kept. The checks also cover fire odds, sign block entities, sign materials and
 * boats. The player launches each boat, and the boat must carry the variant of its own essence.
 * ecorcer asks a placed block what a tool ability would change it to, as the game's axe does. Only
 * the olive set is probed for cases where nothing changes.
 */
package com.evdevik.bois;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.EssaiMod;

import java.util.List;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.junit.jupiter.api.Test;

class BoiseriesTest extends EssaiMod {

    /** Ce que demande la hache du jeu au bloc visé. */
    private static BlockState ecorcer(BlockState etat, ItemAbility geste) {
        // A fresh zone per call keeps each probe away from blocks placed by earlier ones.
        BlockPos pos = zone();
        niveau.setBlock(pos, etat, 3);
        var contexte = new UseOnContext(joueur, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        // simulate is false, as on a real click; the second test expects null where the block does
        // not change.
        return niveau.getBlockState(pos).getToolModifiedState(contexte, geste, false);
    }

    private static BlockState couchee(Block bloc) {
        // Lying along X, so the test sees whether stripping keeps the axis.
        return bloc.defaultBlockState().setValue(BucheBlock.AXIS, Direction.Axis.X);
    }

    @Test
    void onzeEssencesAvecLeursBois() {
        FireBlock feu = (FireBlock) Blocks.FIRE;
        int essences = 0;
        for (Boiseries.Jeu j : Boiseries.tous()) {
            essences++;
            String nom = j.essence().nom;
            assertEquals(13, j.objetsDeBlocs().size());
            for (var objet : j.objetsDeBlocs()) {
                // Each of the 13 item ids must end in "_" plus the essence name and hold a
                // BlockItem.
                assertTrue(objet.getId().getPath().endsWith("_" + nom) && objet.get() instanceof BlockItem);
            }
            // Stripping a lying log must give the lying stripped log, and the same for wood below.
            assertEquals(couchee(j.bucheEcorcee().get()), ecorcer(couchee(j.buche().get()), ItemAbilities.AXE_STRIP));
            assertEquals(couchee(j.boisEcorce().get()), ecorcer(couchee(j.bois().get()), ItemAbilities.AXE_STRIP));

            // The fire odds expected here are 5 to burn a log, 20 to burn planks and 5 to ignite a
            // fence gate.
            assertEquals(5, feu.getBurnOdds(j.buche().get().defaultBlockState()));
            assertEquals(20, feu.getBurnOdds(j.planches().get().defaultBlockState()));
            assertEquals(5, feu.getIgniteOdds(j.portillon().get().defaultBlockState()));

            // All four signs, standing, wall, hanging and wall-hanging, must be valid for their
            // block entity type.
            assertTrue(BlockEntityType.SIGN.isValid(j.panneau().get().defaultBlockState())
                    && BlockEntityType.SIGN.isValid(j.panneauMural().get().defaultBlockState())
                    && BlockEntityType.HANGING_SIGN.isValid(j.panneauSuspendu().get().defaultBlockState())
                    && BlockEntityType.HANGING_SIGN.isValid(j.panneauSuspenduMural().get().defaultBlockState()));
            // The wood type needs render materials for both the standing and the hanging sign.
            assertTrue(Sheets.SIGN_MATERIALS.containsKey(j.type()) && Sheets.HANGING_SIGN_MATERIALS.containsKey(j.type()));

            // Le joueur met chaque barque à l'eau ; elle porte le type de son essence.
            for (var objet : List.of(j.bateau(), j.bateauACoffre())) {
                BlockPos ici = zone();
                // Moves the player to a fresh zone so the new boat is the only one in the search
                // box.
                joueur.teleportTo(niveau, ici.getX() + 0.5, ici.getY(), ici.getZ() + 0.5, 0, 0);
                ItemStack pile = new ItemStack(objet.get());
                joueur.setItemInHand(InteractionHand.MAIN_HAND, pile);
                joueur.gameMode.useItem(joueur, niveau, pile, InteractionHand.MAIN_HAND);
                // The box reaches 3 blocks on every side of the zone's cell, 7 cells across, and
                // must find exactly one boat.
                List<Boat> barques = niveau.getEntitiesOfClass(Boat.class, new AABB(ici.getX() - 3, ici.getY() - 3, ici.getZ() - 3, ici.getX() + 4, ici.getY() + 4, ici.getZ() + 4));
                assertEquals(1, barques.size());
                Boat barque = barques.get(0);
                // Only the chest boat item may produce a ChestBoat.
                assertEquals(objet == j.bateauACoffre(), barque instanceof ChestBoat);
                assertSame(Bateaux.de(j.essence()), barque.getVariant());
                assertEquals("morefood_crops:" + nom, barque.getVariant().getName());
                assertSame(j.planches().get(), barque.getVariant().getPlanks());
                // The boat is discarded so it cannot show up in later searches.
                barque.discard();
            }
        }
        // Boiseries.tous must give exactly 11 essences.
        assertEquals(11, essences);
    }

    @Test
    void seulesBucheEtBoisSEcorcent() {
        Boiseries.Jeu j = Boiseries.de(Essence.OLIVIER);
        // Already stripped log and wood give null, so they strip no further.
        assertNull(ecorcer(couchee(j.bucheEcorcee().get()), ItemAbilities.AXE_STRIP));
        assertNull(ecorcer(couchee(j.boisEcorce().get()), ItemAbilities.AXE_STRIP));
        // A shovel flattening a log changes nothing.
        assertNull(ecorcer(couchee(j.buche().get()), ItemAbility.get("shovel_flatten")));
        // Planks are not stripped either.
        assertNull(ecorcer(j.planches().get().defaultBlockState(), ItemAbilities.AXE_STRIP));
    }
}

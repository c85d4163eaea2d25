/*
 * Drives the cannabis crop through the shared server level: plants are placed with planter or
 * grown from seed items, advanced by random ticks or bone meal, broken, and their drops checked by
 * item and strain. The crop block entity holds a strain, a pollen strain and a yield flag, and one
 * test round-trips all three through its saved tag. Other tests cover the strain codecs, item
 * naming and the HSL colour maths of StrainGenetics. planter is public because the client test
 * reuses it. tickerNiveau turns random ticking off so pollination can be watched without growth.
 */
package com.evdevik.cannabis;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.EssaiMod;
import com.mojang.serialization.JavaOps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

public class CannabisTest extends EssaiMod {
    /**
     * Two strains that differ in colour and in the float parameter (0 against 1), both with an
     * empty name; the assertions compare whole StrainData values, so the two must stay unequal.
     */
    static final StrainData ROUGE = new StrainData(0xE23B3B, 0f, ""), BLEUE = new StrainData(0x3B6BE2, 1f, "");

    /** Un pied de cannabis sur terre labourée, à l'âge et de la souche donnés. */
    public static CannabisCropBlockEntity planter(BlockPos p, StrainData souche, int age) {
        // Farmland goes in first so the crop placed next has its soil; flag 3 updates neighbours
        // and sends the change to clients.
        niveau.setBlock(p.below(), Blocks.FARMLAND.defaultBlockState(), 3);
        niveau.setBlock(p, Cannabis.PLANT.get().getStateForAge(age), 3);
        // The cast relies on placing the crop state having created its block entity; the strain is
        // then written directly instead of coming from a seed.
        CannabisCropBlockEntity be = (CannabisCropBlockEntity) niveau.getBlockEntity(p);
        be.setStrain(souche);
        return be;
    }

    private static ItemStack graine(StrainData souche) {
        return Cannabis.avecSouche(new ItemStack(Cannabis.GRAINES.get()), souche);
    }

    /** Des ticks du niveau sans passage aléatoire, pour qu'aucun plant ne mûrisse entre-temps. */
    private static void tickerNiveau(int fois) {
        GameRules.IntegerValue regle = niveau.getGameRules().getRule(GameRules.RULE_RANDOMTICKING);
        // The current speed is saved and put back afterwards so other tests keep the level's
        // setting; pollination still happens during these ticks, as the assertions after each call
        // show.
        int avant = regle.get();
        regle.set(0, jeu.server);
        for (int i = 0; i < fois; i++) niveau.tick();
        regle.set(avant, jeu.server);
    }

    private static StrainData pollen(BlockPos p) {
        return ((CannabisCropBlockEntity) niveau.getBlockEntity(p)).getPollinatedBy();
    }

    @Test
    void graineDevientPlanteHauteQuiPolliniseEtDonneSaRecolte() {
        BlockPos p = zone();
        CannabisCropBlock plante = Cannabis.PLANT.get();
        // Red at p, blue one block east; each is grown from a seed used on its farmland.
        for (BlockPos q : List.of(p, p.offset(1, 0, 0))) {
            niveau.setBlock(q.below(), Blocks.FARMLAND.defaultBlockState(), 3);
            utiliser(graine(q == p ? ROUGE : BLEUE), q.below());
            // The 3000 cap only stops a runaway loop; the assertion after the loop fails if the
            // crop never matured.
            for (int i = 0; i < 3000 && !plante.isMaxAge(niveau.getBlockState(q)); i++) {
                tickAleatoire(q);
                int age = plante.getAge(niveau.getBlockState(q));
                // After every step the block above must mirror the base: air below age 2, and from
                // age 2 a top block with the same AGE, e.g. base age 4 wants top AGE 4.
                assertEquals(age >= 2 ? Cannabis.PLANT_HAUT.get().defaultBlockState().setValue(CannabisTopBlock.AGE, age)
                        : Blocks.AIR.defaultBlockState(), niveau.getBlockState(q.above()));
            }
            assertTrue(plante.isMaxAge(niveau.getBlockState(q)));
        }
        CannabisCropBlockEntity be = (CannabisCropBlockEntity) niveau.getBlockEntity(p);
        assertEquals(ROUGE, be.getStrain());
        // Both plants are mature and adjacent, so 20 level ticks let the red one take the blue
        // pollen.
        tickerNiveau(20);
        assertEquals(BLEUE, be.getPollinatedBy());
        be.setYieldBoosted(true);

        // A fresh entity loaded from the saved tag shows that strain, pollen and the yield flag
        // all survive serialisation.
        CannabisCropBlockEntity copie = new CannabisCropBlockEntity(p, niveau.getBlockState(p));
        copie.loadWithComponents(be.saveWithoutMetadata(jeu.server.registryAccess()), jeu.server.registryAccess());
        assertEquals(List.of(ROUGE, BLEUE, true), List.of(copie.getStrain(), copie.getPollinatedBy(), copie.isYieldBoosted()));

        // Breaking the top still drops the whole plant: with the yield flag set, the drops are a
        // red seed, two red fresh plants and a seed whose strain is cross(ROUGE, BLEUE).
        casser(p.above());
        List<ItemStack> butin = ramasser(p, 2);
        assertEquals(List.of(Cannabis.GRAINES.get(), Cannabis.PLANT_FRAIS.get(), Cannabis.PLANT_FRAIS.get(), Cannabis.GRAINES.get()),
                butin.stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(ROUGE, ROUGE, ROUGE, StrainGenetics.cross(ROUGE, BLEUE)),
                butin.stream().map(Cannabis::souche).toList());
    }

    @Test
    void soucheNommeeColoreLeNomEtSansNomLEfface() {
        BlockPos p = zone();
        // A named strain makes CUSTOM_NAME read "<item name> - <strain name>", coloured with the
        // strain colour and not italic.
        planter(p, new StrainData(0x9B4FC9, 0.12f, "Violette"), 7);
        casser(p);
        List<ItemStack> butin = ramasser(p, 2);
        assertEquals(List.of("Cannabis Seeds - Violette", "Fresh Cannabis Plant - Violette"),
                butin.stream().map(s -> s.getHoverName().getString()).toList());
        for (ItemStack s : butin) {
            Component nom = s.get(DataComponents.CUSTOM_NAME);
            assertEquals(0x9B4FC9, nom.getStyle().getColor().getValue());
            assertFalse(nom.getStyle().isItalic());
        }
        // avecSouche changes the stack it is given; applying StrainData.DEFAULT removes the custom
        // name again.
        Cannabis.avecSouche(butin.get(0), StrainData.DEFAULT);
        assertNull(butin.get(0).get(DataComponents.CUSTOM_NAME));
    }

    @Test
    void partieHauteBloqueeParUnObstacleEtRetireeAvecLePied() {
        BlockPos p = zone();
        CannabisCropBlock plante = Cannabis.PLANT.get();
        planter(p, ROUGE, 0);
        // Stone directly above the base blocks the top half.
        niveau.setBlock(p.above(), Blocks.STONE.defaultBlockState(), 3);
        // L'âge 0 pousse encore sous l'obstacle, jusqu'à l'âge 1 seulement ; l'âge 1 non : son pas suivant a besoin du haut.
        assertTrue(plante.isValidBonemealTarget(niveau, p, niveau.getBlockState(p)));
        plante.performBonemeal(niveau, niveau.random, p, niveau.getBlockState(p));
        assertEquals(1, plante.getAge(niveau.getBlockState(p)));
        assertTrue(niveau.getBlockState(p.above()).is(Blocks.STONE));
        assertFalse(plante.isValidBonemealTarget(niveau, p, niveau.getBlockState(p)));
        plante.performBonemeal(niveau, niveau.random, p, niveau.getBlockState(p));
        assertEquals(1, plante.getAge(niveau.getBlockState(p)));

        // Once the space is clear, one bone meal step from age 1 reaches at least age 3 and places
        // a top block with the same age.
        niveau.setBlock(p.above(), Blocks.AIR.defaultBlockState(), 3);
        plante.performBonemeal(niveau, niveau.random, p, niveau.getBlockState(p));
        int age = plante.getAge(niveau.getBlockState(p));
        assertTrue(age >= 3);
        assertEquals(age, niveau.getBlockState(p.above()).getValue(CannabisTopBlock.AGE));

        // Breaking the base removes the top as well, and the immature plant drops a single item.
        casser(p);
        assertTrue(niveau.getBlockState(p.above()).isAir());
        assertEquals(1, ramasser(p, 2).size());

        planter(p, ROUGE, 7);
        // In creative mode, breaking the top of a mature plant removes the base and drops nothing;
        // the old game mode is restored for later tests.
        GameType mode = joueur.gameMode.getGameModeForPlayer();
        joueur.setGameMode(GameType.CREATIVE);
        casser(p.above());
        joueur.setGameMode(mode);
        assertTrue(niveau.getBlockState(p).isAir());
        assertTrue(ramasser(p, 2).isEmpty());
    }

    @Test
    void seSemeSurSonSolEtDonneSelonSaMaturite() {
        BlockPos p = zone();
        // A seed used on the block below p plants at p and carries its strain; used on stone,
        // nothing appears above it.
        utiliser(graine(BLEUE), p.below());
        assertEquals(BLEUE, ((CannabisCropBlockEntity) niveau.getBlockEntity(p)).getStrain());
        niveau.setBlock(p.offset(1, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        utiliser(graine(BLEUE), p.offset(1, 0, 0));
        assertTrue(niveau.getBlockState(p.offset(1, 0, 0).above()).isAir());

        // Changing only the age keeps the existing block entity, so the single drop at age 3 still
        // carries BLEUE.
        niveau.setBlock(p, Cannabis.PLANT.get().getStateForAge(3), 3);
        casser(p);
        List<ItemStack> butin = ramasser(p, 2);
        assertEquals(1, butin.size());
        assertEquals(BLEUE, Cannabis.souche(butin.get(0)));
        planter(p, BLEUE, 7);
        casser(p);
        assertEquals(List.of(Cannabis.GRAINES.get(), Cannabis.PLANT_FRAIS.get()),
                ramasser(p, 2).stream().map(ItemStack::getItem).toList());
    }

    @Test
    void pollinisationEntreVoisinsMursDifferentsUneSeuleFois() {
        // On p's row, a blue age-6 plant sits beside two mature reds; on the row four blocks away,
        // a red sits beside a red with the same colour and parameter 1. Only this second pair
        // exchanges pollen, each taking the other's strain: an immature neighbour gives none, and
        // identical strains do not pollinate each other.
        BlockPos p = zone(), q = p.offset(0, 0, 4);
        StrainData rougeSativa = new StrainData(ROUGE.color(), 1f, "");
        planter(p.offset(-1, 0, 0), BLEUE, 6);
        planter(p, ROUGE, 7);
        planter(p.offset(1, 0, 0), ROUGE, 7);
        planter(q, ROUGE, 7);
        planter(q.offset(1, 0, 0), rougeSativa, 7);
        tickerNiveau(20);
        assertNull(pollen(p.offset(-1, 0, 0)));
        assertNull(pollen(p));
        assertNull(pollen(p.offset(1, 0, 0)));
        assertEquals(rougeSativa, pollen(q));
        assertEquals(ROUGE, pollen(q.offset(1, 0, 0)));

        // The east plant is replaced by a mature blue one with its pollen cleared, yet q keeps
        // rougeSativa: a plant that is already pollinated is not pollinated again.
        planter(q.offset(1, 0, 0), BLEUE, 7).setPollinatedBy(null);
        tickerNiveau(20);
        assertEquals(rougeSativa, pollen(q));
    }

    @Test
    void codecsDeLaSouche() {
        var registres = jeu.server.registryAccess();
        // Each strain must round-trip through the codec in NBT and in Java object form, through
        // the network stream codec, and through a full item stack save and parse.
        for (StrainData s : List.of(new StrainData(0x9B4FC9, 0.12f, "Violette"), BLEUE)) {
            assertEquals(s, StrainData.CODEC.parse(NbtOps.INSTANCE, StrainData.CODEC.encodeStart(NbtOps.INSTANCE, s).getOrThrow()).getOrThrow());
            assertEquals(s, StrainData.CODEC.parse(JavaOps.INSTANCE, StrainData.CODEC.encodeStart(JavaOps.INSTANCE, s).getOrThrow()).getOrThrow());
            ByteBuf octets = Unpooled.buffer();
            StrainData.STREAM_CODEC.encode(octets, s);
            assertEquals(s, StrainData.STREAM_CODEC.decode(octets));
            assertEquals(s, Cannabis.souche(ItemStack.parseOptional(registres, (CompoundTag) graine(s).save(registres))));
        }
        // An empty name is left out of the encoded tag rather than written as a name key.
        assertFalse(((CompoundTag) StrainData.CODEC.encodeStart(NbtOps.INSTANCE, BLEUE).getOrThrow()).contains("name"));
    }

    @Test
    void couleursEnTslEtCroisementParLArcLePlusCourt() {
        // Pure red, green, blue, magenta and mid grey are paired with hue in degrees and with
        // saturation and lightness in 0..1; grey has saturation 0 and lightness 128/255.
        int[] rgb = {0xFF0000, 0x00FF00, 0x0000FF, 0xFF00FF, 0x808080};
        float[][] tsl = {{0, 1, 0.5f}, {120, 1, 0.5f}, {240, 1, 0.5f}, {300, 1, 0.5f}, {0, 0, 128 / 255f}};
        for (int i = 0; i < rgb.length; i++) {
            assertArrayEquals(tsl[i], StrainGenetics.rgbToHsl(rgb[i]), 1e-4f);
            assertEquals(rgb[i], StrainGenetics.hslToRgb(tsl[i][0], tsl[i][1], tsl[i][2]));
        }
        // A negative hue wraps around: -60 degrees gives the same colour as 300.
        assertEquals(0xFF00FF, StrainGenetics.hslToRgb(-60, 1, 0.5f));
        // A colour that is not primary must also survive the round trip exactly.
        float[] vert = StrainGenetics.rgbToHsl(0x5DA130);
        assertEquals(0x5DA130, StrainGenetics.hslToRgb(vert[0], vert[1], vert[2]));
        StrainData magenta = new StrainData(0xFF00FF, 1f, "Magenta");
        // 0° et 300° se rejoignent à 330°, pas à 150°, dans les deux sens.
        assertEquals(new StrainData(0xFF0080, 0.5f, ""), StrainGenetics.cross(new StrainData(0xFF0000, 0f, ""), magenta));
        // Swapping the parents gives the same colour.
        assertEquals(0xFF0080, StrainGenetics.cross(magenta, new StrainData(0xFF0000, 0f, "")).color());
    }
}

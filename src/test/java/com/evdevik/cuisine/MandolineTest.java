/*
 * Drives the mandoline block through placement, fitting a blade, slicing, taking the blade back
 * and wearing it out, and checks the catalogue of cuts. Each test takes a fresh position from
 * zone() and acts through utiliser, casser and ramasser. It then reads the block state, the
 * player's inventory and the last chat message. The rendering check runs the registered
 * block-entity renderer into a vertex consumer that records only positions. The drawn slice is
 * then located by the mean of its vertices at chosen partial ticks.
 */
package com.evdevik.cuisine;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.Cultures;
import com.evdevik.EssaiMod;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class MandolineTest extends EssaiMod {

    /**
     * Positions collected by TAMPON; dessin clears the list before each render, so it only ever
     * holds one render's vertices.
     */
    static final List<float[]> SOMMETS = new ArrayList<>();
    /**
     * Records only vertex positions; the colour, UV, light and normal calls return the consumer so
     * chained calls keep working, but they store nothing.
     */
    static final VertexConsumer TAMPON = new VertexConsumer() {
        public VertexConsumer addVertex(float x, float y, float z) {
            SOMMETS.add(new float[] {x, y, z});
            return this;
        }
        public VertexConsumer setColor(int r, int g, int b, int a) { return this; }
        public VertexConsumer setUv(float u, float v) { return this; }
        public VertexConsumer setUv1(int u, int v) { return this; }
        public VertexConsumer setUv2(int u, int v) { return this; }
        public VertexConsumer setNormal(float x, float y, float z) { return this; }
    };

    /** Le centre de ce que dessine le renderer enregistré pour la mandoline, null s'il ne dessine rien. */
    @SuppressWarnings("unchecked")
    static float[] dessin(MandolineBlockEntity m, float partiel) {
        // Builds every block-entity renderer from a context holding the client's block renderer,
        // then picks the one registered for MANDOLINE_BE.
        var rendu = (BlockEntityRenderer<MandolineBlockEntity>) BlockEntityRenderers.createEntityRenderers(
                new BlockEntityRendererProvider.Context(Minecraft.getInstance().getBlockRenderer()))
                .get(Cuisine.MANDOLINE_BE.get());
        SOMMETS.clear();
        // Every render type maps to TAMPON, so all vertices land in SOMMETS; the last two
        // arguments fill the packed light and overlay slots.
        rendu.render(m, partiel, new PoseStack(), type -> TAMPON, 0xF000F0, 0);
        if (SOMMETS.isEmpty()) return null;
        float[] c = new float[3];
        // Mean of the vertex positions, found by dividing each coordinate by the count before
        // adding: vertices at x=0 and x=1 give c[0]=0.5.
        for (float[] s : SOMMETS) for (int i = 0; i < 3; i++) c[i] += s[i] / SOMMETS.size();
        return c;
    }

    /**
     * Reads the block's LAME property, which the tests use to see whether a blade is fitted.
     */
    static boolean lame(BlockPos p) {
        return niveau.getBlockState(p).getValue(MandolineBlock.LAME);
    }

    static String dernierMessage() {
        // Text of the newest message the test player received; with no message yet, get(-1)
        // throws.
        return joueur.messages.get(joueur.messages.size() - 1).getString();
    }

    @Test
    void mandolineCoupeAvecSaLame() {
        BlockPos p = zone();
        // Using the mandoline item on the block below p places it at p, which the cast on the next
        // line relies on.
        utiliser(new ItemStack(Cuisine.MANDOLINE_OBJET.get()), p.below());
        MandolineBlockEntity m = (MandolineBlockEntity) niveau.getBlockEntity(p);
        ItemStack carottes = new ItemStack(Items.CARROT, 3);
        // Without a blade the carrots are refused with a message, and the stack keeps all 3.
        utiliser(carottes, p);
        assertEquals("The mandoline has no blade", dernierMessage());
        assertEquals(3, carottes.getCount());
        ItemStack lames = new ItemStack(Cuisine.LAME.get(), 2);
        // Fitting a blade from a stack of 2 consumes exactly one.
        assertTrue(utiliser(lames, p).consumesAction());
        assertEquals(1, lames.getCount());
        assertTrue(lame(p));

        assertTrue(utiliser(carottes, p).consumesAction());
        assertEquals(2, carottes.getCount());
        // The slices are the item registered as morefood_crops:carotte_decoupe; cutting one carrot
        // (3 down to 2) has put 2 of them in the inventory.
        Item rondelles = BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("morefood_crops", "carotte_decoupe")).orElseThrow();
        assertEquals(2, joueur.getInventory().items.stream().filter(o -> o.is(rondelles)).mapToInt(ItemStack::getCount).sum());

        // La rondelle glisse vers l'avant de la mandoline en descendant la lame, puis disparaît.
        float[] debut = dessin(m, 0), milieu = dessin(m, 2);
        Direction face = niveau.getBlockState(p).getValue(MandolineBlock.FACING);
        // The centre's horizontal shift, projected on the facing direction, must exceed 0.2:
        // facing east (step x 1, z 0), milieu x minus debut x must be above 0.2.
        assertTrue((milieu[0] - debut[0]) * face.getStepX() + (milieu[2] - debut[2]) * face.getStepZ() > 0.2);
        assertTrue(milieu[1] < debut[1]);
        // By partial tick 4 the renderer draws nothing, so dessin returns null.
        assertNull(dessin(m, 4));

        joueur.setShiftKeyDown(true);
        try {
            // Sneaking with an empty hand takes the blade back; the finally block restores normal
            // stance even if the use throws.
            utiliser(ItemStack.EMPTY, p);
        } finally {
            joueur.setShiftKeyDown(false);
        }
        ItemStack rendue = joueur.getMainHandItem();
        // The returned blade carries 1 damage from the single cut.
        assertTrue(rendue.is(Cuisine.LAME.get()) && rendue.getDamageValue() == 1);
        assertFalse(lame(p));
        // The blade is refitted, so breaking the block must drop it with its damage of 1 kept.
        utiliser(rendue, p);
        casser(p);
        assertTrue(ramasser(p, 1).stream().anyMatch(o -> o.is(Cuisine.LAME.get()) && o.getDamageValue() == 1));
    }

    @Test
    void lameSUseEtCasse() {
        BlockPos p = zone();
        // Places the block directly with setBlock (flag 3), without going through the item.
        niveau.setBlock(p, Cuisine.MANDOLINE.get().defaultBlockState(), 3);
        ItemStack lame = new ItemStack(Cuisine.LAME.get());
        // With damage at 126, the creative cut below raises it to 127 and keeps the blade; the
        // survival cut after it, the 128th use, breaks it.
        lame.setDamageValue(126);
        utiliser(lame, p);
        ItemStack autre = new ItemStack(Cuisine.LAME.get());
        // A second blade is refused while one is fitted, so autre keeps its count of 1.
        utiliser(autre, p);
        assertEquals(1, autre.getCount());
        // A stick cannot be cut, so the use returns PASS.
        assertEquals(InteractionResult.PASS, utiliser(new ItemStack(Items.STICK), p));

        // En créatif la pomme reste en main, mais la lame s'use ; au 128e usage elle casse.
        ItemStack pommes = new ItemStack(Items.APPLE, 5);
        joueur.setGameMode(GameType.CREATIVE);
        try {
            utiliser(pommes, p);
        } finally {
            joueur.setGameMode(GameType.SURVIVAL);
        }
        // Creative mode leaves the 5 apples untouched, yet the blade still wears.
        assertEquals(5, pommes.getCount());
        assertTrue(lame(p));
        utiliser(pommes, p);
        assertFalse(lame(p));
        // The survival cut uses up an apple (5 to 4) even though the blade breaks on it.
        assertEquals("The mandoline blade broke", dernierMessage());
        assertEquals(4, pommes.getCount());
        casser(p);
        // A broken blade is gone, so breaking the block drops none.
        assertTrue(ramasser(p, 1).stream().noneMatch(o -> o.is(Cuisine.LAME.get())));
    }

    @Test
    void catalogueDesDecoupes() {
        // Each cut's whole item must exist, map back to the same Decoupe through de, give at least
        // one portion and yield a food item; its name labels any failure.
        for (Decoupes.Decoupe d : Decoupes.tous()) {
            Item entier = d.entier().orElseThrow(() -> new AssertionError(d.nom()));
            assertSame(d, Decoupes.de(new ItemStack(entier)).orElseThrow(), d.nom());
            assertTrue(d.portions() >= 1 && new ItemStack(d.objet()).has(DataComponents.FOOD), d.nom());
        }
        // A bunch of bananas gives 6 portions; an item with no cut gives an empty Optional.
        assertEquals(6, Decoupes.de(new ItemStack(Cultures.REGIME_DE_BANANES.get())).orElseThrow().portions());
        assertTrue(Decoupes.de(new ItemStack(Items.STICK)).isEmpty());
    }
}

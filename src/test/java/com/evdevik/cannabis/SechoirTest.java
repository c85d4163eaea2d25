/*
 * Exercises the hanging dryer: it is placed under a stone support, filled by using fresh plants on
 * it, ticked until they dry, and emptied by hand or through the item handler capability. dessiner
 * renders the block entity through the renderer registered for the dryer type, using a stub model
 * that yields one quad per call and a VertexConsumer that records each vertex's position, colour
 * and UV. verifierDessin then checks the rope and plant quads in that record against the number of
 * hung plants and the dried state.
 */
package com.evdevik.cannabis;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.EssaiMod;
import com.evdevik.cannabis.client.CannabisColors;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class SechoirTest extends EssaiMod {
    private static final StrainData VIOLETTE = new StrainData(0x9B4FC9, 0.12f, "Violette");

    private static BlockPos poserSechoir() {
        BlockPos p = zone();
        // The dryer needs support above; the second test shows that removing this stone drops it.
        niveau.setBlock(p.above(), Blocks.STONE.defaultBlockState(), 3);
        // Using the item on the block below p places the dryer at p.
        utiliser(new ItemStack(Cannabis.SECHOIR_OBJET.get()), p.below());
        assertTrue(niveau.getBlockState(p).is(Cannabis.SECHOIR.get()));
        return p;
    }

    /** Le rendu du séchoir par son fournisseur enregistré, chaque plant étant un quad teint : {x, y, z, couleur, u, v}. */
    @SuppressWarnings("unchecked")
    private static List<float[]> dessiner(BlockPos p) {
        // Every block model is replaced by one yielding a single zeroed quad, so each plant half
        // is exactly one quad whose colour comes from the tint passed when it is rendered.
        BakedModel quad = (etat, cote, alea) -> List.of(new BakedQuad(new int[32], 0, Direction.UP, null, false));
        BlockRenderDispatcher modeles = new BlockRenderDispatcher(null) {
            @Override
            public BakedModel getBlockModel(BlockState state) {
                return quad;
            }
        };
        // createEntityRenderers builds every registered renderer from this context; the one for
        // the dryer type is picked and cast so it accepts a plain BlockEntity.
        var rendu = (BlockEntityRenderer<BlockEntity>) BlockEntityRenderers
                .createEntityRenderers(new BlockEntityRendererProvider.Context(modeles)).get(Cannabis.SECHOIR_BE.get());
        List<float[]> sommets = new ArrayList<>();
        // Each addVertex opens a new record {x, y, z, colour, u, v}, and the setColor and setUv
        // calls that follow fill in the latest one, so they must come after its addVertex.
        VertexConsumer tampon = new VertexConsumer() {
            public VertexConsumer addVertex(float x, float y, float z) {
                sommets.add(new float[] {x, y, z, 0, 0, 0});
                return this;
            }

            public VertexConsumer setColor(int r, int g, int b, int a) {
                // Alpha is dropped, so colours compare as 0xRRGGBB; the untinted rope records as
                // 0xFFFFFF.
                sommets.get(sommets.size() - 1)[3] = r << 16 | g << 8 | b;
                return this;
            }

            public VertexConsumer setUv(float u, float v) {
                sommets.get(sommets.size() - 1)[4] = u;
                sommets.get(sommets.size() - 1)[5] = v;
                return this;
            }

            public VertexConsumer setUv1(int u, int v) { return this; }
            public VertexConsumer setUv2(int u, int v) { return this; }
            public VertexConsumer setNormal(float x, float y, float z) { return this; }
        };
        // Partial tick 0, a fixed packed light and overlay 0; every render type goes to the same
        // recorder.
        rendu.render(niveau.getBlockEntity(p), 0, new PoseStack(), type -> tampon, 0xF000F0, 0);
        return sommets;
    }

    /** La corde descend par tronçons d'un bloc jusque sous le dernier plant ; chaque plant a ses deux moitiés. */
    private static void verifierDessin(BlockPos p, boolean sec, int plants, float fondCorde, int troncons) {
        List<float[]> sommets = dessiner(p);
        // Rope vertices are recognised by their white colour; plant vertices carry the strain
        // tint.
        List<float[]> corde = sommets.stream().filter(v -> v[3] == 0xFFFFFF).toList();
        // Sixteen vertices, i.e. four quads, per one-block rope section.
        assertEquals(16 * troncons, corde.size());
        // fondCorde is the lowest rope y relative to the block, e.g. -1.41 with six plants over
        // three sections.
        assertEquals(fondCorde, (float) corde.stream().mapToDouble(v -> v[1]).min().getAsDouble(), 1e-4f);
        // Le long de la corde, seul v change, autant que la hauteur du tronçon.
        for (int i = 0; i < corde.size(); i += 4) {
            // Vertices i and i+1 form one vertical edge: same u, and a v difference equal to the
            // drop in y, so the texture is not stretched.
            assertEquals(corde.get(i)[4], corde.get(i + 1)[4]);
            assertEquals(corde.get(i)[1] - corde.get(i + 1)[1], corde.get(i + 1)[5] - corde.get(i)[5], 1e-4f);
        }
        // Everything else belongs to plants, two quads or eight vertices per plant.
        assertEquals(8 * plants, sommets.size() - corde.size());
        // All plants share the VIOLETTE tint at age 7, fresh or dried according to sec.
        int teinte = CannabisColors.harvested(CannabisColors.TINT_LEAVES, 7, VIOLETTE, sec);
        assertTrue(sommets.stream().allMatch(v -> v[3] == 0xFFFFFF || v[3] == teinte));
    }

    @Test
    void sechoirPendSecheEtRendLesPlants() {
        BlockPos p = poserSechoir();
        ItemStack plants = Cannabis.avecSouche(new ItemStack(Cannabis.PLANT_FRAIS.get(), 7), VIOLETTE);
        // Seven uses from a stack of 7 hang six plants and leave one, so the dryer holds six, one
        // per slot.
        for (int i = 0; i < 7; i++) utiliser(plants, p);
        assertEquals(1, plants.getCount());
        IItemHandler cases = Capabilities.ItemHandler.BLOCK.getCapability(niveau, p, null, null, Direction.DOWN);
        verifierDessin(p, false, 6, -1.41f, 3);

        // DRYING_TIME - 1 ticks leave slot 0 still fresh; the next tick dries all six, each named
        // after its strain.
        for (int i = 1; i < HangingDryerBlockEntity.DRYING_TIME; i++) niveau.tick();
        assertTrue(cases.getStackInSlot(0).is(Cannabis.PLANT_FRAIS.get()));
        niveau.tick();
        for (int i = 0; i < 6; i++) {
            assertTrue(cases.getStackInSlot(i).is(Cannabis.PLANT_SEC.get()));
            assertEquals("Dried Cannabis Plant - Violette", cases.getStackInSlot(i).getHoverName().getString());
        }
        verifierDessin(p, true, 6, -1.41f, 3);

        // An unrelated item takes nothing out. An empty hand takes the last filled slot, 5, into
        // the player inventory, which shortens the rope to two sections with its bottom at -0.99.
        utiliser(new ItemStack(Items.WHEAT_SEEDS), p);
        assertFalse(cases.getStackInSlot(5).isEmpty());
        utiliser(ItemStack.EMPTY, p);
        assertTrue(cases.getStackInSlot(5).isEmpty());
        verifierDessin(p, true, 5, -0.99f, 2);
        assertTrue(joueur.getInventory().items.stream().anyMatch(s -> s.is(Cannabis.PLANT_SEC.get())));
        // Extraction through the capability also works on dried plants and empties the slot.
        assertTrue(cases.extractItem(0, 1, false).is(Cannabis.PLANT_SEC.get()));
        assertTrue(cases.getStackInSlot(0).isEmpty());
    }

    @Test
    void sechoirNePrendQueDesPlantsUnParCaseEtTombeSansAppui() {
        BlockPos p = poserSechoir();
        IItemHandler cases = Capabilities.ItemHandler.BLOCK.getCapability(niveau, p, null, null, Direction.DOWN);
        // A stick is refused both by hand and by insertItem, which returns the very same stack.
        utiliser(new ItemStack(Items.STICK), p);
        assertTrue(cases.getStackInSlot(0).isEmpty());
        ItemStack baton = new ItemStack(Items.STICK);
        assertSame(baton, cases.insertItem(0, baton, false));
        // Inserting three fresh plants into an empty slot takes one and returns two.
        assertEquals(2, cases.insertItem(0, new ItemStack(Cannabis.PLANT_FRAIS.get(), 3), false).getCount());

        // Without its support the dryer breaks and drops its fresh plants, and it cannot be placed
        // again until support returns.
        niveau.setBlock(p.above(), Blocks.AIR.defaultBlockState(), 3);
        assertTrue(niveau.getBlockState(p).isAir());
        assertTrue(ramasser(p, 2).stream().anyMatch(s -> s.is(Cannabis.PLANT_FRAIS.get())));
        utiliser(new ItemStack(Cannabis.SECHOIR_OBJET.get()), p.below());
        assertTrue(niveau.getBlockState(p).isAir());
    }
}

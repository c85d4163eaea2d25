package com.evdevik;

import com.evdevik.block.BuissonBlock;
import com.evdevik.bois.Bateaux;
import com.evdevik.bois.Boiseries;
import com.evdevik.bois.Essence;
import com.evdevik.culture.CultureBlock;
import com.evdevik.culture.CultureHauteBlock;
import com.evdevik.culture.EtageBlock;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.ChestBoat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Construit une vitrine des blocs et objets du mod, réservée aux opérateurs.
 * {@code /vitrine} la pose à côté du joueur, à partir de sa position décalée
 * de trois blocs vers l'est et quatre vers le nord.
 *
 * <p>Pour que rien ne pousse tout seul pendant qu'on regarde, le tick aléatoire
 * est coupé sur le monde.
 *
 * <p>On y trouve :
 * <ul>
 *   <li>une ligne <b>boiseries</b> par essence : pancarte, les cinq blocs de bois,
 *       les menuiseries, un panneau suspendu, une barque et une barque à coffre ;</li>
 *   <li>un <b>potager</b> : les cultures de chaque stade sur terre labourée avec
 *       de l'eau en bout de rang, les buissons et les cultures sauvages ;</li>
 *   <li>un <b>mur d'objets</b> sur cadres : fruits, légumes, graines et boutures.</li>
 * </ul>
 */
public final class CommandeVitrine {

    /** Écart entre deux blocs posés côte à côte. */
    private static final int ESPACE = 2;

    private CommandeVitrine() {
    }

    public static void enregistrer(RegisterCommandsEvent evenement) {
        evenement.getDispatcher().register(Commands.literal("vitrine")
                .requires(source -> source.hasPermission(2))
                .executes(CommandeVitrine::construire));
    }

    private static int construire(CommandContext<CommandSourceStack> contexte) throws CommandSyntaxException {
        ServerPlayer joueur = contexte.getSource().getPlayerOrException();
        ServerLevel niveau = contexte.getSource().getLevel();

        // Origin is three blocks east (+x) and four north (−z) of the player, at foot level. Every
        // layer below is placed relative to this Y.
        BlockPos o = joueur.blockPosition().offset(3, 0, -4);

        // Pour que rien ne bouge pendant qu'on regarde, le tick aléatoire est
        // coupé sur ce monde.
        niveau.getGameRules().getRule(GameRules.RULE_RANDOMTICKING)
                .set(0, niveau.getServer());

        // Sol de la vitrine : on rase et on remet de l'herbe sur toute la zone.
        int largeur = 110, profondeur = 43;
        // The cleared area is fixed at 110 × 43: the garden's last row, the wild plants, lies at z 42.
        deblayer(niveau, o, largeur, profondeur);

        // Each section starts 2 × ESPACE = 4 blocks past the end of the previous one.
        int x = bois(niveau, o);
        x += ESPACE * 2 + potager(niveau, o.offset(x + ESPACE * 2, 0, 0));
        mur(niveau, o.offset(x + ESPACE * 2, 0, 0));

        // The random-tick rule stays at 0 after the command. Nothing here sets it back.
        contexte.getSource().sendSuccess(() -> Component.literal("Vitrine posee a l'est de " + o.toShortString()
                + " (tick au hasard coupe)"), false);
        return 1;
    }

    /** Rase la zone, pose l'herbe, et retire les cadres et embarcations qui s'y trouvent. */
    private static void deblayer(ServerLevel niveau, BlockPos o, int largeur, int profondeur) {
        // The bounds are inclusive and start at −1, so one extra block is cleared on every side:
        // 112 × 45 columns, each 11 layers high.
        for (int dx = -1; dx <= largeur; dx++) {
            for (int dz = -1; dz <= profondeur; dz++) {
                for (int dy = -3; dy <= 7; dy++) {
                    BlockPos p = o.offset(dx, dy, dz);
                    BlockState voulu;
                    // Two layers of dirt, then grass at y − 1, then air from foot level up to +7.
                    if (dy < -1) voulu = Blocks.DIRT.defaultBlockState();
                    else if (dy == -1) voulu = Blocks.GRASS_BLOCK.defaultBlockState();
                    else voulu = Blocks.AIR.defaultBlockState();
                    // UPDATE_CLIENTS only sends the change to clients, with no neighbour block updates.
                    // This is why later placements set connections and states by hand.
                    niveau.setBlock(p, voulu, Block.UPDATE_CLIENTS);
                }
            }
        }
        // The box reaches one past the cleared blocks so entities standing on the border are also
        // caught. Removing them stops repeated runs from stacking boats and frames. Boat.class
        // also matches chest boats.
        AABB zone = new AABB(o.getX() - 1, o.getY() - 1, o.getZ() - 1,
                o.getX() + largeur + 1, o.getY() + 8, o.getZ() + profondeur + 1);
        for (var entite : niveau.getEntitiesOfClass(Boat.class, zone)) entite.discard();
        for (var entite : niveau.getEntitiesOfClass(ItemFrame.class, zone)) entite.discard();
    }

    // =========================================================================
    //  Boiseries
    // =========================================================================

    /** Une ligne par essence ; renvoie la largeur de la ligne la plus longue. */
    private static int bois(ServerLevel niveau, BlockPos o) {
        int rang = 0;
        int largeur = 0;

        for (Boiseries.Jeu j : Boiseries.tous()) {
            // Rows sit three blocks apart along z, one row per wood set.
            BlockPos r = o.offset(0, 0, rang * 3);
            int x = 0;

            // Pancarte avec le nom de l'essence.
            pancarte(niveau, r.offset(x, 0, 0), j, nom(j));
            // ESPACE of 2 leaves one empty block between pieces.
            x += ESPACE;

            // Les cinq blocs : bûche, bûche écorcée, bois, bois écorcé, planches.
            for (var bloc : List.of(j.buche(), j.bucheEcorcee(), j.bois(), j.boisEcorce(), j.planches())) {
                niveau.setBlock(r.offset(x, 0, 0), bloc.get().defaultBlockState(), Block.UPDATE_CLIENTS);
                x += ESPACE;
            }

            // Une bûche couchée (axe d'est en ouest).
            niveau.setBlock(r.offset(x, 0, 0),
                    j.buche().get().defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), Block.UPDATE_CLIENTS);
            x += ESPACE;

            // Les menuiseries, alignées sur la ligne :
            // escalier, dalle, barrière, portillon, porte, trappe, plaque.
            niveau.setBlock(r.offset(x, 0, 0),
                    j.escalier().get().defaultBlockState().setValue(StairBlock.FACING, Direction.EAST), Block.UPDATE_CLIENTS);
            x += ESPACE;
            niveau.setBlock(r.offset(x, 0, 0), j.dalle().get().defaultBlockState(), Block.UPDATE_CLIENTS);
            x += ESPACE;
            // Deux barrières reliées l'une à l'autre.
            for (int k = 0; k < 2; k++) {
                // The fences are at x and x + 1. Each one's state is set so it connects towards
                // the other.
                niveau.setBlock(r.offset(x + k, 0, 0), j.barriere().get().defaultBlockState()
                        .setValue(FenceBlock.EAST, k == 0)
                        .setValue(FenceBlock.WEST, k == 1), Block.UPDATE_CLIENTS);
            }
            // Advances by three because the fence pair fills two blocks.
            x += ESPACE + 1;
            niveau.setBlock(r.offset(x, 0, 0),
                    j.portillon().get().defaultBlockState().setValue(FenceGateBlock.FACING, Direction.WEST), Block.UPDATE_CLIENTS);
            x += ESPACE;
            BlockState porte = j.porte().get().defaultBlockState().setValue(DoorBlock.FACING, Direction.WEST);
            // A door is two blocks told apart by HALF, so both halves are placed with the same
            // facing.
            niveau.setBlock(r.offset(x, 0, 0), porte.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER), Block.UPDATE_CLIENTS);
            niveau.setBlock(r.offset(x, 1, 0), porte.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), Block.UPDATE_CLIENTS);
            x += ESPACE;
            niveau.setBlock(r.offset(x, 0, 0), j.trappe().get().defaultBlockState(), Block.UPDATE_CLIENTS);
            x += ESPACE;
            niveau.setBlock(r.offset(x, 0, 0), j.plaque().get().defaultBlockState(), Block.UPDATE_CLIENTS);
            x += ESPACE;

            // Bouton fixé au mur d'un bloc d'appui en planches.
            niveau.setBlock(r.offset(x + 1, 0, 0), j.planches().get().defaultBlockState(), Block.UPDATE_CLIENTS);
            // A wall button facing west hangs on the block to its east, which is the planks placed
            // at x + 1.
            niveau.setBlock(r.offset(x, 0, 0), j.bouton().get().defaultBlockState()
                    .setValue(ButtonBlock.FACE, AttachFace.WALL)
                    .setValue(ButtonBlock.FACING, Direction.WEST), Block.UPDATE_CLIENTS);
            // Skips the support block as well as the button.
            x += ESPACE + 1;

            // Panneau suspendu sous un bois écorcé, écrit recto et verso.
            niveau.setBlock(r.offset(x, 2, 0),
                    j.boisEcorce().get().defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z), Block.UPDATE_CLIENTS);
            // The stripped wood at y + 2 is what the hanging sign hangs from.
            niveau.setBlock(r.offset(x, 1, 0),
                    j.panneauSuspendu().get().defaultBlockState().setValue(CeilingHangingSignBlock.ROTATION, 4), Block.UPDATE_CLIENTS);
            ecrire(niveau, r.offset(x, 1, 0), nom(j));
            x += ESPACE + 1;

            // Une embarcation aux couleurs de l'essence, puis sa version coffre.
            Boat barque = new Boat(niveau, r.getX() + x + 0.5, r.getY(), r.getZ() + 0.5);
            barque.setVariant(Bateaux.de(j.essence()));
            // The 0.5 offsets centre the boat on its block, and a yaw of 90 turns it sideways to
            // the row.
            barque.setYRot(90);
            niveau.addFreshEntity(barque);
            // Three blocks per boat so neighbouring boats do not overlap.
            x += ESPACE + 1;
            ChestBoat coffre = new ChestBoat(niveau, r.getX() + x + 0.5, r.getY(), r.getZ() + 0.5);
            coffre.setVariant(Bateaux.de(j.essence()));
            coffre.setYRot(90);
            niveau.addFreshEntity(coffre);
            x += ESPACE + 1;

            largeur = Math.max(largeur, x);
            rang++;
        }
        return largeur;
    }

    /** Le nom de l'essence (tiré du nom de ses planches, déterminatif retiré). */
    private static String nom(Boiseries.Jeu j) {
        // The name is resolved in the server's language. "Planches de X" or "X Planks" becomes
        // "X". The empty alternative in the pattern leaves other names unchanged.
        return Component.translatable(j.planches().get().getDescriptionId()).getString()
                .replaceFirst("^(Planches d'|Planches de |)", "")
                .replace(" Planks", "");
    }

    /** Pancarte debout, écrite recto et verso. */
    private static void pancarte(ServerLevel niveau, BlockPos p, Boiseries.Jeu j, String texte) {
        niveau.setBlock(p, j.panneau().get().defaultBlockState()
                .setValue(StandingSignBlock.ROTATION, 4), Block.UPDATE_CLIENTS);
        ecrire(niveau, p, texte);
    }

    /** Écrit la même phrase recto et verso dans la pancarte présente en {@code p}. */
    private static void ecrire(ServerLevel niveau, BlockPos p, String texte) {
        // Writes nothing if no sign block entity is there. Message index 1 is the second of the
        // four lines.
        if (niveau.getBlockEntity(p) instanceof SignBlockEntity pancarte) {
            SignText recto = new SignText().setMessage(1, Component.literal(texte));
            pancarte.setText(recto, true);
            pancarte.setText(recto, false);
            // Marks the sign for saving, and the block update pushes the new text to clients.
            pancarte.setChanged();
            niveau.sendBlockUpdated(p, pancarte.getBlockState(), pancarte.getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    // =========================================================================
    //  Potager
    // =========================================================================

    /** Le potager : une rangée par culture, du premier stade au stade mûr. */
    private static int potager(ServerLevel niveau, BlockPos o) {
        List<Supplier<? extends Block>> cultures = List.of(
                Potager.TOMATE_CROP, Potager.POIVRON_CROP, Potager.PIMENT_CROP,
                Potager.OIGNON_CROP, Potager.BASILIC_CROP, Potager.SALADE_CROP,
                Potager.FRAISE_CROP, Potager.MAIS_CROP, Potager.TOURNESOL_CROP);

        int z = 0;
        for (Supplier<? extends Block> fournisseur : cultures) {
            // Every supplier in the list must yield a CultureBlock, or this cast throws
            // ClassCastException.
            CultureBlock culture = (CultureBlock) fournisseur.get();
            for (int age = 0; age <= culture.getMaxAge(); age++) {
                // Stages advance two blocks along x. The farmland below is set to moisture 7, the
                // wettest value.
                BlockPos p = o.offset(age * ESPACE, 0, z);
                // Terre labourée humide sous chaque stade.
                niveau.setBlock(p.below(),
                        Blocks.FARMLAND.defaultBlockState().setValue(FarmBlock.MOISTURE, 7), Block.UPDATE_CLIENTS);
                // Le tournesol mûr se pose comme un vrai tournesol, en deux moitiés.
                if (culture == Potager.TOURNESOL_CROP.get() && age == culture.getMaxAge()) {
                    // placeAt places both halves of the vanilla sunflower in place of the final
                    // stage.
                    DoublePlantBlock.placeAt(niveau, Blocks.SUNFLOWER.defaultBlockState(), p, Block.UPDATE_CLIENTS);
                } else {
                    BlockState etat = culture.getStateForAge(age);
                    niveau.setBlock(p, etat, Block.UPDATE_CLIENTS);
                    // Si la culture dépasse de sa case, on pose son étage au-dessus.
                    if (culture instanceof CultureHauteBlock haute && haute.debordeDeSaCase(etat)) {
                        // The upper block takes the same age as the crop below it.
                        niveau.setBlock(p.above(),
                                haute.etage().defaultBlockState().setValue(EtageBlock.AGE, age), Block.UPDATE_CLIENTS);
                    }
                }
            }
            // Un peu d'eau en bout de rang.
            niveau.setBlock(o.offset(-1, -1, z), Blocks.WATER.defaultBlockState(), Block.UPDATE_CLIENTS);
            z += 3;
        }

        // Les buissons, stade par stade.
        for (BuissonBlock buisson : List.of(
                Cultures.COCAIER.get(), Cultures.THEIER.get(), Cultures.MENTHE_PLANT.get(),
                Cultures.FRAMBOISIER.get(), Cultures.CAFEIER.get())) {
            // Stages 0 to 4 are hard-coded, so STADE must accept all five. setValue throws
            // IllegalArgumentException for a value outside the property.
            for (int stade = 0; stade <= 4; stade++) {
                niveau.setBlock(o.offset(stade * ESPACE, 0, z),
                        buisson.defaultBlockState().setValue(BuissonBlock.STADE, stade), Block.UPDATE_CLIENTS);
            }
            z += 3;
        }

        // Les cultures sauvages.
        List<Block> sauvages = List.of(
                Potager.TOMATE_SAUVAGE.get(), Potager.POIVRON_SAUVAGE.get(), Potager.PIMENT_SAUVAGE.get(),
                Potager.OIGNON_SAUVAGE.get(), Potager.BASILIC_SAUVAGE.get(), Potager.SALADE_SAUVAGE.get(),
                Potager.FRAISE_SAUVAGE.get(), Potager.MAIS_SAUVAGE.get(),
                Potager.SESAME_SAUVAGE.get(), Potager.CONCOMBRE_SAUVAGE.get());
        for (int k = 0; k < sauvages.size(); k++) {
            niveau.setBlock(o.offset(k * ESPACE, 0, z), sauvages.get(k).defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        // The width is fixed at 18, so the wall always starts 18 + 4 = 22 blocks east of the
        // garden's origin.
        return 18;
    }

    // =========================================================================
    //  Mur d'objets
    // =========================================================================

    /** Une liste fixe d'objets du mod, sur des cadres accrochés à un mur de planches d'olivier. */
    private static void mur(ServerLevel niveau, BlockPos o) {
        List<Item> objets = new ArrayList<>();
        for (DeferredItem<Item> d : List.of(
                Cultures.NOIX_DE_COCO, Cultures.REGIME_DE_BANANES, Cultures.AVOCAT, Cultures.PISTACHE,
                Cultures.OLIVE, Cultures.ORANGE, Cultures.PECHE, Cultures.CITRON, Cultures.CITRON_VERT,
                Cultures.GRENADE, Cultures.NOISETTE, Cultures.FRUIT_DE_KOLATIER, Cultures.NOIX_DE_COLA,
                Cultures.CERISE, Cultures.KIWI, Cultures.GOUSSE_DE_VANILLE,
                Cultures.FEUILLES_DE_THE, Cultures.FEUILLES_DE_COCA, Cultures.MENTHE,
                Cultures.FRAMBOISE, Cultures.CERISE_DE_CAFE,
                Potager.TOMATE, Potager.POIVRON, Potager.PIMENT, Potager.OIGNON, Potager.BASILIC,
                Potager.SALADE, Potager.FRAISE, Potager.CACAHUETE, Potager.MAIS,
                Potager.GRAINES_DE_TOURNESOL, Cultures.GRAINES_DE_THE, Cultures.GRAINES_DE_COCA,
                Cultures.REJET_DE_BANANIER, Cultures.BOUTURE_DE_VANILLE)) {
            objets.add(d.get());
        }

        int colonnes = 10;
        // Ceiling division. For 35 items in 10 columns, (35 + 9) / 10 = 4 rows.
        int rangees = (objets.size() + colonnes - 1) / colonnes;
        Block planches = Boiseries.de(Essence.OLIVIER).planches().get();
        // The planks wall is at x + 1. It spans one column beyond each side of the frames (dz −1
        // to 10) and one row above and below (dy 0 to 5).
        for (int dz = -1; dz <= colonnes; dz++) {
            for (int dy = 0; dy <= rangees + 1; dy++) {
                niveau.setBlock(o.offset(1, dy, dz), planches.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        for (int k = 0; k < objets.size(); k++) {
            // The first items go on the top row. Here k = 0 sits at y 4 and k = 34 at y 1, and the
            // column is k % 10.
            BlockPos p = o.offset(0, rangees - k / colonnes, k % colonnes);
            // Each frame faces west, hanging on the planks directly to its east.
            ItemFrame cadre = new ItemFrame(niveau, p, Direction.WEST);
            cadre.setItem(new ItemStack(objets.get(k)), false);
            niveau.addFreshEntity(cadre);
        }
    }
}

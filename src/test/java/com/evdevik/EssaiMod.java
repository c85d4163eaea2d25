package com.evdevik;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base des tests : le mod démarré une seule fois par la start du stand-in, comme client (son
 * serveur intégré joue le côté serveur), avec son monde plat et son joueur opérateur.
 */
public abstract class EssaiMod {
    protected static Launcher jeu;
    protected static ServerLevel niveau;
    protected static ServerPlayer joueur;
    private static int zones;

    @BeforeAll
    static void demarrer() {
        jeu = Launcher.boot(Dist.CLIENT);
        niveau = jeu.level;
        joueur = jeu.player;
    }

    /** Le joueur rendu à son point de départ, les mains et l'inventaire vides. */
    @AfterEach
    void remettreLeJoueur() {
        Collections.fill(joueur.getInventory().items, ItemStack.EMPTY);
        joueur.teleportTo(niveau, 0.5, 64, 0.5, 0, 0);
    }

    /** Ce que fait l'os en poudre du jeu sur un bloc : cible valable, puis un jet, puis la pousse. */
    protected static boolean engrais(BlockPos pos) {
        BlockState etat = niveau.getBlockState(pos);
        if (!(etat.getBlock() instanceof BonemealableBlock b) || !b.isValidBonemealTarget(niveau, pos, etat)) return false;
        if (b.isBonemealSuccess(niveau, niveau.random, pos, etat)) b.performBonemeal(niveau, niveau.random, pos, etat);
        return true;
    }

    /** Une zone neuve, loin des autres : la case d'air posée sur l'herbe du monde plat. */
    protected static synchronized BlockPos zone() {
        return new BlockPos(10_000 + 300 * zones++, 64, 10_000);
    }

    /** Une commande tapée par le joueur ; rend le nombre de succès ou lève l'erreur. */
    protected static int commande(String ligne) throws CommandSyntaxException {
        return jeu.server.getCommands().getDispatcher().execute(ligne, jeu.playerSource());
    }

    /** Le joueur utilise l'objet en main sur le dessus du bloc, comme le fait le jeu. */
    protected static InteractionResult utiliser(ItemStack objet, BlockPos pos) {
        joueur.setItemInHand(InteractionHand.MAIN_HAND, objet);
        BlockHitResult visee = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        return joueur.gameMode.useItemOn(joueur, niveau, objet, InteractionHand.MAIN_HAND, visee);
    }

    /** Le joueur casse le bloc. */
    protected static void casser(BlockPos pos) {
        joueur.gameMode.destroyBlock(pos);
    }

    /** Un passage aléatoire sur le bloc, comme ceux du monde. */
    protected static void tickAleatoire(BlockPos pos) {
        niveau.getBlockState(pos).randomTick(niveau, pos, niveau.random);
    }

    /** Les objets tombés autour de la position, ramassés (retirés du monde). */
    protected static List<ItemStack> ramasser(BlockPos pos, int rayon) {
        List<ItemStack> objets = new ArrayList<>();
        for (ItemEntity e : niveau.getEntitiesOfClass(ItemEntity.class, new AABB(pos.getX() - rayon, pos.getY() - rayon,
                pos.getZ() - rayon, pos.getX() + rayon + 1, pos.getY() + rayon + 1, pos.getZ() + rayon + 1))) {
            objets.add(e.getItem());
            e.discard();
        }
        return objets;
    }
}

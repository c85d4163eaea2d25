/*
 * Registers an operator-only /arbre command with one literal subcommand per tree species, each
 * handing planter a display name and an Arbres.Poseur that builds that tree. planter picks a spot
 * five blocks ahead of the player on the horizontal plane, drops it to the ground surface, runs
 * the poseur with the level's random source and reports the position. The pistachier branch takes
 * an optional male or femelle literal, passing true or false, and passes null when neither is
 * given.
 */
package com.evdevik;

import com.evdevik.block.Arbres;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * {@code /arbre <espece>} pose l'arbre demandé à cinq blocs devant le joueur,
 * réservé aux opérateurs.
 */
public final class CommandeArbres {

    private CommandeArbres() {
    }

    /**
     * Permission level 2 is the usual operator level, so other players never see or run the
     * command.
     */
    public static void enregistrer(RegisterCommandsEvent evenement) {
        evenement.getDispatcher().register(Commands.literal("arbre")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("cocotier")
                        .executes(c -> planter(c, "Cocotier", Arbres::cocotier)))
                .then(Commands.literal("bananier")
                        .executes(c -> planter(c, "Bananier", Arbres::bananier)))
                .then(Commands.literal("avocatier")
                        .executes(c -> planter(c, "Avocatier", Arbres::avocatier)))
                .then(Commands.literal("kiwi")
                        .executes(c -> planter(c, "Pergola de kiwis", Arbres::pergolaDeKiwis)))
                .then(Commands.literal("vanille")
                        .executes(c -> planter(c, "Tuteur de vanille", Arbres::tuteurDeVanille)))
                .then(Commands.literal("limettier")
                        .executes(c -> planter(c, "Citronnier vert", Arbres::limettier)))
                .then(Commands.literal("grenadier")
                        .executes(c -> planter(c, "Grenadier", Arbres::grenadier)))
                .then(Commands.literal("amandier")
                        .executes(c -> planter(c, "Amandier", Arbres::amandier)))
                .then(Commands.literal("noisetier")
                        .executes(c -> planter(c, "Noisetier", Arbres::noisetier)))
                .then(Commands.literal("citronnier")
                        .executes(c -> planter(c, "Citronnier", Arbres::citronnier)))
                .then(Commands.literal("kolatier")
                        .executes(c -> planter(c, "Kolatier", Arbres::kolatier)))
                .then(Commands.literal("pecher")
                        .executes(c -> planter(c, "Pecher", Arbres::pecher)))
                .then(Commands.literal("oranger")
                        .executes(c -> planter(c, "Oranger", Arbres::oranger)))
                .then(Commands.literal("olivier")
                        .executes(c -> planter(c, "Olivier", Arbres::olivier)))
                .then(Commands.literal("pistachier")
                        .executes(c -> planter(c, "Pistachier", (n, p, a) -> Arbres.pistachier(n, p, a, null)))
                        .then(Commands.literal("male")
                                .executes(c -> planter(c, "Pistachier male", (n, p, a) -> Arbres.pistachier(n, p, a, true))))
                        .then(Commands.literal("femelle")
                                .executes(c -> planter(c, "Pistachier femelle", (n, p, a) -> Arbres.pistachier(n, p, a, false)))))
        );
    }

    private static int planter(CommandContext<CommandSourceStack> contexte, String nom, Arbres.Poseur poseur)
            throws CommandSyntaxException {
        // Throws CommandSyntaxException when the source is not a player, such as the server
        // console, so nothing is placed in that case.
        ServerPlayer joueur = contexte.getSource().getPlayerOrException();
        ServerLevel niveau = contexte.getSource().getLevel();

        // À cinq blocs, dans la direction où regarde le joueur (à plat).
        Vec3 regard = joueur.getLookAngle().multiply(1, 0, 1).normalize();
        // The look vector has its vertical part zeroed and is renormalised, so the distance stays
        // five blocks whatever the pitch; for example, a player at x 10.5 facing due east gets x
        // 15.5, which containing floors to block 15.
        BlockPos devant = BlockPos.containing(
                joueur.getX() + regard.x * 5,
                joueur.getY(),
                joueur.getZ() + regard.z * 5);
        // The heightmap replaces the player's Y with the first position above the highest
        // motion-blocking block that is not leaves, so the tree stands on the ground even under a
        // canopy.
        BlockPos pied = niveau.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, devant);

        // The tree's random choices use the level's own random source.
        poseur.poser(niveau, pied, niveau.getRandom());
        contexte.getSource().sendSuccess(
                () -> Component.literal(nom + " pose en " + pied.toShortString()), false);
        // Brigadier reads 1 as one successful execution.
        return 1;
    }
}

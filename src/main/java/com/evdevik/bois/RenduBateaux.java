/*
 * Renders this mod's boats by giving each essence its own texture while reusing one oak boat
 * model. inscrire adds a renderer-registration listener that registers a plain-boat renderer and a
 * chest-boat renderer. Each renderer's constructor builds its model once and stores one texture
 * per essence, which getModelWithLocation looks up for each boat.
 */
package com.evdevik.bois;

import com.mojang.datafixers.util.Pair;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.model.BoatModel;
import net.minecraft.client.model.ChestBoatModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.BoatRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Rendu des bateaux par essence : le modèle reste celui du bateau en chêne (avec ou sans coffre),
 * seule la texture change selon l'essence.
 */
final class RenduBateaux extends BoatRenderer {
	/**
	 * Filled once per renderer with every Essence value, and all entries share the same model
	 * object.
	 */
	private final Map<Essence, Pair<ResourceLocation, ListModel<Boat>>> modeles = new EnumMap<>(Essence.class);

	private RenduBateaux(EntityRendererProvider.Context contexte, boolean coffre) {
		super(contexte, coffre);
		// The coffre flag picks both the oak layer here and the texture folder below, so model and
		// texture always match.
		ListModel<Boat> modele = coffre
				? new ChestBoatModel(contexte.m_174023_(ModelLayers.m_233550_(Boat.Type.OAK)))
				: new BoatModel(contexte.m_174023_(ModelLayers.m_171289_(Boat.Type.OAK)));
		for (Essence e : Essence.values()) {
			// Example: with coffre true and an essence whose nom is "x", the result is
			// morefood_crops:textures/entity/chest_boat/x.png.
			modeles.put(e, Pair.of(new ResourceLocation("morefood_crops",
					"textures/entity/" + (coffre ? "chest_boat/" : "boat/") + e.nom + ".png"), modele));
		}
	}

	@Override
	public Pair<ResourceLocation, ListModel<Boat>> getModelWithLocation(Boat bateau) {
		// Boats that are not Bateaux.AEssence keep the parent class's texture and model choice.
		return bateau instanceof Bateaux.AEssence aessence
				? modeles.get(aessence.essence())
				: super.getModelWithLocation(bateau);
	}

	/**
	 * The entity types are read with get() inside the listener, so they are resolved only when the
	 * event fires, not when inscrire runs.
	 */
	static void inscrire(IEventBus bus) {
		bus.addListener((EntityRenderersEvent.RegisterRenderers e) -> {
			e.registerEntityRenderer(Bateaux.BATEAU.get(), ctx -> new RenduBateaux(ctx, false));
			e.registerEntityRenderer(Bateaux.BATEAU_A_COFFRE.get(), ctx -> new RenduBateaux(ctx, true));
		});
	}
}

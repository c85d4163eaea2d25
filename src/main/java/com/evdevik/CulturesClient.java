/*
 * Client-only entry point (dist = CLIENT) that hooks client handlers onto the mod event bus: it
 * hands the bus to CannabisClient, registers MandolineRenderer for the MANDOLINE_BE block entity
 * type, and at client setup adds each Boiseries wood type to Sheets.
 */
package com.evdevik;

import com.evdevik.bois.Boiseries;
import com.evdevik.cannabis.client.CannabisClient;
import com.evdevik.cuisine.Cuisine;
import com.evdevik.cuisine.MandolineRenderer;

import net.minecraft.client.renderer.Sheets;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod(value = "morefood_crops", dist = Dist.CLIENT)
public class CulturesClient {

    public CulturesClient(IEventBus bus) {
        bus.addListener(CulturesClient::preparer);
        CannabisClient.enregistrer(bus);
        bus.addListener((EntityRenderersEvent.RegisterRenderers e) -> e
                .registerBlockEntityRenderer(Cuisine.MANDOLINE_BE.get(), MandolineRenderer::new));
    }

    private static void preparer(FMLClientSetupEvent evenement) {
        // enqueueWork moves the loop onto the main thread after the parallel setup phase, because
        // Sheets.addWoodType writes shared client state.
        evenement.enqueueWork(() -> {
            for (Boiseries.Jeu jeu : Boiseries.tous()) {
                Sheets.addWoodType(jeu.type());
            }
        });
    }
}

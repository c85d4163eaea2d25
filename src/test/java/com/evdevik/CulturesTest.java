/*
 * Checks that the mod loaded: every deferred holder is bound, the mod's registry entries are
 * exactly those expected, its commands and the dryer capability are registered, and the creative
 * tab lists each mod item once, seeds aside.
 */
package com.evdevik;

import static org.junit.jupiter.api.Assertions.*;

import com.evdevik.bois.Boiseries;
import com.evdevik.cannabis.Cannabis;
import com.evdevik.cuisine.Cuisine;
import com.evdevik.cuisine.Decoupes;
import com.evdevik.monde.Monde;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

class CulturesTest extends EssaiMod {

    /**
     * Paths of the registry keys in the mod namespace only.
     */
    private static Set<String> ids(Registry<?> registre) {
        return registre.keySet().stream().filter(id -> id.getNamespace().equals(Cultures.MODID))
                .map(id -> id.getPath()).collect(Collectors.toSet());
    }

    @Test
    void modCharge() throws Exception {
        List<Object> porteurs = new ArrayList<>();
        for (Class<?> c : List.of(Cultures.class, Potager.class, Cannabis.class, Cuisine.class, Monde.class)) {
            for (Field f : c.getDeclaredFields()) {
                // Static DeferredHolder fields only; get(null) reads them without an instance.
                if (Modifier.isStatic(f.getModifiers()) && DeferredHolder.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    porteurs.add(f.get(null));
                }
            }
        }
        for (Boiseries.Jeu j : Boiseries.tous()) {
            for (RecordComponent rc : Boiseries.Jeu.class.getRecordComponents()) {
                // Each Jeu record component is read through its accessor, whatever its type.
                porteurs.add(rc.getAccessor().invoke(j));
            }
        }
        Decoupes.tous().forEach(d -> porteurs.add(d.objet()));
        for (Object p : porteurs) {
            // A List value is checked element by element; values that are not holders are skipped.
            for (Object h : p instanceof List<?> l ? l : List.of(p)) {
                // The holder id is the failure message.
                if (h instanceof DeferredHolder<?, ?> porteur) assertTrue(porteur.isBound(), porteur.getId().toString());
            }
        }
        // More than 200 blocks, without fixing the exact count.
        assertTrue(ids(BuiltInRegistries.BLOCK).size() > 200);
        assertEquals(Set.of("cannabis", "sechoir_suspendu", "mandoline"), ids(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(Set.of("souche"), ids(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(Set.of("arbre_sauvage", "liane_sauvage"), ids(BuiltInRegistries.FEATURE));
        assertEquals(Set.of(Cultures.MODID), ids(BuiltInRegistries.CREATIVE_MODE_TAB));

        // Écouteurs : les commandes sur le bus du jeu, la capacité du séchoir sur celui du mod.
        var racine = jeu.server.getCommands().getDispatcher().getRoot();
        assertNotNull(racine.getChild("arbre"));
        assertNotNull(racine.getChild("vitrine"));
        BlockPos pos = zone().above(2);
        // Flag 16 alone is Block.UPDATE_KNOWN_SHAPE: no neighbour or client updates are sent for
        // this placement.
        niveau.setBlock(pos, Cannabis.SECHOIR.get().defaultBlockState(), 16);
        // With null side and context, the handler must be found for the block as a whole.
        assertNotNull(Capabilities.ItemHandler.BLOCK.getCapability(niveau, pos, null, null, null));
    }

    @Test
    void ongletListeToutUneFois() {
        CreativeModeTab onglet = Cultures.ONGLET.get();
        // true grants the build operator permissions.
        onglet.buildContents(new CreativeModeTab.ItemDisplayParameters(true, jeu.server.registryAccess()));
        List<ItemStack> piles = List.copyOf(onglet.getDisplayItems());
        assertSame(Cultures.LIVRE.get(), piles.get(0).getItem());

        Set<Item> listes = piles.stream().map(ItemStack::getItem).collect(Collectors.toSet());
        assertEquals(BuiltInRegistries.ITEM.stream().filter(i -> BuiltInRegistries.ITEM.getKey(i).getNamespace()
                .equals(Cultures.MODID)).collect(Collectors.toSet()), listes);
        // Six graines sauvages de souches différentes ; aucun autre objet deux fois.
        assertEquals(6, piles.stream().filter(p -> p.is(Cannabis.GRAINES.get())).map(Cannabis::souche).distinct().count());
        // The six seed stacks count once in listes, which adds 5: for 300 distinct items, 305
        // stacks. Any other duplicate breaks this.
        assertEquals(listes.size() + 5, piles.size());
    }
}

// Stand-in for the game's NGCAddStartingShipsByFleetType: the new game's starting ships; not the game's code.
package com.fs.starfarer.api.impl.campaign.rulecmd.newgame;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.characters.CharacterCreationData;

import java.util.List;

public class NGCAddStartingShipsByFleetType {
    public static void generateFleetFromVariantIds(InteractionDialogAPI dialog, CharacterCreationData data, String fleetType, List<String> variantIds) {
        data.startingVariants.addAll(variantIds);
    }
}

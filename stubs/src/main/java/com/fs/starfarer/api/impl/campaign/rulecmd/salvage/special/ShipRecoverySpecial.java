// Stand-in for the game's ShipRecoverySpecial: its nested data types; not the game's code.
package com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipVariantAPI;

import java.util.ArrayList;
import java.util.List;

public class ShipRecoverySpecial {
    /**
     * This stub has only PRISTINE, while the game's enum also has worse conditions down to
     * WRECKED.
     */
    public enum ShipCondition { PRISTINE }

    public static class PerShipData {
        public String variantId;
        public ShipVariantAPI variant;
        public ShipCondition condition;

        public PerShipData(String variantId, ShipCondition condition) {
            this.variantId = variantId;
            this.condition = condition;
        }

        public ShipVariantAPI getVariant() {
            return variant != null ? variant : Global.getSettings().getVariant(variantId);
        }
    }

    public static class ShipRecoverySpecialData {
        public final List<PerShipData> ships = new ArrayList<>();
    }
}

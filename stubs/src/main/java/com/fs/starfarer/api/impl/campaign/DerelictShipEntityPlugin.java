// Stand-in for the game's DerelictShipEntityPlugin: the plugin of a derelict entity, holding its ship; not the game's code.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.campaign.CustomCampaignEntityPlugin;
import com.fs.starfarer.api.impl.campaign.rulecmd.salvage.special.ShipRecoverySpecial;

public class DerelictShipEntityPlugin implements CustomCampaignEntityPlugin {
    public static class DerelictShipData {
        public final ShipRecoverySpecial.PerShipData ship;

        public DerelictShipData(ShipRecoverySpecial.PerShipData ship) {
            this.ship = ship;
        }
    }

    private final DerelictShipData data;

    public DerelictShipEntityPlugin(DerelictShipData data) {
        this.data = data;
    }

    public DerelictShipData getData() {
        return data;
    }
}

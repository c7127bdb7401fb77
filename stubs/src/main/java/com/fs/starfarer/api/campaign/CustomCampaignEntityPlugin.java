// Stand-in for the game's CustomCampaignEntityPlugin; not the game's code.
package com.fs.starfarer.api.campaign;

public interface CustomCampaignEntityPlugin {
}

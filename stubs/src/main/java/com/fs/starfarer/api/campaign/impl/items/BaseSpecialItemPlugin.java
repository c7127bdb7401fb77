// Stand-in for the game's BaseSpecialItemPlugin; not the game's code.
package com.fs.starfarer.api.campaign.impl.items;

public class BaseSpecialItemPlugin {
}

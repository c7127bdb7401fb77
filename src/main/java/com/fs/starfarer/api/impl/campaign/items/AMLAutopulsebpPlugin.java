/*
 * A special item plugin that adds nothing to BaseSpecialItemPlugin.
 */
package com.fs.starfarer.api.impl.campaign.items;

import com.fs.starfarer.api.campaign.impl.items.BaseSpecialItemPlugin;

public class AMLAutopulsebpPlugin extends BaseSpecialItemPlugin {}

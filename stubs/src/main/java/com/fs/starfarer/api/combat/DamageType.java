// Stand-in for the game's DamageType; not the game's code.
package com.fs.starfarer.api.combat;

public enum DamageType {
    ENERGY
}

// Stand-in for the game's PersonImportance; not the game's code.
package com.fs.starfarer.api.campaign;

public enum PersonImportance {
    HIGH
}

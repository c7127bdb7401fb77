// Stand-in for the game's VariantSource; not the game's code.
package com.fs.starfarer.api.loading;

public enum VariantSource {
    STOCK, REFIT
}

// Stand-in for the game's SectorGeneratorPlugin; not the game's code.
package com.fs.starfarer.api.campaign;

public interface SectorGeneratorPlugin {
    void generate(SectorAPI sector);
}

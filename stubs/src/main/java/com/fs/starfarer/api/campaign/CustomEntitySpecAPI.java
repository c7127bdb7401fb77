// Stand-in for the game's CustomEntitySpecAPI; not the game's code.
package com.fs.starfarer.api.campaign;

public class CustomEntitySpecAPI {
    public boolean discoverable;

    public void setDiscoverable(boolean discoverable) {
        this.discoverable = discoverable;
    }
}

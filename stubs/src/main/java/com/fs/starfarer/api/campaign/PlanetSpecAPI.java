// Stand-in for the game's PlanetSpecAPI: the look of a planet in plain fields; not the game's code.
package com.fs.starfarer.api.campaign;

import java.awt.Color;

public class PlanetSpecAPI {
    public String glowTexture;
    public Color glowColor, planetColor, atmosphereColor, cloudColor;
    public float tilt;

    public void setGlowTexture(String glowTexture) {
        this.glowTexture = glowTexture;
    }

    public void setGlowColor(Color color) {
        glowColor = color;
    }

    public void setPlanetColor(Color color) {
        planetColor = color;
    }

    public void setAtmosphereColor(Color color) {
        atmosphereColor = color;
    }

    public void setCloudColor(Color color) {
        cloudColor = color;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }
}

// Stand-in for the game's FactionAPI: a faction and its relationships, clamped to [-1, 1] and kept on both sides; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonAPI;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class FactionAPI {
    private final String id;
    private final String displayName;
    private final Color color;
    private final Map<String, Float> relationships = new HashMap<>();
    private int people;

    public FactionAPI(String id, String displayName, Color color) {
        this.id = id;
        this.displayName = displayName;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Color getColor() {
        return color;
    }

    public boolean isNeutralFaction() {
        return id.equals("neutral");
    }

    public boolean isPlayerFaction() {
        return id.equals("player");
    }

    public float getRelationship(String factionId) {
        return relationships.getOrDefault(factionId, 0f);
    }

    public void setRelationship(String factionId, float level) {
        level = Math.max(-1f, Math.min(1f, level));
        relationships.put(factionId, level);
        FactionAPI other = Global.getSector().getFaction(factionId);
        if (other != null) other.relationships.put(id, level);
    }

    public RepLevel getRelationshipLevel(String factionId) {
        return RepLevel.from(getRelationship(factionId));
    }

    /**
     * Gives a fixed name, the faction's display name and a running number such as "#1", where the
     * game draws a random name and portrait.
     */
    public PersonAPI createRandomPerson() {
        PersonAPI person = new PersonAPI(id);
        person.getName().setFirst(displayName);
        person.getName().setLast("#" + ++people);
        return person;
    }
}

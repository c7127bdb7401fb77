// Stand-in for the game's MutableCharacterStatsAPI: points, story points and skill levels; not the game's code.
package com.fs.starfarer.api.characters;

import java.util.HashMap;
import java.util.Map;

public class MutableCharacterStatsAPI {
    public int points, storyPoints;
    public final Map<String, Float> skills = new HashMap<>();

    public void addPoints(int points) {
        this.points += points;
    }

    public void spendStoryPoints(int points) {
        storyPoints -= points;
    }

    public void setSkillLevel(String skillId, float level) {
        skills.put(skillId, level);
    }
}

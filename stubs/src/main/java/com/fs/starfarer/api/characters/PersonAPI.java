// Stand-in for the game's PersonAPI: a person's plain state; not the game's code.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.campaign.PersonImportance;

import java.util.Random;

public class PersonAPI {
    public final String factionId;
    private final FullName name = new FullName();
    private final MutableCharacterStatsAPI stats = new MutableCharacterStatsAPI();
    private String id;
    public String postId, rankId, portraitSprite;
    public PersonImportance importance;

    public PersonAPI(String factionId) {
        this.factionId = factionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public FullName getName() {
        return name;
    }

    public void setPortraitSprite(String path) {
        portraitSprite = path;
    }

    /**
     * Sets only the importance; the random is ignored and no voice is picked, unlike the game.
     */
    public void setImportanceAndVoice(PersonImportance importance, Random random) {
        this.importance = importance;
    }

    public MutableCharacterStatsAPI getStats() {
        return stats;
    }

    public String toString() {
        return name.first + " " + name.last;
    }
}

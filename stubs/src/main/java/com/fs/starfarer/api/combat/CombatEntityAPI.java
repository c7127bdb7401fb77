// Stand-in for the game's CombatEntityAPI: an entity's hull, position, bounds and custom data; not the game's code.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.util.vector.Vector2f;

public class CombatEntityAPI {
    private float hitpoints, collisionRadius;
    /**
     * Location, velocity and angular velocity are only stored here and nothing moves the entity,
     * unlike the game's engine, which advances them every frame.
     */
    public float angularVelocity;
    private final Vector2f location = new Vector2f();
    private final Vector2f velocity = new Vector2f();
    private final Map<String, Object> customData = new HashMap<>();
    private final BoundsAPI exactBounds = new BoundsAPI();

    public float getHitpoints() {
        return hitpoints;
    }

    public void setHitpoints(float hitpoints) {
        this.hitpoints = hitpoints;
    }

    public Vector2f getLocation() {
        return location;
    }

    public Vector2f getVelocity() {
        return velocity;
    }

    public float getCollisionRadius() {
        return collisionRadius;
    }

    public void setCollisionRadius(float radius) {
        collisionRadius = radius;
    }

    public void setAngularVelocity(float angularVelocity) {
        this.angularVelocity = angularVelocity;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public void setCustomData(String key, Object value) {
        customData.put(key, value);
    }

    public void removeCustomData(String key) {
        customData.remove(key);
    }

    public BoundsAPI getExactBounds() {
        return exactBounds;
    }
}

// Stand-in for the game's BoundsAPI: the segments of an entity's outline; not the game's code.
package com.fs.starfarer.api.combat;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

public class BoundsAPI {
    public static class SegmentAPI {
        private final Vector2f p1, p2;

        public SegmentAPI(Vector2f p1, Vector2f p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        public Vector2f getP1() {
            return p1;
        }

        public Vector2f getP2() {
            return p2;
        }
    }

    private final List<SegmentAPI> segments = new ArrayList<>();

    public List<SegmentAPI> getSegments() {
        return new ArrayList<>(segments);
    }

    public void clear() {
        segments.clear();
    }

    public void addSegment(float x1, float y1, float x2, float y2) {
        segments.add(new SegmentAPI(new Vector2f(x1, y1), new Vector2f(x2, y2)));
    }
}

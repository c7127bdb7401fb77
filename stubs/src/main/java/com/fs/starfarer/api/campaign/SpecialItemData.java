// Stand-in for the game's SpecialItemData: a special item's id and data, equal by both; not the game's code.
package com.fs.starfarer.api.campaign;

import java.util.Objects;

public class SpecialItemData {
    private final String id;
    private final String data;

    public SpecialItemData(String id, String data) {
        this.id = id;
        this.data = data;
    }

    public boolean equals(Object o) {
        return o instanceof SpecialItemData && Objects.equals(id, ((SpecialItemData) o).id) && Objects.equals(data, ((SpecialItemData) o).data);
    }

    public int hashCode() {
        return Objects.hash(id, data);
    }

    public String toString() {
        return id;
    }
}

// Stand-in for the game's FullName; not the game's code.
package com.fs.starfarer.api.characters;

public class FullName {
    public String first, last;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setLast(String last) {
        this.last = last;
    }
}

// Stand-in for the game's MutableValue: a number that is added to and taken from; not the game's code.
package com.fs.starfarer.api.util;

public class MutableValue {
    private float value;

    public float get() {
        return value;
    }

    public void add(float amount) {
        value += amount;
    }

    public void subtract(float amount) {
        value -= amount;
    }
}

// Stand-in for the game's ButtonAPI: a button's text, position and enabled and checked state; a run clicks it by checking it; not the game's code.
package com.fs.starfarer.api.ui;

public class ButtonAPI {
    public final String text;
    private final PositionAPI position;
    private boolean enabled = true, checked;

    public ButtonAPI(String text, float width, float height) {
        this.text = text;
        position = new PositionAPI(width, height);
    }

    public PositionAPI getPosition() {
        return position;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String toString() {
        return "[" + text + (enabled ? "" : " (disabled)") + "]";
    }
}

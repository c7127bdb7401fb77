// Stand-in for the game's BaseModPlugin: the hooks the host calls over a game's life; not the game's code.
package com.fs.starfarer.api;

public class BaseModPlugin {
    public void onApplicationLoad() {
    }

    public void onNewGame() {
    }

    public void onGameLoad(boolean newGame) {
    }

    public void beforeGameSave() {
    }
}

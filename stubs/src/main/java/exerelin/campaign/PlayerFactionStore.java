// Stand-in for Nexerelin's PlayerFactionStore: the faction the new game starts in; not Nexerelin's code.
package exerelin.campaign;

public class PlayerFactionStore {
    public static String playerFactionIdNGC;

    public static void setPlayerFactionIdNGC(String factionId) {
        playerFactionIdNGC = factionId;
    }
}

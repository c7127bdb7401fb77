// Stand-in for Nexerelin's ExerelinSetupData: the new game's setup in plain fields; not Nexerelin's code.
package exerelin.campaign;

public class ExerelinSetupData {
    private static final ExerelinSetupData instance = new ExerelinSetupData();
    public boolean easyMode = true, freeStart;

    public static ExerelinSetupData getInstance() {
        return instance;
    }
}

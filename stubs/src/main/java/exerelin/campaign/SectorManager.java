// Stand-in for Nexerelin's SectorManager: whether the sector is the Corvus one is host content; not Nexerelin's code.
package exerelin.campaign;

public class SectorManager {
    private static final SectorManager manager = new SectorManager();
    public boolean corvusMode = true;

    public static SectorManager getManager() {
        return manager;
    }

    public boolean isCorvusMode() {
        return corvusMode;
    }
}

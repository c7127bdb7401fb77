package standin;

import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

/** Each test starts a new game on the stand-in host with the repository root as the mod folder. */
public abstract class GameTest {
    protected Host host;
    protected SectorAPI sector;
    protected CampaignFleetAPI fleet;
    protected InteractionDialogAPI dialog;

    @BeforeEach
    public void newGame() throws Exception {
        host = new Host(new File(".."));
        sector = host.newGame();
        fleet = sector.getPlayerFleet();
    }

    /** The game's own rule dialog with the target, as the sector's listeners hear of it. */
    protected InteractionDialogAPI open(SectorEntityToken target) {
        sector.getCampaignUI().showInteractionDialog(null, target);
        return dialog = sector.getCampaignUI().dialog;
    }

    /** A rule command run in the open dialog, as the rules engine calls it. */
    protected boolean rule(BaseCommandPlugin command, String... params) {
        List<Misc.Token> tokens = new ArrayList<>();
        for (String param : params) tokens.add(new Misc.Token(param));
        return command.execute(null, dialog, tokens, Host.memoryMap(dialog.getInteractionTarget()));
    }
}

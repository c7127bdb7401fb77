package maru.ui;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.EngagementResultAPI;

import java.util.Map;

/**
 * Dialog plugin that opens the trade management dialog as soon as it starts.
 */
public class MaruBusinessManageUIPlugin implements InteractionDialogPlugin {
	// One row as addRow lays it out: icon, texts, both price columns and the button grid, with their pads
	public static final float WIDTH = 1040f;
	public static final float HEIGHT = 700f;

	@Override
	public void init(InteractionDialogAPI dialog) {
		// Rows are counted the way createCustomDialog picks them: 67 px each below a 3 px margin
		float allRowsHeight = 3;
		for (CommoditySpecAPI commodity : Global.getSettings().getAllCommoditySpecs()) {
			if (commodity.hasTag("nonecon") || commodity.hasTag("meta")) continue;
			allRowsHeight += 65 + 2;
		}
		dialog.showCustomDialog(WIDTH, HEIGHT, new MaruBusinessManageDialogDelegate(dialog, WIDTH, HEIGHT, allRowsHeight));
	}

	@Override
	public void optionSelected(String optionText, Object optionData) {

	}

	@Override
	public void optionMousedOver(String optionText, Object optionData) {

	}

	@Override
	public void advance(float amount) {

	}

	@Override
	public void backFromEngagement(EngagementResultAPI battleResult) {

	}

	@Override
	public Object getContext() {
		return null;
	}

	@Override
	public Map<String, MemoryAPI> getMemoryMap() {
		return null;
	}
}

/*
 * Lets the player pick AI cores from fleet cargo and converts each picked core into AI experience,
 * then removes those cores from the cargo. init stores the dialog and opens a cargo picker that
 * lists only AI core stacks. The picker's listener feeds every picked unit to
 * MaruDataManager.addAIXP, using the experience value for its core type. It then takes the same
 * quantity out of the player's cargo and closes the dialog. The other dialog callbacks do nothing.
 */
package maru.ui;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.CargoPickerListener;
import com.fs.starfarer.api.campaign.CargoStackAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.EngagementResultAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.AML_UpgradeShip;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.util.Map;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;

public class MaruEatCoreUIPlugin implements InteractionDialogPlugin {
	private InteractionDialogAPI dialog;
	private MaruBusinessManageDialogDelegate delegate;
	/**
	 * Kept as a field so the anonymous listener removes cores from the same cargo object that
	 * selectCores read from.
	 */
	protected CargoAPI playerCargo;
	@Override
	public void init(InteractionDialogAPI dialog) {

		// Must be set before selectCores, which opens the picker on this dialog and whose listener
		// later dismisses it.
		this.dialog = dialog;

		selectCores();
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

	/**
	 * No context or memory map is given; the dialog is driven only by the cargo picker and never
	 * by rule options.
	 */
	@Override
	public Object getContext() {
		return null;
	}

	@Override
	public Map<String, MemoryAPI> getMemoryMap() {
		return null;
	}
	protected void selectCores() {

		playerCargo = Global.getSector().getPlayerFleet().getCargo();
		// A separate cargo holds the picker's contents, so the player's own cargo stays untouched
		// until the player confirms.
		CargoAPI cores = Global.getFactory().createCargo(false);
		
		for (CargoStackAPI stack : playerCargo.getStacksCopy()) {
			CommoditySpecAPI spec = stack.getResourceIfResource();
			// Only commodity stacks whose demand class is "ai_cores" are offered; special items
			// and weapons have no resource spec and are skipped.
			if (spec != null && spec.getDemandClass().equals("ai_cores")) {
				cores.addFromStack(stack);
			}
		}
		cores.sort();
		float width = 310f;

		dialog.showCargoPickerDialog(I18nUtil.getTextString("AML_EatAICore_title"), I18nUtil.getTextString("AML_ok"), I18nUtil.getTextString("AML_cancel"), true, width, cores,
			new CargoPickerListener() {
		
				public void pickedCargo(CargoAPI cargo) {
					cargo.sort();
					// Each unit in a stack is one addAIXP call: a stack of 3 alpha cores adds
					// ALPHAXP three times and raises the "Alpha" core count by 3.
					for (CargoStackAPI stack : cargo.getStacksCopy()) {
						float size = stack.getSize();

						CommoditySpecAPI spec = stack.getResourceIfResource();
						// Ids other than the four named cores fall through to CUSTOMXP under the
						// "Custom" count.
						if (spec.getId().contentEquals("alpha_core"))
						for (int i = 0; i < size; i++)
							MaruDataManager.addAIXP(AML_UpgradeShip.ALPHAXP, "Alpha");
						else if (spec.getId().contentEquals("beta_core"))
						for (int i = 0; i < size; i++)
							MaruDataManager.addAIXP(AML_UpgradeShip.BETAXP, "Beta");
						else if (spec.getId().contentEquals("gamma_core"))
						for (int i = 0; i < size; i++)
							MaruDataManager.addAIXP(AML_UpgradeShip.GAMMAXP, "Gamma");
						else if (spec.getId().contentEquals("omega_core"))
						for (int i = 0; i < size; i++)
							MaruDataManager.addAIXP(AML_UpgradeShip.OMEGAXP, "Omega");
						else
						for (int i = 0; i < size; i++)
							MaruDataManager.addAIXP(AML_UpgradeShip.CUSTOMXP, "Custom");
						// The picked cargo is a separate object from the player's cargo, so the
						// matching type, data and quantity must be removed from the player's cargo
						// here.
						playerCargo.removeItems(stack.getType(), stack.getData(), size);
					}
					// Dismissed only after every picked stack has been processed; cancelling also
					// closes the dialog and grants nothing.
					dialog.dismiss();
				}
		
				public void cancelledCargoSelection() {
					dialog.dismiss();
				}
		
				public void recreateTextPanel(TooltipMakerAPI panel, CargoAPI cargo, CargoStackAPI pickedUp, boolean pickedUpFromSource, CargoAPI combined) {
					panel.addPara(I18nUtil.getTextString("AML_EatCore_desc"), 10F);
				}
		
			});
		}

}

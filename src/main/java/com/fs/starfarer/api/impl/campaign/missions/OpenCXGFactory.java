/*
 * A story mission with two stages, GO_TO_FACTORY and COMPLETED. The global flags
 * $OpenCXGFactory_started and $OpenCXGFactory_completed switch between the stages, not code in
 * this class. create claims a global reference, gets or adds the CXG person, turns off reputation
 * changes and stores the mission in MaruDataManager under OpenCXGFactory_ref. During
 * GO_TO_FACTORY, one localized line serves as both the description and the next-step text.
 */
package com.fs.starfarer.api.impl.campaign.missions;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithSearch;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;

import maru.utils.I18nUtil;
import maru.utils.MaruDataManager;

public class OpenCXGFactory extends HubMissionWithSearch {
	public enum Stage {
		GO_TO_FACTORY,
		COMPLETED,
	}

	protected PersonAPI CXG;

	@Override
	protected boolean create(MarketAPI createdAt, boolean barEvent) {
		// setGlobalReference fails when another instance already holds $OpenCXGFactory_ref; the
		// mission is then not created.
		if (!setGlobalReference("$OpenCXGFactory_ref")) {
			System.out.print("aborting because missions is already accepted");
			return false;
		}

		CXG = MaruDataManager.GetOrAddCXGPerson();

		setMissionId("OpenCXGFactory");

		setStartingStage(Stage.GO_TO_FACTORY);
		addSuccessStages(Stage.COMPLETED);
		setStoryMission();

		setStartingStage(Stage.GO_TO_FACTORY);
		addSuccessStages(Stage.COMPLETED);
		setStoryMission();
		setStageOnGlobalFlag(Stage.GO_TO_FACTORY, "$OpenCXGFactory_started");
		setStageOnGlobalFlag(Stage.COMPLETED, "$OpenCXGFactory_completed");

		setRepFactionChangesNone();
		setRepPersonChangesNone();

		// Registers this instance so other code can find it through MaruDataManager.
		MaruDataManager.setVariable("OpenCXGFactory_ref", this);

		return true;
	}

	@Override
	protected void updateInteractionDataImpl() {
	}

	@Override
	public void addDescriptionForNonEndStage(TooltipMakerAPI info, float width, float height) {
		float opad = 10f;
		// Stages other than GO_TO_FACTORY add no description.
		if (currentStage == Stage.GO_TO_FACTORY) {
			info.addPara(I18nUtil.getTextString("OpenCXGFactory_GO_TO_FACTORY"), opad);
		}
	}

	// no postfix once a starting stage has been set
	@Override
	public String getPostfixForState() {
		if (startingStage != null)
			return "";
		return super.getPostfixForState();
	}

	@Override
	public boolean addNextStepText(TooltipMakerAPI info, Color tc, float pad) {
		if (currentStage == Stage.GO_TO_FACTORY) {
			info.addPara(I18nUtil.getTextString("OpenCXGFactory_GO_TO_FACTORY"), tc, pad);
			// Returning true tells the caller that next-step text was added.
			return true;
		}

		return false;
	}

	@Override
	public String getBaseName() {
		return I18nUtil.getTextString("OpenCXGFactory_name");
	}
}

/*
 * Builds a trade-management dialog in which the player switches a global trade mode and turns
 * buying and selling on or off for each economy commodity. createCustomDialog lays out a header,
 * two trade-mode buttons and a scrolling list with one row per commodity from addRow. Every button
 * is wrapped in a ButtonData and kept in the shared buttons list. Each frame, advance runs the
 * action of the first checked, enabled button. ButtonData.execute then reaches the list through
 * the static instance set in the constructor and re-reads the enabled state of every button
 * against the MaruBusinessSetting singleton.
 */
package maru.ui;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CustomDialogDelegate;
import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.ButtonAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.CutStyle;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import maru.plugins.AML_BusinessEffect;
import maru.utils.I18nUtil;
import maru.utils.MaruBusinessSetting;

public class MaruBusinessManageDialogDelegate implements CustomDialogDelegate {

	/**
	 * Set by each constructor call, so ButtonData.execute refreshes the buttons of whichever
	 * delegate was built last; it stays null until the first delegate is constructed.
	 */
	private static MaruBusinessManageDialogDelegate inst = null;
	public static MaruBusinessManageDialogDelegate getInst(){
		return inst;
	}
	protected final float panelWidth;
	protected final float panelHeight;
	/**
	 * Height of the inner panel that holds all commodity rows; each row takes 67 pixels plus a
	 * 3-pixel top margin, so it must cover that total.
	 */
	protected final float allRowsHeight;
	protected final InteractionDialogAPI dialog;
	protected final MaruBusinessManagePanelPlugin plugin;	
	protected CustomPanelAPI panel = null;
	protected TooltipMakerAPI parentTooltip = null;

	private boolean invalidateLayout = false;

	/**
	 * Holds every button in creation order, the two trade-mode buttons first; those two entries
	 * have a null commodity id and a null row.
	 */
	protected final List<ButtonData> buttons = new ArrayList<ButtonData>();
	/**
	 * Keyed by commodity id; one row is stored for each commodity that passes the tag filter.
	 */
	protected final HashMap<String, TooltipMakerAPI> rows = new HashMap<String, TooltipMakerAPI>();

	/**
	 * enabled() sets a button's enabled state when it is created and again after any click;
	 * execute() receives the commodity id, which is null for the trade-mode actions.
	 */
	public interface ActionDefinition {
		public String getId();
		public boolean enabled();
		public String getButtonText();
		public void execute(String commid);
		public void generatedButton(TooltipMakerAPI buttonHolder, ButtonAPI button, String commid);
		public Color getAfterClickRowColor();
		public String getAfterClickDisplayText();
	}

	public MaruBusinessManageDialogDelegate(InteractionDialogAPI dialog, float panelWidth, float panelHeight,
			float allRowsHeight) {
		this.dialog = dialog;
		this.panelWidth = panelWidth;
		this.panelHeight = panelHeight;
		this.allRowsHeight = allRowsHeight;
		plugin = new MaruBusinessManagePanelPlugin(this);
		// Must run before any ButtonData.execute call, because that method reaches the buttons
		// list through getInst().
		inst = this;
	}

	/**
	 * The header is an 80-high element at the top and the scrolling list sits below it at y=80
	 * with height panelHeight-100; the trade-mode button strip is anchored 60 pixels up from the
	 * bottom middle.
	 */
	public void createCustomDialog(CustomPanelAPI panel, CustomDialogDelegate.CustomDialogCallback callback) {
		TooltipMakerAPI tt = panel.createUIElement(panelWidth, 80, false);
		TooltipMakerAPI listTooltip = panel.createUIElement(panelWidth, panelHeight - 100, true);
		parentTooltip = tt;
		String headerStr = I18nUtil.getTextString("MaruBusinessManageUI_Title");
		tt.addSectionHeading(headerStr, Alignment.MID, 0);
		tt.addSectionHeading(I18nUtil.getTextString("MaruBusinessManageUI_Title_Flow1") + AML_BusinessEffect.GetFleetBusinessFlow() + I18nUtil.getTextString("MaruBusinessManageUI_Title_Flow2"), Alignment.MID, 0);
		tt.addSectionHeading(I18nUtil.getTextString("MaruBusinessManageUI_Title_Desc"), Alignment.MID, 0);
		tt.addSectionHeading(I18nUtil.getTextString("MaruBusinessManageUI_Title_Desc2"), Alignment.MID, 0);
		TooltipMakerAPI buttonHolder = panel.createUIElement(panelWidth, 30, false);

		List<ActionDefinition> actions = new ArrayList<ActionDefinition>();
		actions.add(new TradeType1Definition(dialog));
		actions.add(new TradeType2Definition(dialog));

		int index = 0;
		for (ActionDefinition choice : actions) {
			CutStyle cutStyle = CutStyle.ALL;
			// The buttons are centred as a group: with panelWidth 1000 and two actions, index 0
			// sits at 500-170=330 and index 1 at 500; each button is 150 wide on a 170 step, which
			// leaves a 20-pixel gap.
			float columnXOffset = panelWidth * 0.5f + actions.size() * -85 + index * 170;

			ButtonAPI button = buttonHolder.addButton(choice.getButtonText(), null, Misc.getBasePlayerColor(),
					Misc.getDarkPlayerColor(), Alignment.MID, cutStyle, 150, 22, 3f);
			button.getPosition().inTL(columnXOffset, 0);
			button.setEnabled(choice.enabled());
			choice.generatedButton(buttonHolder, button, null);

			// No row is attached, because these buttons belong to the header strip and not to a
			// commodity row.
			buttons.add(new ButtonData(dialog, choice, null, button, null));
			index++;
		}

		panel.addUIElement(buttonHolder).inBMid(-60);

		CustomPanelAPI custom = panel.createCustomPanel(panelWidth, allRowsHeight, null);
		this.panel = custom;
		int currYOffset = 3;


		// Commodities tagged nonecon or meta get no row.
		for (CommoditySpecAPI commodity : Global.getSettings().getAllCommoditySpecs()) {
			if (commodity.hasTag("nonecon") || commodity.hasTag("meta")) continue;


			TooltipMakerAPI currRow = addRow(custom, commodity);
			rows.put(commodity.getId(), currRow);
			custom.addUIElement(currRow).inTL(3, currYOffset);
			// Rows are stacked on a 67-pixel stride (64 high plus a gap), giving tops at 3, 70,
			// 137 and so on.
			currYOffset += 65 + 2;

		}

		// The rows panel goes inside the scrollable tooltip, so a list taller than panelHeight-100
		// scrolls.
		listTooltip.addCustom(custom, 0);

		panel.addUIElement(tt).inTL(0, 0);
		panel.addUIElement(listTooltip).inTL(0, 80);

	}

	@Override
	public void advance(float amount) {
		for (ButtonData data : buttons) {
			ButtonAPI button = data.getButton();
			// A click leaves the button checked; it is unchecked before the action runs so the
			// same click is not handled again next frame, and the break limits handling to one
			// click per frame.
			if (button != null && button.isChecked() && button.isEnabled()) {
				button.setChecked(false);
				data.execute();
				break;
			}
		}
		if (invalidateLayout) {
			// The flag is cleared first so the re-layout runs once per request.
			invalidateLayout = false;
			// Generate a set of rows that need to be updated
			Set<TooltipMakerAPI> rows = new LinkedHashSet<TooltipMakerAPI>();
			for (ButtonData data : buttons) {
				rows.add(data.getRow());
			}

			// Lay the rows out again from the top
			int currYOffset = 3;
			for (TooltipMakerAPI row : rows) {
				row.getPosition().inTL(3, currYOffset);
				currYOffset += 65 + 2;
			}
			return;
		}
	}

	/**
	 * Builds one 64-high row from left to right: the commodity icon, then its name and the fleet's
	 * cargo amount, then the cheapest buy and highest sale markets, then the same pair from the
	 * flow-based lookups, and finally a grid of the four buy/sale buttons at the right edge.
	 */
	public TooltipMakerAPI addRow(CustomPanelAPI outer, CommoditySpecAPI commodity) {
		float pad = 3f;
		float opad = 10f;
		float textWidth = 240f;
		Color color = Misc.getBasePlayerColor();

		TooltipMakerAPI rowTooltip = outer.createUIElement(panelWidth, 64, false);
		CustomPanelAPI contentHolder = outer.createCustomPanel(panelWidth, 64, null);
		TooltipMakerAPI commHolder = contentHolder.createUIElement(64, 64, false);
		commHolder.addImage(commodity.getIconName(), 64, 0);
		contentHolder.addUIElement(commHolder).inTL(0, 0);
		
		TooltipMakerAPI textHolder = contentHolder.createUIElement(120, 64, false);
		// The fleet cargo quantity is cut to a whole number for display.
		int amount = (int) Global.getSector().getPlayerFleet().getCargo().getCommodityQuantity(commodity.getId());
		textHolder.addPara(commodity.getName(), color, pad);
		textHolder.addPara(I18nUtil.getTextString("MaruBusinessManageUI_CargoAmount") + amount, color, pad);
		contentHolder.addUIElement(textHolder).rightOfMid(commHolder, opad);

		TooltipMakerAPI priceHolder = contentHolder.createUIElement(300, 64, false);
		// Both lookups are priced at BaseTradeAmount; a null result means no market was found, and
		// its paragraph is left out.
		MarketAPI buymarket = AML_BusinessEffect.getMinBuyPriceMarket(commodity.getId(), AML_BusinessEffect.BaseTradeAmount);
		MarketAPI sellmarket = AML_BusinessEffect.getMaxSellPriceMarket(commodity.getId(), AML_BusinessEffect.BaseTradeAmount);
		if(buymarket != null){
			// The highlighted values are the supply price cut to an int, the market name, and the
			// distance from the player in light-years, also cut to an int.
			priceHolder.addPara(I18nUtil.getTextString("MaruBusinessManageUI_MinBuyPrice"), pad, Misc.getHighlightColor(),
							new String[] {
							(int)buymarket.getSupplyPrice(commodity.getId(), AML_BusinessEffect.BaseTradeAmount, true)+"",
							buymarket.getName(),
							(int)Misc.getDistanceToPlayerLY(buymarket.getPrimaryEntity())+""
						});
		}
		if(sellmarket != null){
			priceHolder.addPara(I18nUtil.getTextString("MaruBusinessManageUI_MaxSalePrice"), pad, Misc.getHighlightColor(),
							new String[] {
							(int)sellmarket.getDemandPrice(commodity.getId(), AML_BusinessEffect.BaseTradeAmount, true)+"",
							sellmarket.getName(),
							(int)Misc.getDistanceToPlayerLY(sellmarket.getPrimaryEntity())+""
						});
		}
		contentHolder.addUIElement(priceHolder).rightOfMid(textHolder, opad);




		
		TooltipMakerAPI flowHolder = contentHolder.createUIElement(360, 64, false);
		MarketAPI flowbuymarket = AML_BusinessEffect.getMinBuyPriceMarketWithFlow(commodity.getId(), AML_BusinessEffect.BaseTradeAmount);
		MarketAPI flowsellmarket = AML_BusinessEffect.getMaxSellPriceMarketWithFlow(commodity.getId(), AML_BusinessEffect.BaseTradeAmount);
		if(flowbuymarket != null){
			flowHolder.addPara(I18nUtil.getTextString("MaruBusinessManageUI_MinBuyPriceWithFlow"), pad, Misc.getHighlightColor(),
							new String[] {
							(int)flowbuymarket.getSupplyPrice(commodity.getId(), AML_BusinessEffect.BaseTradeAmount, true)+"",
							flowbuymarket.getName(),
							(int)Misc.getDistanceToPlayerLY(flowbuymarket.getPrimaryEntity())+""
						});
		}
		if(flowsellmarket != null){
			flowHolder.addPara(I18nUtil.getTextString("MaruBusinessManageUI_MaxSalePriceWithFlow"), pad, Misc.getHighlightColor(),
							new String[] {
							(int)flowsellmarket.getDemandPrice(commodity.getId(), AML_BusinessEffect.BaseTradeAmount, true)+"",
							flowsellmarket.getName(),
							(int)Misc.getDistanceToPlayerLY(flowsellmarket.getPrimaryEntity())+""
						});
		}
		contentHolder.addUIElement(flowHolder).rightOfMid(priceHolder, opad);


		// Buttons fill columns of two, from top to bottom and then from left to right.
		int columnLength = 2;
		float columnXOffset = 0;
		float columnYOffset = 0;
		int index = 0;
		Set<ActionDefinition> actions = getActions(commodity.getId());
		// The holder is 64 pixels wide for each column needed; four actions give ceil(4/2)=2
		// columns, so 128 wide, and three would also give ceil(1.5)=2.
		float buttonHolderWidth = (float) (Math.ceil((float) actions.size() / columnLength) * 64);
		TooltipMakerAPI buttonHolder = contentHolder.createUIElement(buttonHolderWidth, 64, false);

		for (ActionDefinition choice : actions) {
			index++;

			CutStyle cutStyle = CutStyle.ALL;

			ButtonAPI button = buttonHolder.addButton(choice.getButtonText(), null, Misc.getBasePlayerColor(),
					Misc.getDarkPlayerColor(), Alignment.MID, cutStyle, 64, 22, 3f);
			button.getPosition().inTL(columnXOffset, columnYOffset);
			button.setEnabled(choice.enabled());
			choice.generatedButton(buttonHolder, button, commodity.getId());
			buttons.add(new ButtonData(dialog, choice, commodity.getId(), button, rowTooltip));

			// Tracing four buttons: the first goes at (0,0), the second at (0,25), then the column
			// is full so the third goes at (67,0) and the fourth at (67,25).
			if (index >= columnLength) {
				columnXOffset += 64 + 3;
				columnYOffset = 0;
				index = 0;
			} else {
				columnYOffset += 22 + 3;
			}
		}

		// The grid is pinned to the row's top right, inset 18 pixels from the right and 3 from the
		// top.
		contentHolder.addUIElement(buttonHolder).inTR(pad * 6, pad);
		rowTooltip.addCustom(contentHolder, opad);
		return rowTooltip;
	}

	/**
	 * Fresh action objects are built on each call, and they do not override equals, so the set
	 * drops nothing; its insertion order (start buy, stop buy, start sale, stop sale) sets the
	 * order of the button grid.
	 */
	public Set<ActionDefinition> getActions(String commid) {
		Set<ActionDefinition> defs = new LinkedHashSet<ActionDefinition>();
		defs.add(new StartBuyDefinition(dialog, commid));
		defs.add(new StopBuyDefinition(dialog, commid));
		defs.add(new StartSaleDefinition(dialog, commid));
		defs.add(new StopSaleDefinition(dialog, commid));
		return defs;
	}

	/**
	 * Confirm and cancel both just dismiss the dialog, because each action is written to the
	 * settings as soon as its button is clicked.
	 */
	public void customDialogConfirm() {
		this.dialog.dismiss();
	}

	public void customDialogCancel() {
		this.dialog.dismiss();
	}

	public String getCancelText() {
		return I18nUtil.getTextString("AML_cancel");
	}

	public String getConfirmText() {
		return I18nUtil.getTextString("AML_ok");
	}

	public CustomUIPanelPlugin getCustomPanelPlugin() {
		return plugin;
	}

	/**
	 * Asks for no cancel button, so the dialog offers only the confirm button.
	 */
	public boolean hasCancelButton()
	{
		return false;
	}

	/**
	 * Shared base for all actions: it holds the dialog and commodity id that subclasses set in
	 * their constructors, and getId returns that id, which is null for the trade-mode actions.
	 */
	public abstract static class ActionDefinitionImpl implements ActionDefinition {
		protected InteractionDialogAPI dialog;
		protected String commid;

		public ActionDefinitionImpl() {

		}

		public String getId() {
			return commid;
		}

		public Color getAfterClickRowColor() {
			return new Color(200, 200, 200, 200);
		}

		public String getAfterClickDisplayText() {
			return "";
		}
	}

	public class TradeType1Definition extends ActionDefinitionImpl {

		public TradeType1Definition(InteractionDialogAPI dialog) {
			this.dialog = dialog;
		}

		public String getButtonText() {
			return I18nUtil.getTextString("MaruBusinessManageUI_TRADETYPE1");
		}

		/**
		 * Sets the global trade mode; because enabled() is true only when the mode differs, the
		 * refresh after a click disables this button and re-enables the other mode's button, so
		 * the pair works like radio buttons.
		 */
		public void execute(String commid) {
			MaruBusinessSetting.getInstance().TradeType = 1;
		}

		public void generatedButton(TooltipMakerAPI buttonHolder, ButtonAPI button, String commid) {
		}

		public boolean enabled() {
			if(MaruBusinessSetting.getInstance().TradeType != 1){
				return true;
			}
			return false;
		}
	}
	public class TradeType2Definition extends ActionDefinitionImpl {

		public TradeType2Definition(InteractionDialogAPI dialog) {
			this.dialog = dialog;
		}

		public String getButtonText() {
			return I18nUtil.getTextString("MaruBusinessManageUI_TRADETYPE2");
		}

		public void execute(String commid) {
			MaruBusinessSetting.getInstance().TradeType = 2;
		}

		public void generatedButton(TooltipMakerAPI buttonHolder, ButtonAPI button, String commid) {
		}

		public boolean enabled() {
			if(MaruBusinessSetting.getInstance().TradeType != 2){
				return true;
			}
			return false;
		}
	}

	/**
	 * This and StopBuyDefinition are enabled in turn by the commodity's Buy flag: start while Buy
	 * is false, stop while it is true. Both stay disabled when the commodity has no entry in
	 * CommoditySetting.
	 */
	public class StartBuyDefinition extends ActionDefinitionImpl {

		public StartBuyDefinition(InteractionDialogAPI dialog, String commid) {
			this.dialog = dialog;
			this.commid = commid;
		}

		public String getButtonText() {
			return I18nUtil.getTextString("MaruBusinessManageUI_StartBuy");
		}

		/**
		 * Expects an entry for commid in CommoditySetting; advance only runs enabled buttons, and
		 * enabled() is false when the entry is missing.
		 */
		public void execute(String commid) {
			MaruBusinessSetting.getInstance().CommoditySetting.get(commid).Buy = true;
		}

		public void generatedButton(TooltipMakerAPI buttonHolder, ButtonAPI button, String commid) {
		}

		public boolean enabled() {
			if(!MaruBusinessSetting.getInstance().CommoditySetting.containsKey(commid)){
				return false;
			}
			if(!MaruBusinessSetting.getInstance().CommoditySetting.get(commid).Buy){
				return true;
			}
			return false;
		}
	}

	public class StopBuyDefinition extends ActionDefinitionImpl {

		public StopBuyDefinition(InteractionDialogAPI dialog, String commid) {
			this.dialog = dialog;
			this.commid = commid;
		}

		public String getButtonText() {
			return I18nUtil.getTextString("MaruBusinessManageUI_StopBuy");
		}

		public void execute(String commid) {
			MaruBusinessSetting.getInstance().CommoditySetting.get(commid).Buy = false;
		}

		public void generatedButton(TooltipMakerAPI buttonHolder, ButtonAPI button, String commid) {
		}

		public boolean enabled() {
			if(!MaruBusinessSetting.getInstance().CommoditySetting.containsKey(commid)){
				return false;
			}
			return MaruBusinessSetting.getInstance().CommoditySetting.get(commid).Buy;
		}
	}

	/**
	 * Mirrors the buy pair using the Sale flag: enabled only while Sale is false and an entry
	 * exists for the commodity.
	 */
	public class StartSaleDefinition extends ActionDefinitionImpl {

		public StartSaleDefinition(InteractionDialogAPI dialog, String commid) {
			this.dialog = dialog;
			this.commid = commid;
		}

		public String getButtonText() {
			return I18nUtil.getTextString("MaruBusinessManageUI_StartSale");
		}

		public void execute(String commid) {
			MaruBusinessSetting.getInstance().CommoditySetting.get(commid).Sale = true;
		}

		public void generatedButton(TooltipMakerAPI buttonHolder, ButtonAPI button, String commid) {
		}

		public boolean enabled() {
			if(!MaruBusinessSetting.getInstance().CommoditySetting.containsKey(commid)){
				return false;
			}
			if(!MaruBusinessSetting.getInstance().CommoditySetting.get(commid).Sale){
				return true;
			}
			return false;		}
	}

	/**
	 * Enabled only while Sale is true; clicking it clears the flag, which re-enables the matching
	 * start button on the next refresh.
	 */
	public class StopSaleDefinition extends ActionDefinitionImpl {

		public StopSaleDefinition(InteractionDialogAPI dialog, String commid) {
			this.dialog = dialog;
			this.commid = commid;
		}

		public String getButtonText() {
			return I18nUtil.getTextString("MaruBusinessManageUI_StopSale");
		}

		public void execute(String commid) {
			MaruBusinessSetting.getInstance().CommoditySetting.get(commid).Sale = false;
		}

		public void generatedButton(TooltipMakerAPI buttonHolder, ButtonAPI button, String commid) {
		}

		public boolean enabled() {
			if(!MaruBusinessSetting.getInstance().CommoditySetting.containsKey(commid)){
				return false;
			}
			return MaruBusinessSetting.getInstance().CommoditySetting.get(commid).Sale;
		}
	}

	/**
	 * Links an on-screen button to the action it triggers, the commodity that action targets, and
	 * the row tooltip that holds it, which advance uses to re-place rows.
	 */
	public static class ButtonData {
		private final InteractionDialogAPI dialog;
		private final ActionDefinition action;
		private final String commid;
		private ButtonAPI button = null;
		private TooltipMakerAPI row = null;

		public ButtonData(InteractionDialogAPI dialog, ActionDefinition action, String commid) {
			this.dialog = dialog;
			this.action = action;
			this.commid = commid;
		}

		public ButtonData(InteractionDialogAPI dialog, ActionDefinition action, String commid, ButtonAPI button) {
			this.dialog = dialog;
			this.action = action;
			this.commid = commid;
			this.button = button;
		}

		public ButtonData(InteractionDialogAPI dialog, ActionDefinition action, String commid, TooltipMakerAPI row) {
			this.dialog = dialog;
			this.action = action;
			this.commid = commid;
			this.row = row;
		}

		public ButtonData(InteractionDialogAPI dialog, ActionDefinition action, String commid, ButtonAPI button,
						  TooltipMakerAPI row) {
			this.dialog = dialog;
			this.action = action;
			this.commid = commid;
			this.button = button;
			this.row = row;
		}

		public ActionDefinition getAction() {
			return action;
		}

		public String getCommodityId() {
			return commid;
		}

		public ButtonAPI getButton() {
			return button;
		}

		public void setButton(ButtonAPI button) {
			this.button = button;
		}

		public TooltipMakerAPI getRow() {
			return row;
		}

		public void setRow(TooltipMakerAPI row) {
			this.row = row;
		}

		public void refresh() {
			// Requires a button; instances built with the three-argument or row-only constructors
			// have none.
			button.setEnabled(action.enabled());
		}

		/**
		 * Runs the action and then re-evaluates every button in the dialog, not only this one,
		 * because one click can change another button's state, such as the other trade mode or the
		 * matching start/stop button.
		 */
		public void execute() {
			action.execute(commid);
			for (ButtonData data : MaruBusinessManageDialogDelegate.getInst().buttons) {
				ButtonAPI button = data.getButton();
				button.setEnabled(data.getAction().enabled());
			}
		}

		/**
		 * Two entries are equal when they share the same action instance (compared by reference)
		 * and an equal commodity id; the button and row are ignored.
		 */
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			ButtonData that = (ButtonData) o;

			if (action != that.action) return false;
			if (commid == null) return that.commid == null;
			

			return commid.equals(that.commid);
		}

		/**
		 * Built from the same fields as equals, so equal entries give equal hash codes; a null
		 * commid adds nothing to the action's hash.
		 */
		public int hashCode() {
			int result = action.hashCode();
			if (commid == null) return result;
			
			result = 31 * result + commid.hashCode();
			return result;
		}
	}

}

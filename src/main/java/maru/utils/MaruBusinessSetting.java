/*
 * Per-commodity buy, sell and minimum-stock settings held in a lazily created singleton. It is
 * Serializable so that MaruDataManager can store it in sector persistent data and restore it
 * later.
 */
package maru.utils;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;

import java.io.Serializable;
import java.util.HashMap;

public class MaruBusinessSetting implements Serializable{
	public static MaruBusinessSetting _instance;

	/**
	 * The CommoditySetting field initializer runs before this body, so the map already exists when
	 * UpdateCommodity fills it.
	 */
	public MaruBusinessSetting(){
		Version = 0;
		TradeType = 1;
		UpdateCommodity();
	}

	/**
	 * Adds a default entry for each economic commodity not yet present and leaves existing entries
	 * as they are. Rerunning it after a load picks up new commodities and keeps saved choices.
	 */
	public void UpdateCommodity(){
		for(CommoditySpecAPI commodity: Global.getSettings().getAllCommoditySpecs()){
			if (commodity.hasTag("nonecon")) continue;
			if (commodity.hasTag("meta")) continue;

			String name = commodity.getId();
			if (!CommoditySetting.containsKey(name)){
				MaruCommoditySetting setting = new MaruCommoditySetting();
				setting.CommodityId = name;
				CommoditySetting.put(name, setting);
			}
		}
	}

	/**
	 * loadBusinessSetting may set _instance directly; otherwise the first call builds a default.
	 */
	public static MaruBusinessSetting getInstance(){
		if(_instance==null)_instance = new MaruBusinessSetting();
		return _instance;
	}

	public HashMap<String,MaruCommoditySetting> CommoditySetting=new HashMap<String,MaruCommoditySetting>();

	public int Version ;
	public int TradeType;
}

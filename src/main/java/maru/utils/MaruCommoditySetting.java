/*
 * One commodity's buy, sell and minimum-stock choices, keyed by CommodityId.
 */
package maru.utils;

import java.io.Serializable;

public class MaruCommoditySetting implements Serializable{

	public MaruCommoditySetting(){
	}

	public String CommodityId;
	public boolean Buy ;
	public boolean Sale ;
	public int MinStock ;
}

/*
 * Mutable response holder for a stock-info check, pairing a dealer id with a list of stock items;
 * both stay null until set, and the list is stored and returned without copying.
 */
package mellano.oms.affiliate.aif.consumer;

import java.util.ArrayList;

public class StockInfoResponse {
	private String dealerID;
	private ArrayList<StockItem> stockObjectList;
	public StockInfoResponse(){}
	public String getDealerID() {
		return dealerID;
	}
	public void setDealerID(String dealerID) {
		this.dealerID = dealerID;
	}
	public ArrayList<StockItem> getStockObjectList() {
		return stockObjectList;
	}
	public void setStockObjectList(ArrayList<StockItem> stockObjectList) {
		this.stockObjectList = stockObjectList;
	}


}

/*
 * Carries an order action id, an action string, a nested map of CPE details and a details
 * indicator, plus string constants that callers can use as values. No checks tie the fields
 * together.
 */
package mellano.oms.cust.aif.consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 
 * holds the details from CPE Update Request.
 *
 */
public class CPEUpdateRequest {
	private String orderActionID;
	private String action;
	/**
	 * Stored and returned by reference, not copied; the getter returns a raw Map, so callers lose
	 * the String-to-HashMap typing.
	 */
	private Map<String,HashMap<String,Object>> CPEDetails;
	private String cpeDetailsInd;
	public static final String POS="POS";
	public static final String POD="POD";
	public static final String PICKUP="PICKUP";
	public static final String IMACT="IMACT";
	public static final String IMDACT="IMDACT";
	public static final String shipped="Shipped";
	public static final String arrived="Arrived";
	public static final String serialNumber="Serial_Number";  
	public static final String status="Status";  
	/**
	 * The two indicator values are the strings "1" and "0", not booleans; cpeDetailsInd is a plain
	 * String and accepts any value.
	 */
	public static final String CPE_DETAILS_SET="1";
	public static final String CPE_DETAILS_NOT_SET="0";
	
	
	
	public String getOrderActionID() {
		return orderActionID;
	}
	public void setOrderActionID(String orderActionID) {
		this.orderActionID = orderActionID;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public Map getCPEDetails() {
		return CPEDetails;
	}
	public void setCPEDetails(Map<String, HashMap<String, Object>> CPEDetails) {
		this.CPEDetails = CPEDetails;
	}
	public String getCpeDetailsInd() {
		return cpeDetailsInd;
	}
	public void setCpeDetailsInd(String cpeDetailsInd) {
		this.cpeDetailsInd = cpeDetailsInd;
	}
	
}

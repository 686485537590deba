/*
 * Builds a proof-of-delivery record from a map of string fields keyed by name. The constructor
 * copies most values as they are and turns the shipping and delivery strings into Date objects
 * through parseDateField. That method finds the order action whose ID is stored under
 * "Work_Order_Number" and parses in the time zone of that action's item. Before the delivery date
 * is parsed, addDeliveryDateTimeFieldToMap writes a combined entry into the caller's own map, so
 * the map is changed as a side effect and that step must come first.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.oem.OmOrderAction;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class PodResponse 
{
	public static final String podDateFormat  = "yyyyMMdd";
	public static final String podTimeFormat = "HHmmss";
	/**
	 * Joining the two patterns gives the 14-character "yyyyMMddHHmmss", for a date string followed
	 * directly by a time string.
	 */
	public static final String podDateTimeFormat = podDateFormat + podTimeFormat;
	/**
	 * This key is not an incoming column; the constructor adds it to the map itself so the
	 * combined date and time can be parsed like any other field.
	 */
	public static final String deliveryDateTimeField = "DeliveryDateTime";
	
	private String Company_Number = null;
	private String Account_Number = null;
	private String Work_Order_Number = null;
	private String Shipping_Serial_Number = null;
	private String Shipping_Tracking_Num = null;
	private Date Shipping_Date = null;
	/**
	 * Carries the time of day only when Delivery_Time was present at construction; otherwise it
	 * holds the date alone. It is exposed through getDelivery_Date.
	 */
	private Date Delivery_DateTime = null;
	
	/**
	 * The raw time string is kept as well, separate from the parsed Delivery_DateTime.
	 */
	private String Delivery_Time = null;
	private String Product_Code = null;
	private String Street_Number = null;
	private String House_Suffix = null;
	private String Street_Name = null;
	private String Street_Type = null;
	private String Compass = null;
	private String Apt = null; 
	
	public PodResponse(Map<String,String> map)
	{
		Company_Number = map.get("Company_Number");
		Account_Number = map.get("Account_Number");
		Work_Order_Number = map.get("Work_Order_Number");
		
		Shipping_Serial_Number = map.get("Shipping_Serial_Number");
		Shipping_Tracking_Num = map.get("Shipping_Tracking_Num");
		
		// Shipping_Date uses the date-only pattern and becomes null when the order action has no
		// related item.
		Shipping_Date = parseDateField(map, "Work_Order_Number", "Shipping_Date", podDateFormat);
		// Must run before the next parse, which reads the key this call adds to the map.
		addDeliveryDateTimeFieldToMap(map);
		// Parsed with the 14-character pattern, or the 8-character one when only the date part was present.
		Delivery_DateTime = parseDateField(map, "Work_Order_Number", deliveryDateTimeField,(null == map.get("Delivery_Time")) ? podDateFormat : podDateTimeFormat);
		
		Delivery_Time = map.get("Delivery_Time");
		Product_Code = map.get("Product_Code");
		Street_Number = map.get("Street_Number");
		House_Suffix = map.get("House_Suffix");
		Street_Name = map.get("Street_Name");
		Street_Type = map.get("Street_Type");
		Compass = map.get("Compass");
		Apt = map.get("Apt");
	}
	
	/**
	 * Joins Delivery_Date and Delivery_Time into one string; an 8-character date and a 6-character
	 * time give a 14-character value that fits podDateTimeFormat. With no time, the date alone is
	 * used. With no date, null is stored even if a time is present.
	 */
	private void addDeliveryDateTimeFieldToMap(Map<String,String> map)
	{
		String deliveryTimeStr = map.get("Delivery_Time");
		String deliveryDateStr = map.get("Delivery_Date");
		String deliveryDateTimeStr = null;
		if(null != deliveryDateStr)
		{
			if(null == deliveryTimeStr)
			{
				deliveryDateTimeStr = deliveryDateStr;
			}else
			{
				deliveryDateTimeStr = deliveryDateStr + deliveryTimeStr;
			}	
		}
		// put replaces any value the caller already had under this key, and it stores null when
		// Delivery_Date is missing.
		map.put(deliveryDateTimeField,deliveryDateTimeStr);
	}

	public String getAccount_Number() {
		return Account_Number;
	}
	public void setAccount_Number(String account_Number) {
		Account_Number = account_Number;
	}
	public String getApt() {
		return Apt;
	}
	public void setApt(String apt) {
		Apt = apt;
	}
	public String getCompany_Number() {
		return Company_Number;
	}
	public void setCompany_Number(String company_Number) {
		Company_Number = company_Number;
	}
	public String getCompass() {
		return Compass;
	}
	public void setCompass(String compass) {
		Compass = compass;
	}
	/**
	 * Despite its name, this returns the combined date-time field, which includes the time
	 * whenever Delivery_Time was given.
	 */
	public Date getDelivery_Date() {
		return Delivery_DateTime;
	}
	/**
	 * Replaces the combined date-time field; Delivery_Time is not updated to match.
	 */
	public void setDelivery_Date(Date delivery_Date) {
		Delivery_DateTime = delivery_Date;
	}
	public String getDelivery_Time() {
		return Delivery_Time;
	}
	public void setDelivery_Time(String delivery_Time) {
		Delivery_Time = delivery_Time;
	}
	public String getHouse_Suffix() {
		return House_Suffix;
	}
	public void setHouse_Suffix(String house_Suffix) {
		House_Suffix = house_Suffix;
	}
	public String getProduct_Code() {
		return Product_Code;
	}
	public void setProduct_Code(String product_Code) {
		Product_Code = product_Code;
	}
	public Date getShipping_Date() {
		return Shipping_Date;
	}
	public void setShipping_Date(Date shipping_Date) {
		Shipping_Date = shipping_Date;
	}
	public String getShipping_Serial_Number() {
		return Shipping_Serial_Number;
	}
	public void setShipping_Serial_Number(String shipping_Serial_Number) {
		Shipping_Serial_Number = shipping_Serial_Number;
	}
	public String getShipping_Tracking_Num() {
		return Shipping_Tracking_Num;
	}
	public void setShipping_Tracking_Num(String shipping_Tracking_Num) {
		Shipping_Tracking_Num = shipping_Tracking_Num;
	}
	public String getStreet_Name() {
		return Street_Name;
	}
	public void setStreet_Name(String street_Name) {
		Street_Name = street_Name;
	}
	public String getStreet_Number() {
		return Street_Number;
	}
	public void setStreet_Number(String street_Number) {
		Street_Number = street_Number;
	}
	public String getStreet_Type() {
		return Street_Type;
	}
	public void setStreet_Type(String street_Type) {
		Street_Type = street_Type;
	}
	public String getWork_Order_Number() {
		return Work_Order_Number;
	}
	public void setWork_Order_Number(String work_Order_Number) {
		Work_Order_Number = work_Order_Number;
	}
	
	/**
	 * Takes the ID stored under KeyForMap, loads that order action, and parses the map's
	 * fieldToBeParsed value with dateFormat in the time zone of the action's related item. The
	 * casts require the lookup and the item to be these implementation classes.
	 */
	public Date parseDateField(Map<String,String> map,String KeyForMap, String fieldToBeParsed, String dateFormat)
	  {
	    Date parsedDate = null;
	    
	    String oaId = map.get(KeyForMap);
	    OmOrderActionImpl oa =(OmOrderActionImpl) OmOrderAction.findOrderActionByID(oaId);
	    ApTechImpl item = (ApTechImpl) oa.getAPITEM_RELVal();
	    // With no related item there is no time zone to use, so null is returned without reading
	    // the date string.
	    if(item == null) return parsedDate;
	    
	    // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an unknown zone ID
	    // shifts the result instead of raising an error.
	    TimeZone tz = TimeZone.getTimeZone(item.getTimeZoneIdVal());
	    parsedDate = DateTimeImpl.parseDatewithTimeZone(map.get(fieldToBeParsed),tz,dateFormat);
		    
	    return parsedDate;
	  }
}

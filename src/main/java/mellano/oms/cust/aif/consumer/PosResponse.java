/*
 * Builds a shipment record from a map keyed by upper-case column names. The constructor copies
 * string values, parses LINE_NUMBER to an Integer, and turns the "SHIPDATE" string into a Date. It
 * parses with the "dd/MM/yy" pattern in the time zone of the item linked to the order action named
 * by "WORK_ORDER". Unlike the delivery record built from the same kind of map, it does not add
 * entries to the caller's map.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.oem.OmOrderAction;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class PosResponse 
{

	/**
	 * Two-digit-year pattern used only for the ship date column.
	 */
	private String simpleDateFormat = "dd/MM/yy";
	/**
	 * Map key holding the ship date string to be parsed.
	 */
	private String shippingDateFieldInPosFile = "SHIPDATE";
	
	private String sh_name = null;
	
	private String track_no = null;
	private String reference = null;
	private String serial_no = null;

	private Date shipdate = null;
	private String stcustid = null;
	
	private String account = null;
	private String st_name = null;
	private String st_phone = null;
	
	private String st_addr1 = null;
	private String st_addr2 = null;
	private String st_addr3 = null;
	private String st_postal = null;
	private String st_city = null;
	private String st_prov = null;
	
	private String language = null;
	private String order_id = null;
	private String work_order = null;
	/**
	 * Boxed type; after construction it is always set, because parsing either succeeds or throws.
	 */
	private Integer line_number = null;
	
	private String fulfilment_warehouse = null;
	private String ship_method = null;
	  
	public PosResponse(Map<String,String> map)
	{
		account = map.get("ACCOUNT");
		sh_name = map.get("SH_NAME");
		
		track_no = map.get("TRACK_NO");
		reference = map.get("REFERENCE");
		serial_no = map.get("SERIAL_NO");		
		
		// The work order value is used as the order action ID for the time-zone lookup. The result
		// is null when that action has no related item.
		shipdate = parseDateField(map, "WORK_ORDER", shippingDateFieldInPosFile, simpleDateFormat);

		stcustid = map.get("STCUSTID");
		account = map.get("ACCOUNT");
		st_name = map.get("ST_NAME");
		
		st_phone = map.get("ST_PHONE");
		st_addr1 = map.get("ST_ADDR1");
		st_addr2 = map.get("ST_ADDR2");
		
		st_addr3 = map.get("ST_ADDR3");
		st_postal = map.get("ST_POSTAL");
		st_city = map.get("ST_CITY");
		
		st_prov = map.get("ST_PROV");
		language = map.get("LANGUAGE");
		order_id = map.get("ORDER_ID");

		work_order = map.get("WORK_ORDER");
		// Integer.parseInt throws NumberFormatException when the value is missing, empty or not a
		// number. "3" gives 3, but null aborts construction, so this column is required.
		line_number = Integer.parseInt(map.get("LINE_NUMBER"));
		fulfilment_warehouse = map.get("FULFILMENT_WAREHOUSE");
		
		ship_method = map.get("SHIP_METHOD");

	}
	
	public String getACCOUNT() 
	{
		return account;
	}
	public void setACCOUNT(String aAccount) 
	{
		account = aAccount;
	}
	public String getFULFILMENT_WAREHOUSE() 
	{
		return fulfilment_warehouse;
	}
	public void setFULFILMENT_WAREHOUSE(String aFulfilment_warehouse) 
	{
			fulfilment_warehouse = aFulfilment_warehouse;
	}
	public String getLANGUAGE() 
	{
		return language;
	}
	public void setLANGUAGE(String aLanguage) 
	{
		language = aLanguage;
	}
	public Integer getLINE_NUMBER() 
	{
		return line_number;
	}
	public void setLINE_NUMBER(Integer aLine_number) 
	{
		line_number = aLine_number;
	}
	public String getORDER_ID() 
	{
		return order_id;
	}
	public void setORDER_ID(String aOrder_id) 
	{
		order_id = aOrder_id;
	}
	public String getREFERENCE() 
	{
		return reference;
	}
	public void setREFERENCE(String aReference) 
	{
		reference = aReference;
	}
	public String getSERIAL_NO() 
	{
		return serial_no;
	}
	public void setSERIAL_NO(String aSerial_no) 
	{
		serial_no = aSerial_no;
	}
	/**
	 * @return the sHNAME
	 */
	public String getSH_NAME() {
		return sh_name;
	}
	/**
	 * @param sh_name the sHNAME to set
	 */
	public void setSH_NAME(String sh_name) {
		this.sh_name = sh_name;
	}
	public String getSHIP_METHOD() 
	{
		return ship_method;
	}
	public void setSHIP_METHOD(String aShip_method) 
	{
		ship_method = aShip_method;
	}
	public Date getSHIPDATE() 
	{
		return shipdate;
	}
	public void setSHIPDATE(Date aShipdate) 
	{
			shipdate = aShipdate;
	}
	public String getST_ADDR1() 
	{
		return st_addr1;
	}
	public void setST_ADDR1(String aSt_addr1) 
	{
		st_addr1 = aSt_addr1;
	}
	public String getST_ADDR2() 
	{
		return st_addr2;
	}
	public void setST_ADDR2(String aSt_addr2) 
	{
		st_addr2 = aSt_addr2;
	}
	public String getST_ADDR3() 
	{
		return st_addr3;
	}
	public void setST_ADDR3(String aSt_addr3) 
	{
		st_addr3 = aSt_addr3;
	}
	public String getST_CITY() 
	{
		return st_city;
	}
	public void setST_CITY(String aSt_city) 
	{
		st_city = aSt_city;
	}
	public String getST_NAME() 
	{
		return st_name;
	}
	public void setST_NAME(String aSt_name) 
	{
		st_name = aSt_name;
	}
	public String getST_PHONE() 
	{
		return st_phone;
	}
	public void setST_PHONE(String aSt_phone) 
	{
		st_phone = aSt_phone;
	}
	public String getST_POSTAL() 
	{
		return st_postal;
	}
	public void setST_POSTAL(String aSt_postal) 
	{
		st_postal = aSt_postal;
	}

	public String getST_PROV() 
	{
		return st_prov;
	}

	public void setST_PROV(String aSt_prov) 
	{
		st_prov = aSt_prov;
	}
	public String getSTCUSTID() 
	{
		return stcustid;
	}
	public void setSTCUSTID(String aStcustid) 
	{
		stcustid = aStcustid;
	}
	public String getTRACK_NO() 
	{
		return track_no;
	}
	public void setTRACK_NO(String aTrack_no) 
	{
		track_no = aTrack_no;
	}
	public String getWORK_ORDER() 
	{
		return work_order;
	}
	public void setWORK_ORDER(String aWork_order) 
	{
		work_order = aWork_order;
	}
	
	/**
	  * The method returns a date object for the date string stored in the map
	  * under fieldToBeParsed, using the time zone of the order action's item.
	  * @return  Date
	  */
	  public Date parseDateField(Map<String,String> map,String KeyForMap, String fieldToBeParsed, String dateFormat)
	  {
	    // Stays null unless the item exists and parsing runs.
	    Date parsedDate = null;
	    
	    String oaId = map.get(KeyForMap);
	    // Both casts require the lookup and the related item to be these implementation classes,
	    // or a ClassCastException follows.
	    OmOrderActionImpl oa =(OmOrderActionImpl) OmOrderAction.findOrderActionByID(oaId);
	    ApTechImpl item = (ApTechImpl) oa.getAPITEM_RELVal();
	    // With no item there is no time zone to use, so null is returned without reading the date
	    // string.
	    if(item == null) return parsedDate;
	    
	    // An unrecognised zone ID makes TimeZone.getTimeZone return GMT, which shifts the parsed
	    // time instead of failing.
	    TimeZone tz = TimeZone.getTimeZone(item.getTimeZoneIdVal());
	    parsedDate = DateTimeImpl.parseDatewithTimeZone(map.get(fieldToBeParsed),tz,dateFormat);
		    
	    return parsedDate;
	  }
}

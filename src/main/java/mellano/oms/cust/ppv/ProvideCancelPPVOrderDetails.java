/*
 * Holds one PPV order's customer, address, set-top box, event and order values, which PPVFilters
 * reads when it builds the support maintenance request. Most fields start as null, while the
 * response level and response type start with fixed defaults.
 */
package mellano.oms.cust.ppv;

import java.util.Date;

public class ProvideCancelPPVOrderDetails {
	
	/**
	 * This id, like the address and set-top box ids, is left out of the request when it is null or
	 * empty.
	 */
	private String m_customerId;
	private String m_addressId;
	private String m_stbId;
	private String m_objId;
	private Date m_orderDateTime;
	private String m_eventCode;
	private String m_eventDescription;
	/**
	 * Formatted as dd/MM/yyyy hh:mm:ss a text when the request is built, and left out when null.
	 */
	private Date m_eventEndDateTime;
	/**
	 * Compared with the literals OR and CA to choose the activity type and the response types.
	 */
	private String m_orderStatus;
	/**
	 * Compared with InitiateDownload and oPPV; InitiateDownload takes priority over the status.
	 */
	private String m_orderType;
	/**
	 * Read only from the first order in a list; the default Product applies unless it is set.
	 */
	private String m_responseLevel="Product";
	/**
	 * Defaults to None. For OR and CA orders, PPVFilters replaces it with the three-status list;
	 * otherwise it is split on commas.
	 */
	private String m_responseType = "None";
	
	public String getm_responseLevel() {
	    return m_responseLevel;
	}
	/**
	 * Sets the m_responseLevel field
	 */
	public void setm_responseLevel(String i_Val) {
	    m_responseLevel = i_Val;
	}
	
	public String getm_responseType() {
	    return m_responseType;
	}
	/**
	 * Sets the m_responseType field
	 */
	public void setm_responseType(String i_Val) {
	    m_responseType = i_Val;
	}
	
	public String getm_customerId() {
		return m_customerId;
	}
	/**
	 * Sets the m_customerId field
	 */
	 public void setm_customerId(String i_Val) {
		m_customerId = i_Val;
	 }
	 
	 public String getm_addressId() {
		return m_addressId;
	}
	/**
	 * Sets the m_addressId field
	 */
	 public void setm_addressId(String i_Val) {
		m_addressId = i_Val;
	}
	 
	 public String getm_stbId() {
		return m_stbId;
	}
	/**
	 * Sets the m_stbId field
	 */
	 public void setm_stbId(String i_Val) {
		m_stbId = i_Val;
	}

	 public String getm_objId() {
		return m_objId;
	}
	/**
	 * Sets the m_objId field
	 */
	 public void setm_objId(String i_Val) {
		m_objId = i_Val;
	}
	 
	public Date getm_orderDateTime() {
		return m_orderDateTime;
	}
	/**
	 * Sets the m_orderDateTime field
	 */
	 public void setm_orderDateTime(Date i_Val) {
		m_orderDateTime = i_Val;
	}
	
	 public Date getm_EventEndDateTime() {
		return m_eventEndDateTime;
	}
	/**
	 * Sets the m_eventEndDateTime field
	 */
	 public void setm_EventEndDateTime(Date i_Val) {
		m_eventEndDateTime = i_Val;
	}
	 
	 public String getm_eventCode() {
		return m_eventCode;
	}
	 /**
	  * Sets the m_eventCode field
	  */
	 public void setm_eventCode(String i_Val) {
		m_eventCode = i_Val;
	 }
	 
	  public String getm_eventDescription() {
		 return m_eventDescription;
	  }
	  /**
	   * Sets the m_eventDescription field
	   */
	  public void setm_eventDescription(String i_Val) {
		 m_eventDescription = i_Val;
	   }
	  
	   public String getm_orderStatus() {
		 return m_orderStatus;
	   }
	   /**
	    * Sets the m_orderStatus field
	    */
	   public void setm_orderStatus(String i_Val) {
		 m_orderStatus = i_Val;
	  }
	   
	   
	   public String getm_orderType() {
		 return m_orderType;
	   }
	   /**
	    * Sets the m_orderType field
	    */
	   public void setm_orderType(String i_Val) {
		 m_orderType = i_Val;
	   }

}

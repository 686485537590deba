/*
 * Holds one row of order-action and assigned-product details read from a JDBC result set, with a
 * getter and setter for each of its 27 fields. The static factory gets an instance from the
 * infrastructure factory and fills every field from a fixed column position, so the query's select
 * list must keep that order. The three date fields are cloned on the way in and on the way out, so
 * a caller cannot change the stored value through a Date it passed in or got back. toString prints
 * a fixed subset of the fields for logging.
 */
package mellano.oms.affiliate.osact.foundation;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ProductDetailsForAutoCease
{

	public java.lang.String  getOrderActionID() {    	return orderActionID;	}
	public void setOrderActionID(java.lang.String value) {	this.orderActionID = value; 	}	
	private java.lang.String orderActionID;
	public java.lang.String  getOrderID() {    	return orderID;	}
	public void setOrderID(java.lang.String value) {	this.orderID = value; 	}	
	private java.lang.String orderID;
	/**
	 * Returns a copy of the creation time, or null when none is set, so changing the returned Date
	 * leaves this object unchanged.
	 */
	public java.util.Date  getOaCreationTime() {    
		if (null == oaCreationTime)
			return null;
		else 
			return (java.util.Date )oaCreationTime.clone();
	}
	/**
	 * Stores a clone rather than the caller's instance. A null argument clears the field instead
	 * of failing on clone.
	 */
	public void setOaCreationTime(java.util.Date  value) {
		if (value != null)
			this.oaCreationTime = (java.util.Date )value.clone();
		else
			this.oaCreationTime = null;
	}
	private java.util.Date  oaCreationTime;
	public java.lang.String  getOaStatus() {    	return oaStatus;	}
	public void setOaStatus(java.lang.String value) {	this.oaStatus = value; 	}	
	private java.lang.String oaStatus;
	public java.lang.String  getActionType() {    	return actionType;	}
	public void setActionType(java.lang.String value) {	this.actionType = value; 	}	
	private java.lang.String actionType;
	public java.lang.String  getParentRelation() {    	return parentRelation;	}
	public void setParentRelation(java.lang.String value) {	this.parentRelation = value; 	}	
	private java.lang.String parentRelation;
	public java.lang.String  getReasonID() {    	return reasonID;	}
	public void setReasonID(java.lang.String value) {	this.reasonID = value; 	}	
	private java.lang.String reasonID;
	/**
	 * Kept as the raw column string (column 10), not converted to a boolean, so callers compare
	 * the text themselves.
	 */
	public java.lang.String  getIsActive() {    	return isActive;	}
	public void setIsActive(java.lang.String value) {	this.isActive = value; 	}	
	private java.lang.String isActive;
	/**
	 * Filled from column 8, ahead of contactID (9) and isActive (10), so the column order differs
	 * from the order in which the fields are declared here.
	 */
	public java.lang.String  getCancelAllowed() {    	return cancelAllowed;	}
	public void setCancelAllowed(java.lang.String value) {	this.cancelAllowed = value; 	}	
	private java.lang.String cancelAllowed;
	public java.lang.String  getContactID() {    	return contactID;	}
	public void setContactID(java.lang.String value) {	this.contactID = value; 	}	
	private java.lang.String contactID;
	public java.lang.String  getSalesChannel() {    	return salesChannel;	}
	public void setSalesChannel(java.lang.String value) {	this.salesChannel = value; 	}	
	private java.lang.String salesChannel;
	public java.lang.String  getApID() {    	return apID;	}
	public void setApID(java.lang.String value) {	this.apID = value; 	}	
	private java.lang.String apID;
	public java.lang.String  getApVersionID() {    	return apVersionID;	}
	public void setApVersionID(java.lang.String value) {	this.apVersionID = value; 	}	
	private java.lang.String apVersionID;
	public java.lang.String  getApState() {    	return apState;	}
	public void setApState(java.lang.String value) {	this.apState = value; 	}	
	private java.lang.String apState;
	public java.lang.String  getApStatus() {    	return apStatus;	}
	public void setApStatus(java.lang.String value) {	this.apStatus = value; 	}	
	private java.lang.String apStatus;
	public java.lang.String  getApFinalStatus() {    	return apFinalStatus;	}
	public void setApFinalStatus(java.lang.String value) {	this.apFinalStatus = value; 	}	
	private java.lang.String apFinalStatus;
	public java.lang.String  getInstallationAddressID() {    	return installationAddressID;	}
	public void setInstallationAddressID(java.lang.String value) {	this.installationAddressID = value; 	}	
	private java.lang.String installationAddressID;
	public java.lang.String  getServiceType() {    	return serviceType;	}
	public void setServiceType(java.lang.String value) {	this.serviceType = value; 	}	
	private java.lang.String serviceType;
	public void setServiceID(java.lang.String value) {	this.serviceID = value; 	}
	public java.lang.String  getServiceID() {    	return serviceID;	}
	private java.lang.String serviceID;
	public java.lang.String  getProductCID() {    	return productCID;	}
	public void setProductCID(java.lang.String value) {	this.productCID = value; 	}	
	private java.lang.String productCID;
	/**
	 * Same copy-on-read rule as the creation time: null stays null, and otherwise a clone is
	 * returned.
	 */
	public java.util.Date  getApStartDate() {    
		if (null == apStartDate)
			return null;
		else 
			return (java.util.Date )apStartDate.clone();
	}
	/**
	 * Copy-on-write like the other date setters, so a result-set Date reused by the caller cannot
	 * alter this field afterwards.
	 */
	public void setApStartDate(java.util.Date  value) {
		if (value != null)
			this.apStartDate = (java.util.Date )value.clone();
		else
			this.apStartDate = null;
	}
	private java.util.Date  apStartDate;
	/**
	 * End date of the assigned product, returned as a clone or as null.
	 */
	public java.util.Date  getApEndDate() {    
		if (null == apEndDate)
			return null;
		else 
			return (java.util.Date )apEndDate.clone();
	}
	public void setApEndDate(java.util.Date  value) {
		if (value != null)
			this.apEndDate = (java.util.Date )value.clone();
		else
			this.apEndDate = null;
	}
	private java.util.Date  apEndDate;
	public java.lang.String  getOfferDefID() {    	return offerDefID;	}
	public void setOfferDefID(java.lang.String value) {	this.offerDefID = value; 	}	
	private java.lang.String offerDefID;
	public java.lang.String  getOfferDefVer() {    	return offerDefVer;	}
	public void setOfferDefVer(java.lang.String value) {	this.offerDefVer = value; 	}	
	private java.lang.String offerDefVer;
	public java.lang.String  getSubscriberID() {    	return subscriberID;	}
	public void setSubscriberID(java.lang.String value) {	this.subscriberID = value; 	}	
	private java.lang.String subscriberID;
	public java.lang.String  getRootCustomerID() {    	return rootCustomerID;	}
	public void setRootCustomerID(java.lang.String value) {	this.rootCustomerID = value; 	}	

	private java.lang.String rootCustomerID;
	public java.lang.String getTechnology() {
		return technology;
	}
	public void setTechnology(java.lang.String technology) {
		this.technology = technology;
	}

	private java.lang.String technology;


    /**
     * Maps the row the result set currently points at, so the caller must already have advanced it
     * with next(). Columns are read by position from 1 to 27, and a query with fewer columns makes
     * the driver throw SQLException, which propagates. SQL NULLs become null fields, and the date
     * setters accept null.
     */
    public static ProductDetailsForAutoCease createProductDetailsForAutoCeaseObject(ResultSet iResultSet) throws SQLException
    {
    	// The instance comes from the infrastructure factory rather than a constructor. The cast
    	// assumes that factory returns this class for the given class object.
    	ProductDetailsForAutoCease productDetailsForAutoCease=(ProductDetailsForAutoCease)mellano.oms.infra.Factory.CreateAnon(ProductDetailsForAutoCease.class);

		productDetailsForAutoCease.setOrderActionID(iResultSet.getString(1));
		productDetailsForAutoCease.setOrderID(iResultSet.getString(2));
		// Read with getDate, so the value is a java.sql.Date, not a timestamp, and the setter
		// stores a clone of it.
		productDetailsForAutoCease.setOaCreationTime(iResultSet.getDate(3));
		productDetailsForAutoCease.setOaStatus(iResultSet.getString(4));
		productDetailsForAutoCease.setActionType(iResultSet.getString(5));
		productDetailsForAutoCease.setParentRelation(iResultSet.getString(6));
		productDetailsForAutoCease.setReasonID(iResultSet.getString(7));
		// Column 8 feeds cancelAllowed, and column 10 below feeds isActive. Swapping these in the
		// query would silently exchange the two values, since both are strings.
		productDetailsForAutoCease.setCancelAllowed(iResultSet.getString(8));
		productDetailsForAutoCease.setContactID(iResultSet.getString(9));
		productDetailsForAutoCease.setIsActive(iResultSet.getString(10));
		productDetailsForAutoCease.setSalesChannel(iResultSet.getString(11));
		productDetailsForAutoCease.setApID(iResultSet.getString(12));
		productDetailsForAutoCease.setApVersionID(iResultSet.getString(13));
		productDetailsForAutoCease.setApState(iResultSet.getString(14));
		productDetailsForAutoCease.setApStatus(iResultSet.getString(15));
		productDetailsForAutoCease.setApFinalStatus(iResultSet.getString(16));
		productDetailsForAutoCease.setInstallationAddressID(iResultSet.getString(17));
		productDetailsForAutoCease.setServiceType(iResultSet.getString(18));
		productDetailsForAutoCease.setServiceID(iResultSet.getString(19));
		productDetailsForAutoCease.setProductCID(iResultSet.getString(20));
		// Columns 21 and 22 hold the product start and end dates, both read as java.sql.Date.
		productDetailsForAutoCease.setApStartDate(iResultSet.getDate(21));
		productDetailsForAutoCease.setApEndDate(iResultSet.getDate(22));
		productDetailsForAutoCease.setOfferDefID(iResultSet.getString(23));
		productDetailsForAutoCease.setOfferDefVer(iResultSet.getString(24));
		productDetailsForAutoCease.setSubscriberID(iResultSet.getString(25));
		productDetailsForAutoCease.setRootCustomerID(iResultSet.getString(26));
		// Column 27 is the last one mapped, so the query must return at least 27 columns.
		productDetailsForAutoCease.setTechnology(iResultSet.getString(27));
		return productDetailsForAutoCease;
    }

    /**
     * Prints 13 of the 27 fields as "Name:value" pairs joined by " ; ". The order ID, dates,
     * address, contact and offer version are left out. A null field prints as the text "null", for
     * example "OrderActionID:42 ; OaStatus:null ; ... ; SubscriberID:7".
     */
    @Override
    public String toString()
    {
    	  StringBuilder stringToPrint = new StringBuilder();
    	  stringToPrint.append("OrderActionID").append(":").append(getOrderActionID()).append(" ; ");
    	  stringToPrint.append("OaStatus").append(":").append(getOaStatus()).append(" ; ");
    	  stringToPrint.append("ActionType").append(":").append(getActionType()).append(" ; ");
    	  stringToPrint.append("ParentRelation").append(":").append(getParentRelation()).append(" ; ");
    	  stringToPrint.append("ReasonID").append(":").append(getReasonID()).append(" ; ");    	  
    	  stringToPrint.append("CancelAllowed").append(":").append(getCancelAllowed()).append(" ; ");
    	  stringToPrint.append("IsActive").append(":").append(getIsActive()).append(" ; ");
    	  stringToPrint.append("ApState").append(":").append(getApState()).append(" ; ");    	  
    	  stringToPrint.append("ApStatus").append(":").append(getApStatus()).append(" ; ");
    	  stringToPrint.append("ApFinalStatus").append(":").append(getApFinalStatus()).append(" ; ");
    	  stringToPrint.append("ServiceID").append(":").append(getServiceID()).append(" ; ");    	  
    	  stringToPrint.append("OfferDefID").append(":").append(getOfferDefID()).append(" ; ");
    	  // The last pair has no trailing separator.
    	  stringToPrint.append("SubscriberID").append(":").append(getSubscriberID());
    	  return stringToPrint.toString();    	 
     }

}

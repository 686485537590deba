package mellano.oms.affiliate.osact.foundation;

import mellano.oms.infra.Factory;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class holds the properties for the Product details which need to be considered for Auto Cancellation.
 * 
 */
public class ProductDetailsForAutoCancel {

	/**
	 * Every field is a raw string from the result set. ResultSet.getString returns null for SQL
	 * NULL, so any field may be null.
	 */
	private String orderActionID;
	private String orderID;
	private String oaStatus;
	private String actionType;
	private String parentRelation;
	private String reasonID;
	private String salesChannel;
	private String isActive;
	private String cancelAllowed;
	private String installationAddressID;
	private String apID;
	private String apState;
	private String apStatus;
	private String apFinalStatus;
	private String serviceType;
	private String serviceID;
	private String subscriberID;
	private String offerDefID;
	private String rootCustomerID;
	
	
	/**
	 * Getter for orderActionID
	 * @return orderActionID
	 */
	public String getOrderActionID() {
		return orderActionID;
	}
	/**
	 * Setter for orderActionID
	 * @param orderActionID
	 */
	public void setOrderActionID(String orderActionID) {
		this.orderActionID = orderActionID;
	}
	/**
	 * Getter for orderID
	 * @return orderID
	 */
	public String getOrderID() {
		return orderID;
	}
	/**
	 * Setter for orderID
	 * @param orderID
	 */
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	/**
	 * Getter for oaStatus
	 * @return oaStatus
	 */
	public String getOaStatus() {
		return oaStatus;
	}
	/**
	 * Setter for oaStatus
	 * @param oaStatus
	 */
	public void setOaStatus(String oaStatus) {
		this.oaStatus = oaStatus;
	}
	/**
	 * Getter for actionType
	 * @return actionType
	 */
	public String getActionType() {
		return actionType;
	}
	/**
	 * Setter for actionType
	 * @param actionType
	 */
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	/**
	 * Getter for parentRelation
	 * @return parentRelation
	 */
	public String getParentRelation() {
		return parentRelation;
	}
	/**
	 * Setter for parentRelation
	 * @param parentRelation
	 */
	public void setParentRelation(String parentRelation) {
		this.parentRelation = parentRelation;
	}
	/**
	 * Getter for reasonID
	 * @return reasonID
	 */
	public String getReasonID() {
		return reasonID;
	}
	/**
	 * Setter for reasonID
	 * @param reasonID
	 */
	public void setReasonID(String reasonID) {
		this.reasonID = reasonID;
	}
	/**
	 * Getter for salesChannel
	 * @return salesChannel
	 */
	public String getSalesChannel() {
		return salesChannel;
	}
	/**
	 * Setter for salesChannel
	 * @param salesChannel
	 */
	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}
	/**
	 * Getter for isActive
	 * @return isActive
	 */
	public String getIsActive() {
		return isActive;
	}
	/**
	 * Setter for isActive
	 * @param isActive
	 */
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	/**
	 * Getter for cancelAllowed
	 * @return cancelAllowed
	 */
	public String getCancelAllowed() {
		return cancelAllowed;
	}
	/**
	 * Setter for cancelAllowed
	 * @param cancelAllowed
	 */
	public void setCancelAllowed(String cancelAllowed) {
		this.cancelAllowed = cancelAllowed;
	}
	/**
	 * Getter for installationAddressID
	 * @return installationAddressID
	 */
	public String getInstallationAddressID() {
		return installationAddressID;
	}
	/**
	 * Setter for installationAddressID
	 * @param installationAddressID
	 */
	public void setInstallationAddressID(String installationAddressID) {
		this.installationAddressID = installationAddressID;
	}
	/**
	 * Getter for apID
	 * @return apID
	 */
	public String getApID() {
		return apID;
	}
	/**
	 * Setter for apID
	 * @param apID
	 */
	public void setApID(String apID) {
		this.apID = apID;
	}
	/**
	 * Getter for apState
	 * @return apState
	 */
	public String getApState() {
		return apState;
	}
	/**
	 * Setter for apState
	 * @param apState
	 */
	public void setApState(String apState) {
		this.apState = apState;
	}
	/**
	 * Getter for apStatus
	 * @return apStatus
	 */
	public String getApStatus() {
		return apStatus;
	}
	/**
	 * Setter for apStatus
	 * @param apStatus
	 */
	public void setApStatus(String apStatus) {
		this.apStatus = apStatus;
	}
	/**
	 * Getter for apFinalStatus
	 * @return apFinalStatus
	 */
	public String getApFinalStatus() {
		return apFinalStatus;
	}
	/**
	 * Setter for apFinalStatus
	 * @param apFinalStatus
	 */
	public void setApFinalStatus(String apFinalStatus) {
		this.apFinalStatus = apFinalStatus;
	}
	/**
	 * Getter for serviceType
	 * @return serviceType
	 */
	public String getServiceType() {
		return serviceType;
	}
	/**
	 * Setter for serviceType
	 * @param serviceType
	 */
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	/**
	 * Getter for serviceID
	 * @return serviceID
	 */
	public String getServiceID() {
		return serviceID;
	}
	/**
	 * Setter for serviceID
	 * @param serviceID
	 */
	public void setServiceID(String serviceID) {
		this.serviceID = serviceID;
	}
	/**
	 * Getter for subscriberID
	 * @return subscriberID
	 */
	public String getSubscriberID() {
		return subscriberID;
	}
	/**
	 * Setter for subscriberID
	 * @param subscriberID
	 */
	public void setSubscriberID(String subscriberID) {
		this.subscriberID = subscriberID;
	}
	
	/**
	 * Getter for offerDefID
	 * @return offerDefID
	 */
	public String getOfferDefID() {
		return offerDefID;
	}
	
	/**
	 * Setter for offerDefID
	 * @param offerDefID
	 */
	public void setOfferDefID(String offerDefID) {
		this.offerDefID = offerDefID;
	}
	
	/**
	 * Getter for rootCustomerID
	 * @return rootCustomerID
	 */
	public String getRootCustomerID() {
		return rootCustomerID;
	}
	
	/**
	 * Setter for rootCustomerID
	 * @param rootCustomerID
	 */
	public void setRootCustomerID(String rootCustomerID) {
		this.rootCustomerID = rootCustomerID;
	}
	/**
	 * Method creates ProductDetailsForAutoCancel object with ResultSet.
	 * Each element of the ResultSet is assigned to an object attribute
	 * @param iResultSet
	 * @return ProductDetailsForAutoCancel object.
	 * @throws SQLException
	 */
	public static ProductDetailsForAutoCancel createProductDetailsForAutoCancelObject(ResultSet iResultSet) throws SQLException
	{
		ProductDetailsForAutoCancel productDetailsForAutoCancel = (ProductDetailsForAutoCancel)Factory.CreateAnon(ProductDetailsForAutoCancel.class);
		
		// Columns are read by 1-based position in the order the query selects them; column 12
		// (AP_VERSION_ID) is not read.
		productDetailsForAutoCancel.setOrderActionID(iResultSet.getString(1));
		productDetailsForAutoCancel.setOrderID(iResultSet.getString(2));
		productDetailsForAutoCancel.setOaStatus(iResultSet.getString(3));
		productDetailsForAutoCancel.setActionType(iResultSet.getString(4));
		productDetailsForAutoCancel.setParentRelation(iResultSet.getString(5));
		productDetailsForAutoCancel.setReasonID(iResultSet.getString(6));
		productDetailsForAutoCancel.setSalesChannel(iResultSet.getString(7));
		// isActive and cancelAllowed are kept as strings and never parsed here.
		productDetailsForAutoCancel.setIsActive(iResultSet.getString(8));
		productDetailsForAutoCancel.setCancelAllowed(iResultSet.getString(9));
		productDetailsForAutoCancel.setInstallationAddressID(iResultSet.getString(10));
		productDetailsForAutoCancel.setApID(iResultSet.getString(11));
		productDetailsForAutoCancel.setApState(iResultSet.getString(13));
		productDetailsForAutoCancel.setApStatus(iResultSet.getString(14));
	    productDetailsForAutoCancel.setApFinalStatus(iResultSet.getString(15));
	    productDetailsForAutoCancel.setServiceType(iResultSet.getString(16));
	    productDetailsForAutoCancel.setServiceID(iResultSet.getString(17));
	    productDetailsForAutoCancel.setSubscriberID(iResultSet.getString(18));
	    productDetailsForAutoCancel.setOfferDefID(iResultSet.getString(19));
	    // Column 20 is the last one read.
	    productDetailsForAutoCancel.setRootCustomerID(iResultSet.getString(20));
	    
		return productDetailsForAutoCancel;
	}
	/**
     * Method to print the attributes of this class as a string.
     * 
     * @return String
     */
    @Override
    public String toString()
    {
        // Leaves out orderID, salesChannel, installationAddressID, apID, serviceType and
        // rootCustomerID. Null fields print as "null".
        StringBuilder stringToPrint = new StringBuilder();

        stringToPrint.append("OrderActionID").append(":").append(this.getOrderActionID()).append(" ; ");
        stringToPrint.append("OaStatus").append(":").append(this.getOaStatus()).append(" ; ");
        stringToPrint.append("ActionType").append(":").append(this.getActionType()).append(" ; ");
        stringToPrint.append("ParentRelation").append(":").append(this.getParentRelation()).append(" ; ");
        stringToPrint.append("ReasonID").append(":").append(this.getReasonID()).append(" ; ");
        stringToPrint.append("CancelAllowed").append(":").append(this.getCancelAllowed()).append(" ; ");
        stringToPrint.append("IsActive").append(":").append(this.getIsActive()).append(" ; ");
        stringToPrint.append("ApState").append(":").append(this.getApState()).append(" ; ");
        stringToPrint.append("ApStatus").append(":").append(this.getApStatus()).append(" ; ");
        stringToPrint.append("ApFinalStatus").append(":").append(this.getApFinalStatus()).append(" ; ");
        stringToPrint.append("ServiceID").append(":").append(this.getServiceID()).append(" ; ");
        stringToPrint.append("OfferDefID").append(":").append(this.getOfferDefID()).append(" ; ");
        // The last entry has no trailing separator, for example "OrderActionID:A ; ... ;
        // SubscriberID:S".
        stringToPrint.append("SubscriberID").append(":").append(this.getSubscriberID());
        return stringToPrint.toString();

    }
}

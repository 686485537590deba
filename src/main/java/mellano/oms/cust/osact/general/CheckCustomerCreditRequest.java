/*
 * Carries the inputs of a credit check request: the customer, contact, user, billing and
 * installation addresses, and per-order values such as order id, order type, dealer codes, channel
 * and market. It has no logic; callers fill it through the setters and read it back through the
 * getters, and any field not set stays null, or false for the approval flag.
 */
package mellano.oms.cust.osact.general;

import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;

import com.mellano.cih.services.oms.lib.AccreditationInfo;

public class CheckCustomerCreditRequest {

	private MlCustomerPHDImpl customer;
	private ContactImpl contact;
	private HrmUserImpl user;
	private AddressImpl address;
	/**
	 * Kept separate from address so that a service location can differ from the main address.
	 */
	private AddressImpl installationAddress;
	private String affiliate;

	/**
	 * Defaults to false until setCreditCheckApproved is called; the self-service flow in
	 * CheckCustomerCredit sets it to true on its own request object.
	 */
	private boolean isCreditCheckApproved;
	/**
	 * Credit reference number for the request; nothing in this class derives it.
	 */
	private String creditRefNum;
	// per order details
	private String orderId;
	/**
	 * Order action type code, read and written through getoAType and setoAType.
	 */
	private String oAType;
	private String dealerCode;
	/**
	 * Second dealer code, stored apart from dealerCode.
	 */
	private String dealerCodeOnBehalf;
	private String salesChannel;
	private String market;
	
	
	// service location
	private String location;
	
	// identifier type
	private String identifierType;
	
	//Cost Center region
	private String costCenterRegion;
	
	//Socio-economic Rank
	private String socioEconimicRank;
	
	/**
	 * Protected and capitalised, so subclasses can read or replace it without the accessor
	 * methods.
	 */
	protected AccreditationInfo AccreditationInfoForRequest;

	public AddressImpl getInstallationAddress() {
		return installationAddress;
	}
	/**
	 * 
	 * @param installationAddress
	 */
	public void setInstallationAddress(AddressImpl installationAddress) {
		// Stores the reference passed in; the same address object is shared with the caller.
		this.installationAddress = installationAddress;
	}
	
	public MlCustomerPHDImpl getCustomer() {
		return customer;
	}
	public void setCustomer(MlCustomerPHDImpl customer) {
		this.customer = customer;
	}
	public ContactImpl getContact() {
		return contact;
	}
	public void setContact(ContactImpl contact) {
		this.contact = contact;
	}
	public HrmUserImpl getUser() {
		return user;
	}
	public void setUser(HrmUserImpl user) {
		this.user = user;
	}
	public AddressImpl getAddress() {
		return address;
	}
	public void setAddress(AddressImpl address) {
		this.address = address;
	}
	public String getAffiliate() {
		return affiliate;
	}
	public void setAffiliate(String affiliate) {
		this.affiliate = affiliate;
	}
	public void setCreditCheckApproved(boolean isCreditCheckApproved) {
		this.isCreditCheckApproved = isCreditCheckApproved;
	}
	/**
	 * Reads the approval flag set through setCreditCheckApproved.
	 */
	public boolean isCreditCheckApproved() {
		return isCreditCheckApproved;
	}
	public void setCreditRefNum(String creditRefNum) {
		this.creditRefNum = creditRefNum;
	}
	public String getCreditRefNum() {
		return creditRefNum;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getoAType() {
		return oAType;
	}
	public void setoAType(String oAType) {
		this.oAType = oAType;
	}
	public String getDealerCode() {
		return dealerCode;
	}
	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}
	public String getDealerCodeOnBehalf() {
		return dealerCodeOnBehalf;
	}
	public void setDealerCodeOnBehalf(String dealerCodeOnBehalf) {
		this.dealerCodeOnBehalf = dealerCodeOnBehalf;
	}
	public String getSalesChannel() {
		return salesChannel;
	}
	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getIdentifierType() {
		return identifierType;
	}
	public void setIdentifierType(String identifierType) {
		this.identifierType = identifierType;
	}
	public String getCostCenterRegion() {
		return costCenterRegion;
	}
	public void setCostCenterRegion(String costCenterRegion) {
		this.costCenterRegion = costCenterRegion;
	}
	public String getSocioEconimicRank() {
		return socioEconimicRank;
	}
	public void setSocioEconimicRank(String socioEconimicRank) {
		this.socioEconimicRank = socioEconimicRank;
	}
	/**
	 * @return the accreditationInfoForRequest
	 */
	public AccreditationInfo getAccreditationInfoForRequest() {
		// Null until the setter is called.
		return AccreditationInfoForRequest;
	}
	/**
	 * @param accreditationInfoForRequest the accreditationInfoForRequest to set
	 */
	public void setAccreditationInfoForRequest(
			AccreditationInfo accreditationInfoForRequest) {
		// Writes the protected field directly; there is no validation.
		AccreditationInfoForRequest = accreditationInfoForRequest;
	}
	

	
}

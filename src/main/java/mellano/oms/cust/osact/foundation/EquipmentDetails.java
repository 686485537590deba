package mellano.oms.cust.osact.foundation;

import mellano.oms.apcore.ApItem;

import java.util.Date;

/**
 * Holder for one equipment item's fulfilment and return data. Setters store values as given,
 * without checks.
 */
public class EquipmentDetails{
	
	private String m_name;
	/**
	 * Exposed as getm_orderActionId and setm_orderActionId.
	 */
	private String oaId;
	/**
	 * Exposed as getm_componentApId and setm_componentApId.
	 */
	private String apId;
	private String m_fulfillmentOption;
	private String m_returnMethod;
	/**
	 * Date is mutable and stored by reference, so a caller changing the passed Date changes this
	 * value too.
	 */
	private Date m_returnDate;
	private String m_address;
	private String m_shipmentType;
	private String m_shipmentPreference;
	private String m_model;
	private String m_make;
	private String m_aquisitionType;
	private String m_macAddress;
	private String m_serialNumber;
	private String m_remote;
	private String m_agentId;
	/**
	 * Held by reference in the same way as m_returnDate.
	 */
	private Date m_allowedReturnDate;
	private String m_status;
	private String m_returnId;
	private String m_storeId;
	private String m_techId;
	private String additionalInfo;
	/**
	 * Exposed as getm_equipmentItem; holds the item reference itself.
	 */
	private ApItem equipment;
	private String courier;
	/**
	 * Primitive flags are false until set.
	 */
	private boolean needToBeSavedInd;
	private boolean isGrace;
	
	
	/**
	 * @return the equipmentItem
	 */
	public ApItem getm_equipmentItem() {
		return equipment;
	}
	/**
	 * @param item the equipmentItem to set
	 */
	public void setm_equipmentItem(ApItem item) {
		equipment = item;
	}
	/**
	 * @return the courier
	 */
	public String getm_courier() {
		return courier;
	}
	/**
	 * @param courierVal the courier to set
	 */
	public void setm_courier(String courierVal) {
		courier = courierVal;
	}
	/**
	 * @return the agentId
	 */
	public String getm_agentId() {
		return m_agentId;
	}
	/**
	 * @param agentId the agentId to set
	 */
	public void setm_agentId(String agentId) {
		m_agentId = agentId;
	}
	/**
	 * @return the componentApId
	 */
	public String getm_componentApId() {
		return apId;
	}
	/**
	 * @param id the componentApId to set
	 */
	public void setm_componentApId(String id) {
		apId = id;
	}
	/**
	 * @return the orderActionId
	 */
	public String getm_orderActionId() {
		return oaId;
	}
	/**
	 * @param id the orderActionId to set
	 */
	public void setm_orderActionId(String id) {
		oaId = id;
	}
	/**
	 * @return the additionalInfo
	 */
	public String getm_additionalInfo() {
		return additionalInfo;
	}
	/**
	 * @param info the additionalInfo to set
	 */
	public void setm_additionalInfo(String info) {
		additionalInfo = info;
	}
	
	
	/**
	 * @return the storeId
	 */
	public String getm_storeId() {
		return m_storeId;
	}
	/**
	 * @param storeId the storeId to set
	 */
	public void setm_storeId(String storeId) {
		m_storeId = storeId;
	}
	/**
	 * @return the techId
	 */
	public String getm_techId() {
		return m_techId;
	}
	/**
	 * @param techId the techId to set
	 */
	public void setm_techId(String techId) {
		m_techId = techId;
	}
	/**
	 * @return the model
	 */
	public String getm_model() {
		return m_model;
	}
	/**
	 * @param m_model the model to set
	 */
	public void setm_model(String m_model) {
		this.m_model = m_model;
	}
	/**
	 * @return the make
	 */
	public String getm_make() {
		return m_make;
	}
	/**
	 * @param m_make the make to set
	 */
	public void setm_make(String m_make) {
		this.m_make = m_make;
	}
	/**
	 * @return the aquisitionType
	 */
	public String getm_aquisitionType() {
		return m_aquisitionType;
	}
	/**
	 * @param m_aquisitionType the aquisitionType to set
	 */
	public void setm_aquisitionType(String m_aquisitionType) {
		this.m_aquisitionType = m_aquisitionType;
	}
	/**
	 * @return the remote
	 */
	public String getm_remote() {
		return m_remote;
	}
	/**
	 * @param m_remote the remote to set
	 */
	public void setm_remote(String m_remote) {
		this.m_remote = m_remote;
	}
	/**
	 * @return the allowedReturnDate
	 */
	public Date getm_allowedReturnDate() {
		return m_allowedReturnDate;
	}
	/**
	 * @param m_allowedReturnDate the allowedReturnDate to set
	 */
	public void setm_allowedReturnDate(Date m_allowedReturnDate) {
		this.m_allowedReturnDate = m_allowedReturnDate;
	}
	/**
	 * @return the status
	 */
	public String getm_status() {
		return m_status;
	}
	/**
	 * @param m_status the status to set
	 */
	public void setm_status(String m_status) {
		this.m_status = m_status;
	}
	/**
	 * @return the returnId
	 */
	public String getm_returnId() {
		return m_returnId;
	}
	/**
	 * @param m_returnId the returnId to set
	 */
	public void setm_returnId(String m_returnId) {
		this.m_returnId = m_returnId;
	}
	/**
	 * @return the m_fulfillmentOption
	 */
	public String getFulfillmentOption() {
		// The only accessor pair here without the getm_ and setm_ prefix.
		return m_fulfillmentOption;
	}
	/**
	 * @param fulfillmentOption the m_fulfillmentOption to set
	 */
	public void setFulfillmentOption(String fulfillmentOption) {
		this.m_fulfillmentOption = fulfillmentOption;
	}
	/**
	 * @return the m_address
	 */
	public String getm_address() {
		return m_address;
	}
	/**
	 * @param address the m_address to set
	 */
	public void setm_address(String address) {
		m_address = address;
	}
	/**
	 * @return the m_returnDate
	 */
	public Date getm_returnDate() {
		return m_returnDate;
	}
	/**
	 * @param returnDate the m_returnDate to set
	 */
	public void setm_returnDate(Date returnDate) {
		m_returnDate = returnDate;
	}
	/**
	 * @return the m_name
	 */
	public String getm_name() {
		return m_name;
	}
	/**
	 * @param name the m_name to set
	 */
	public void setm_name(String name) {
		m_name = name;
	}
	
	/**
	 * @return the m_returnMethod
	 */
	public String getm_returnMethod() {
		return m_returnMethod;
	}
	/**
	 * @param method the m_returnMethod to set
	 */
	public void setm_returnMethod(String method) {
		m_returnMethod = method;
	}
	/**
	 * @return the m_shipmentType
	 */
	public String getm_shipmentType() {
		return m_shipmentType;
	}
	/**
	 * @param type the m_shipmentType to set
	 */
	public void setm_shipmentType(String type) {
		m_shipmentType = type;
	}
	/**
	 * @return the m_shipmentPreference
	 */
	public String getm_shipmentPreference() {
		return m_shipmentPreference;
	}
	/**
	 * @param preference the m_shipmentPreference to set
	 */
	public void setm_shipmentPreference(String preference) {
		m_shipmentPreference = preference;
	}
	/**
	 * @return the m_macAddress
	 */
	public String getm_macAddress() {
		return m_macAddress;
	}
	/**
	 * @param address the m_macAddress to set
	 */
	public void setm_macAddress(String address) {
		m_macAddress = address;
	}
	/**
	 * @return the m_serialNumber
	 */
	public String getm_serialNumber() {
		return m_serialNumber;
	}
	/**
	 * @param number the m_serialNumber to set
	 */
	public void setm_serialNumber(String number) {
		m_serialNumber = number;
	}
	
	
	/**
	 * Boolean accessors named after the field rather than the getm_ pattern.
	 */
	public boolean isGrace() {
		return isGrace;
	}
	public void setGrace(boolean isGrace) {
		this.isGrace = isGrace;
	}
	public boolean getm_needToBeSavedInd() {
		return needToBeSavedInd;
	}
	public void setm_needToBeSavedInd(boolean isNeedToBeSaved) {
		needToBeSavedInd = isNeedToBeSaved;
	}
	

}

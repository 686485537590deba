/*
 * Holds the result of a CPE lookup as a bean of string fields plus two string arrays, one for MAC
 * numbers and one for MAC types. Only the two array setters do any work: they turn null into an
 * empty array and otherwise keep a copy. Each other setter stores its value as given. Every field
 * starts as null, so the getter for a field that was never set returns null.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

/**
 * This is to represent GetCPEResponse
 */
public class GetCPEResponse {

    /**
     * Null before setMACNumber runs. After that it is never null, because a null argument becomes
     * a zero-length array.
     */
    private String[] MACNumber = null;
    private String[] MACType = null;
    private String manufacturer = null;
    private String organization = null;
    private String sku = null;
    private String locatorId = null;
    private String returnCode = null;
    private String subInventory = null;
	private String faultCode = null;
	private String faultString = null;
	private String dataMACAddress = null;
	private String cableMACAddress = null;
	private String productCode = null;
	private String skuDescription = null;
	private String serialNumber = null;
	
	public java.lang.String getLocatorId(){
		return locatorId;
	}
	
	public void setLocatorId(java.lang.String locatorId) {
		this.locatorId = locatorId;
	}
	
	/**
	 * Returns the internal array itself, so changing elements through the returned array changes
	 * this response.
	 */
	public java.lang.String[] getMACNumber(){
		return MACNumber;
	}
	
	/**
	 * Arrays.copyOf gives a new array of the same length, so later changes to the caller's array
	 * do not reach this object. For example, pass {"a","b"} and then overwrite the caller's first
	 * slot: this array still holds {"a","b"}. Passing null gives length 0, not null.
	 */
	public void setMACNumber(java.lang.String[] macNumber){
		if (macNumber == null) {
            MACNumber = new String[0];
        } else {
            MACNumber = Arrays.copyOf(macNumber,
                    macNumber.length);
        }
		
	}
	
	public java.lang.String[] getMACType(){
		return MACType;
	}
	
	/**
	 * Follows the same rules as setMACNumber: null becomes an empty array, and any other array is
	 * copied.
	 */
	public void setMACType(java.lang.String[] macType){
		if (macType == null) {
            MACType = new String[0];
        } else {
            MACType = Arrays.copyOf(macType,
                    macType.length);
		}
		
	}
	
	public java.lang.String getManufacturer(){
		return manufacturer;
		
	}
	
	public void setManufacturer(java.lang.String manufacturer){
		this.manufacturer = manufacturer;
	
	}
	
	public java.lang.String getOrganization(){
		return organization;
	}
	
	public void setOrganization(java.lang.String organization){
		this.organization = organization;
	}
	
	public java.lang.String getReturnCode(){
		return returnCode;
	}
	
	public void setReturnCode(java.lang.String returnCode){
		this.returnCode = returnCode;
	}
	
	public java.lang.String getSKU(){
		return sku;
	}
	
	public void setSKU(java.lang.String sku){
		this.sku = sku;
	}
	
	public java.lang.String getSubInventory(){
		return subInventory;
	}
	
	public void setSubInventory(java.lang.String subInventory){
		this.subInventory = subInventory;
	}
	
	public java.lang.String getCableMACAddress(){
		return cableMACAddress;
	}
	
	public void setCableMACAddress(java.lang.String cableMACAddress){
		this.cableMACAddress = cableMACAddress;
	}
	
	public java.lang.String getDataMACAddress(){
		return dataMACAddress;
	}
	
	public void setDataMACAddress(java.lang.String dataMACAddress){
		this.dataMACAddress = dataMACAddress;
	}
	
	public java.lang.String getFaultCode(){
		return faultCode;
	}
	
	public void setFaultCode(java.lang.String faultCode){
		this.faultCode = faultCode;
	}
	
	public java.lang.String getFaultString(){
		return faultString;
	}
	
	public void setFaultString(java.lang.String faultString){
		this.faultString = faultString;
	}
	
	public java.lang.String getProductCode(){
		return productCode;
	}
	
	public void setProductCode(java.lang.String productCode){
		this.productCode = productCode;
		
	}
	
	public java.lang.String getSkuDescription(){
		return skuDescription;
	}
	
	public void setSkuDescription(java.lang.String skuDescription){
		this.skuDescription = skuDescription;
	}
	
	public java.lang.String getSerialNumber(){
		return serialNumber;
	}
	
	public void setSerialNumber(java.lang.String serialNumber){
		this.serialNumber = serialNumber;
	}





    }

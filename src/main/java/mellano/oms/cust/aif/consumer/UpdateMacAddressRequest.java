package mellano.oms.cust.aif.consumer;

import java.util.Date;

/**
 * This class holds the UpdateMacAddressRequest attributes with their getters and setters.
 * 
 */
public class UpdateMacAddressRequest {
    private String fromMACAddress;

    private String priority;
    private String sku;

    private String serialNumber;

    private String toMACAddress;
    private Date timestamp;

    /**
     * This method gets FromMACAddress
     * 
     * @return String
     */
    public String getFromMACAddress() {
        return fromMACAddress;
    }

    /**
     * This method sets FromMACAddress
     */
    public void setFromMACAddress(String aFromMACAddress) {
        this.fromMACAddress = aFromMACAddress;
    }

    /**
     * This method gets priority
     * 
     * @return String
     */
    public String getPriority() {
        return priority;
    }

    /**
     * This method sets priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * This method gets Serial Number
     * 
     * @return String
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * This method sets Serial Number
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * This method gets SKU
     * 
     * @return String
     */
    public String getSKU() {
        return sku;
    }

    /**
     * This method sets SKU
     */
    public void setSKU(String aSku) {
        this.sku = aSku;
    }

    /**
     * This method gets timestamp
     * 
     * @return java.util.Date
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * This method sets timestamp
     */
    public void setTimestamp(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This method gets ToMACAddress
     * 
     * @return String
     */
    public String getToMACAddress() {
        return toMACAddress;
    }

    /**
     * This method sets ToMACAddress
     */
    public void setToMACAddress(String toMACAddress) {
        this.toMACAddress = toMACAddress;
    }
}

package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

/**
 * Holds CPE detail results. The array setters copy their input; the other setters store values as
 * given.
 */
public class GetCPEDetailsResponse {
    /**
     * These stay null until their setters run. After a setter has run they are never null.
     */
    protected String[] MACNumber = null;
    protected String[] MACType = null;
    protected String manufacturer = null;
    protected String organization = null;
    protected String sku = null;
    protected String locatorId = null;
    protected String returnCode = null;
    protected String subInventory = null;

    /**
     * @return CPE Locator ID
     */
    public String getLocatorId() {
        return locatorId;
    }

    /**
     * @param locatorId
     *            CPE Locator ID
     */
    public void setLocatorId(String locatorId) {
        this.locatorId = locatorId;
    }

    /**
     * Gets the value of the MACNumber property.
     * 
     * @return
     */
    public String[] getMACNumber() {
        return MACNumber;
    }

    /**
     * Sets the value of the MACNumber property.
     * 
     * @param macNumber
     */
    public void setMACNumber(String[] macNumber) {
        // A null argument becomes an empty array, so once this has run, callers can loop over the
        // result without a null check.
        if (macNumber == null) {
            MACNumber = new String[0];
        } else {
            // Shallow copy: later changes to the caller's array do not reach this object, but the
            // getter hands back the stored array itself.
            MACNumber = Arrays.copyOf(macNumber,
                    macNumber.length);
        }

    }

    /**
     * Gets the value of the MACType property.
     * 
     * @return
     */
    public String[] getMACType() {
        return MACType;
    }

    /**
     * Sets the value of the MACType property.
     * 
     * @param macType
     */
    public void setMACType(String[] macType) {
        // Same rule as setMACNumber: null becomes an empty array, otherwise a copy of the same
        // length is stored.
        if (macType == null) {
            MACType = new String[0];
        } else {
            MACType = Arrays.copyOf(macType, macType.length);
        }
    }

    /**
     * CPE Gets the value of the manufacturer property.
     * 
     * @return
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Sets the value of the manufacturer property.
     * 
     * @param value
     */
    public void setManufacturer(String value) {
        this.manufacturer = value;
    }

    /**
     * Gets the value of the organization property.
     * 
     * @return
     */
    public String getOrganization() {
        return organization;
    }

    /**
     * Sets the value of the organization property.
     * 
     * @param value
     */
    public void setOrganization(String value) {
        this.organization = value;
    }

    /**
     * Gets the value of the returnCode property.
     * 
     * @return
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * Sets the value of the returnCode property.
     * 
     * @param value
     */
    public void setReturnCode(String value) {
        this.returnCode = value;
    }

    /**
     * Gets the value of the SKU property.
     * 
     * @return
     */
    public String getSKU() {
        return sku;
    }

    /**
     * Sets the value of the SKU property.
     * 
     * @param aSku
     */
    public void setSKU(String aSku) {
        this.sku = aSku;
    }

    /**
     * Gets the value of the subInventory property.
     * 
     * @return
     */
    public String getSubInventory() {
        return subInventory;
    }

    /**
     * Sets the value of the subInventory property.
     * 
     * @param value
     */
    public void setSubInventory(String value) {
        this.subInventory = value;
    }

}

package mellano.oms.cust.aif.consumer;

import java.util.Date;

/**
 * Describes a movement between a from side and a to side. Each side has an organisation,
 * sub-inventory and location, and the item is given by sku and serial number. All fields start
 * null, and nothing here checks that any is set.
 */
public class NRISSendNotificationRequest {

    /**
     * These fields are protected, so subclasses and classes in this package can reach them without
     * the accessors.
     */
    protected String transactionID = null;

    /**
     * Stores the caller's Date object itself, not a copy. Changing that Date afterwards also
     * changes what getTransactionDate returns.
     */
    protected Date transactionDate = null;

    protected String transactionReference = null;

    protected String transactionType = null;

    protected String fromOrganisation = null;

    protected String fromSubInventory = null;

    protected String fromLocation = null;

    protected String toOrganisation = null;

    protected String toSubInventory = null;

    protected String toLocation = null;

    /**
     * The field is named sku but its accessors are getSKU and setSKU. Name-based mappings
     * therefore see two different spellings.
     */
    protected String sku = null;

    protected String serialNumber = null;

    protected String userID = null;

    /**
     * @return the fromLocation
     */
    public String getFromLocation() {
        return fromLocation;
    }

    /**
     * @param fromLocation the fromLocation to set
     */
    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    /**
     * @return the fromSubInventory
     */
    public String getFromSubInventory() {
        return fromSubInventory;
    }

    /**
     * @param fromSubInventory the fromSubInventory to set
     */
    public void setFromSubInventory(String fromSubInventory) {
        this.fromSubInventory = fromSubInventory;
    }

    /**
     * @return the serialNumber
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @param serialNumber the serialNumber to set
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * @return the sKU
     */
    public String getSKU() {
        return sku;
    }

    /**
     * @param sKU the sKU to set
     */
    public void setSKU(String sKU) {
        this.sku = sKU;
    }

    /**
     * @return the toLocation
     */
    public String getToLocation() {
        return toLocation;
    }

    /**
     * @param toLocation the toLocation to set
     */
    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    /**
     * @return the toSubInventory
     */
    public String getToSubInventory() {
        return toSubInventory;
    }

    /**
     * @param toSubInventory the toSubInventory to set
     */
    public void setToSubInventory(String toSubInventory) {
        this.toSubInventory = toSubInventory;
    }

    /**
     * @return the transactionDate
     */
    public Date getTransactionDate() {
        return transactionDate;
    }

    /**
     * @param transactionDate the transactionDate to set
     */
    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * @return the transactionID
     */
    public String getTransactionID() {
        return transactionID;
    }

    /**
     * @param transactionID the transactionID to set
     */
    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * @return the transactionReference
     */
    public String getTransactionReference() {
        return transactionReference;
    }

    /**
     * @param transactionReference the transactionReference to set
     */
    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    /**
     * @return the transactionType
     */
    public String getTransactionType() {
        return transactionType;
    }

    /**
     * @param transactionType the transactionType to set
     */
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * @return the userID
     */
    public String getUserID() {
        return userID;
    }

    /**
     * @param userID the userID to set
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * @return the fromOrganisation
     */
    public String getFromOrganisation() {
        return fromOrganisation;
    }

    /**
     * @param fromOrganisation the fromOrganisation to set
     */
    public void setFromOrganisation(String fromOrganisation) {
        this.fromOrganisation = fromOrganisation;
    }

    /**
     * @return the toOrganisation
     */
    public String getToOrganisation() {
        return toOrganisation;
    }

    /**
     * @param toOrganisation the toOrganisation to set
     */
    public void setToOrganisation(String toOrganisation) {
        this.toOrganisation = toOrganisation;
    }

}

/*
 * Holds the result of a full credit evaluation as plain string fields plus document lists and
 * ordering-activity conditions. Each of the three array setters copies the given array, so later
 * changes to the caller's array do not reach this object, and turns null into an empty array. The
 * getters return the stored array itself rather than a copy.
 */
package mellano.oms.cust.osact.general;

import com.mellano.cih.services.orderingactivities.lib.OAConditions;

import java.util.Arrays;

public class FullCreditEvaluationResponse {

    /**
     * Status, counts and flags are kept as strings exactly as set; nothing here parses or checks
     * them.
     */
    private String status;
    private String description;
    private String numberOfRCInAdvance;
    private String exceptions;
    private String creditRefNumber;
    private String homeVisitRequired;
    private String isOverrideImmediatePayment;

    //may be null, if no document is exist, conditions too
    private String[] documents;
    private String[] extraDocuments;
    private OAConditions[] conditions;

    public String getStatus() {
        return status;
    }

    public void setStatus(String val) {
        status = val;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String val) {
        description = val;
    }

    public String getNumberOfRCInAdvance() {
        return numberOfRCInAdvance;
    }

    public void setNumberOfRCInAdvance(String val) {
        numberOfRCInAdvance = val;
    }

    public String getExceptions() {
        return exceptions;
    }

    public void setExceptions(String val) {
        exceptions = val;
    }

    public String getCreditRefNumber() {
        return creditRefNumber;
    }

    public void setCreditRefNumber(String val) {
        creditRefNumber = val;
    }

    public String getHomeVisitRequired() {
        return homeVisitRequired;
    }

    public void setHomeVisitRequired(String val) {
        homeVisitRequired = val;
    }

    public String getIsOverrideImmediatePayment() {
        return isOverrideImmediatePayment;
    }

    public void setIsOverrideImmediatePayment(String val) {
        isOverrideImmediatePayment = val;
    }

    public String[] getDocuments() {
        return documents;
    }

    public void setDocuments(String[] val) {
        // For example, setDocuments(null) leaves getDocuments returning a zero-length array, not
        // null.
        if (val == null)
            documents = new String[0];
        else
            documents = Arrays.copyOf(val, val.length);
    }

    public String[] getExtraDocuments() {
        return extraDocuments;
    }

    public void setExtraDocuments(String[] val) {
        if (val == null)
            extraDocuments = new String[0];
        else
            extraDocuments = Arrays.copyOf(val, val.length);
    }

    public OAConditions[] getConditions() {
        return conditions;
    }

    public void setConditions(OAConditions[] val) {
        // The copy is shallow: the OAConditions objects themselves are shared with the caller.
        if (val == null)
            conditions = new OAConditions[0];
        else
            conditions = Arrays.copyOf(val, val.length);
    }
}

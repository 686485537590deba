/*
 * Describes one input control of an accreditation grid: its code and type, its default state and
 * value, whether it must be filled, numeric bounds, a pattern with an error text, and the current,
 * allowed and affected values. The class only stores these values, so minNum may exceed maxNum and
 * selectedValue need not appear among validValues.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * One row (control) of an accreditation data grid.
 */
public class AccreditationDataRowType {

    private String actionDescription;
    /**
     * The fields whose values depend on this row; null until set, not an empty array.
     */
    private AccreditationAffectedFieldType[] affectedFileds;
    private boolean defaultState;
    private String defaultValue;
    private String fieldCode;
    private String fieldType;
    private boolean mandatory;
    /**
     * Both bounds are primitive longs, so an unset row has minNum and maxNum at 0, and nothing
     * here tells an unset bound from a real 0.
     */
    private long maxNum;
    private long minNum;
    /**
     * Kept as plain text and not compiled or checked here.
     */
    private String regExp;
    /**
     * A holder object rather than a plain String, so any code that keeps this holder sees a later
     * change to its string.
     */
    private STRHolder selectedValue;
    private STRHolder[] validValues;
    private String validationErrorMsg;

    public AccreditationDataRowType() {
    }

    public String getActionDescriptionX11() {
        return actionDescription;
    }

    public void setActionDescriptionX11(String actionDescription) {
        this.actionDescription = actionDescription;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this row.
     */
    public AccreditationAffectedFieldType[] getAffectedFiledsX11() {
        return affectedFileds;
    }

    public void setAffectedFiledsX11(AccreditationAffectedFieldType[] affectedFileds) {
        this.affectedFileds = affectedFileds;
    }

    public boolean isDefaultStateX11() {
        return defaultState;
    }

    public void setDefaultStateX11(boolean defaultState) {
        this.defaultState = defaultState;
    }

    public String getDefaultValueX11() {
        return defaultValue;
    }

    public void setDefaultValueX11(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getFieldCodeX11() {
        return fieldCode;
    }

    public void setFieldCodeX11(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldTypeX11() {
        return fieldType;
    }

    public void setFieldTypeX11(String fieldType) {
        this.fieldType = fieldType;
    }

    public boolean isMandatoryX11() {
        return mandatory;
    }

    public void setMandatoryX11(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public long getMaxNumX11() {
        return maxNum;
    }

    public void setMaxNumX11(long maxNum) {
        this.maxNum = maxNum;
    }

    public long getMinNumX11() {
        return minNum;
    }

    public void setMinNumX11(long minNum) {
        this.minNum = minNum;
    }

    public String getRegExpX11() {
        return regExp;
    }

    public void setRegExpX11(String regExp) {
        this.regExp = regExp;
    }

    public STRHolder getSelectedValueX11() {
        return selectedValue;
    }

    public void setSelectedValueX11(STRHolder selectedValue) {
        this.selectedValue = selectedValue;
    }

    public STRHolder[] getValidValuesX11() {
        return validValues;
    }

    public void setValidValuesX11(STRHolder[] validValues) {
        this.validValues = validValues;
    }

    public String getValidationErrorMsgX11() {
        return validationErrorMsg;
    }

    public void setValidationErrorMsgX11(String validationErrorMsg) {
        this.validationErrorMsg = validationErrorMsg;
    }
}

package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * A field affected by an accreditation data row: its id, the selected value holder it shares with
 * the row it names, and the mapping of the affecting value to the affected value.
 */
public class AccreditationAffectedFieldType {

    private String fieldDesc;
    private STRHolder selectedValue;
    private KeyValueType[] valueMap;

    public AccreditationAffectedFieldType() {
    }

    public String getFieldDescX11() {
        return fieldDesc;
    }

    public void setFieldDescX11(String fieldDesc) {
        this.fieldDesc = fieldDesc;
    }

    public STRHolder getSelectedValueX11() {
        return selectedValue;
    }

    public void setSelectedValueX11(STRHolder selectedValue) {
        this.selectedValue = selectedValue;
    }

    public KeyValueType[] getValueMapX11() {
        return valueMap;
    }

    public void setValueMapX11(KeyValueType[] valueMap) {
        this.valueMap = valueMap;
    }
}

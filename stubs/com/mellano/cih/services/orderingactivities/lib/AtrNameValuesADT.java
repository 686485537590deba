// Stand-in for the host platform's AtrNameValuesADT; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AtrNameValuesADT {
    private String nameOfAttributeX1;
    private String[] validValuesOfAttributeX1;

    public AtrNameValuesADT() {
    }

    public String getNameOfAttributeX1() {
        return nameOfAttributeX1;
    }

    public String[] getValidValuesOfAttributeX1() {
        return validValuesOfAttributeX1;
    }

    public void setNameOfAttributeX1(String arg0) {
        nameOfAttributeX1 = arg0;
    }

    public void setValidValuesOfAttributeX1(String[] arg0) {
        validValuesOfAttributeX1 = arg0;
    }

    private String valueX1;

    public void setValueX1(String arg0) {
        valueX1 = arg0;
    }
}

// Stand-in for the host platform's ComponentNamePathADT; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ComponentNamePathADT {
    private String componentCaptionX1;
    private String componentPathInProductTreeX1;

    public ComponentNamePathADT() {
    }

    public String getComponentCaptionX1() {
        return componentCaptionX1;
    }

    public String getComponentPathInProductTreeX1() {
        return componentPathInProductTreeX1;
    }

    private AtrNameValuesADT[] attrNamesValuesX1;

    public void setAttrNamesValuesX1(AtrNameValuesADT[] arg0) {
        attrNamesValuesX1 = arg0;
    }

    public void setComponentCaptionX1(String arg0) {
        componentCaptionX1 = arg0;
    }

    public void setComponentPathInProductTreeX1(String arg0) {
        componentPathInProductTreeX1 = arg0;
    }
}

// Stand-in for the host platform's ProductSharedConfigurationADT; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProductSharedConfigurationADT {
    public ProductSharedConfigurationADT() {
    }

    public ComponentNamePathADT[] getSharedComponentsX1() {
        return null;
    }

    public TriggeringComponentX1 getTriggeringComponentX1() {
        return null;
    }

    public void setSharedComponentsX1(ComponentNamePathADT[] arg0) {
    }

    public void setTriggeringComponentX1(TriggeringComponentForSharedConfigurationADT arg0) {
    }

    public void setTriggeringProductX1(TriggeringComponentForSharedConfigurationADT arg0) {
    }
}

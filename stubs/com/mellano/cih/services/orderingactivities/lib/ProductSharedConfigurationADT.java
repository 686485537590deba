// Stand-in for the host platform's ProductSharedConfigurationADT; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProductSharedConfigurationADT {
    private TriggeringComponentForSharedConfigurationADT triggeringComponentX1;
    private ComponentNamePathADT[] sharedComponentsX1;
    public ProductSharedConfigurationADT() {
    }

    public ComponentNamePathADT[] getSharedComponentsX1() {
        return sharedComponentsX1;
    }

    public TriggeringComponentForSharedConfigurationADT getTriggeringComponentX1() {
        return triggeringComponentX1;
    }

    public void setSharedComponentsX1(ComponentNamePathADT[] arg0) {
        sharedComponentsX1 = arg0;
    }

    public void setTriggeringComponentX1(TriggeringComponentForSharedConfigurationADT arg0) {
        triggeringComponentX1 = arg0;
    }

    private TriggeringComponentForSharedConfigurationADT triggeringProductX1;

    public void setTriggeringProductX1(TriggeringComponentForSharedConfigurationADT arg0) {
        triggeringProductX1 = arg0;
    }
}

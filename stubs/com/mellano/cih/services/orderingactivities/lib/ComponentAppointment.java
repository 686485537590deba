// Stand-in for the host platform's ComponentAppointment; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ComponentAppointment {
    private String componentName;
    private String type;

    public ComponentAppointment() {
    }

    public String getComponentName() {
        return componentName;
    }

    public String getType() {
        return type;
    }

    public void setComponentName(String arg0) {
        componentName = arg0;
    }

    public void setType(String arg0) {
        type = arg0;
    }
}

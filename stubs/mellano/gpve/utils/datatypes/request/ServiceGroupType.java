// Stand-in for the host platform's ServiceGroupType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import mellano.oms.ics.Service;

public class ServiceGroupType {
    public ServiceGroupType() {
    }

    private Service service;

    public Service getService() {
        return service;
    }

    private String mainComponent;

    public void setMainComponent(String arg0) {
        mainComponent = arg0;
    }
}

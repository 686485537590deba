// Stand-in for the host platform's ServiceGroupType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import java.util.ArrayList;
import java.util.List;

public class ServiceGroupType {
    public ServiceGroupType() {
    }

    private List<ServiceType> service;

    /** Its services: a list the builder adds to. */
    public List<ServiceType> getService() {
        if (service == null) service = new ArrayList<>();
        return service;
    }

    private String mainComponent;

    public void setMainComponent(String arg0) {
        mainComponent = arg0;
    }

    public String getMainComponent() {
        return mainComponent;
    }
}

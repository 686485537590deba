// Stand-in for the host platform's CustomerType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import java.util.List;

public class CustomerType {
    private Long customerId;
    public CustomerType() {
    }

    public Object getCustomerId() {
        return customerId;
    }

    private List property;

    public List getProperty() {
        if (property == null) property = new java.util.ArrayList<>();
        return property;
    }

    public void setCustomerId(Long arg0) {
        customerId = arg0;
    }
}

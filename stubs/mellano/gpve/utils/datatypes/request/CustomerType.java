// Stand-in for the host platform's CustomerType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

import java.util.List;

public class CustomerType {
    private Long hostCustomerId;
    public CustomerType() {
    }

    public Object getCustomerId() {
        return (Object) (Object) hostCustomerId;
    }

    private List property;

    public List getProperty() {
        return property;
    }

    public void setCustomerId(Long arg0) {
        hostCustomerId = arg0;
    }
}

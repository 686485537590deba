// Stand-in for the host platform's AbstractProductConfigurationService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;

public class AbstractProductConfigurationService {
    public MainNodesList mainNodesList;

    public AbstractProductConfigurationService() {
    }

    public ImplementedProductFeedback[] getImplementedProductFeedbacks() {
        return null;
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }

    public void setClientConfirmed(Object arg0) {
    }

    public void setImplementedProducts(Object arg0) {
    }
}

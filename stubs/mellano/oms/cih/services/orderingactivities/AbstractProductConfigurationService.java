// Stand-in for the host platform's AbstractProductConfigurationService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;

public class AbstractProductConfigurationService extends CihStatelessServiceBase {
    public MainNodesList mainNodesList;

    public AbstractProductConfigurationService() {
    }

    private ImplementedProductFeedback[] implementedProductFeedbacks;

    public ImplementedProductFeedback[] getImplementedProductFeedbacks() {
        return implementedProductFeedbacks;
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }

    private Object clientConfirmed;

    public Object getClientConfirmed() {
        return clientConfirmed;
    }

    public void setClientConfirmed(Object arg0) {
        clientConfirmed = arg0;
    }

    private Object implementedProducts;

    public Object getImplementedProducts() {
        return implementedProducts;
    }

    public void setImplementedProducts(Object arg0) {
        implementedProducts = arg0;
    }
}

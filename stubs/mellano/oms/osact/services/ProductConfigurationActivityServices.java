// Stand-in for the host platform's ProductConfigurationActivityServices; derived from this project's calls.
package mellano.oms.osact.services;

import mellano.oms.oem.OmOrderAction;

public class ProductConfigurationActivityServices {
    public boolean checkForIrrelevantDeposit(OmOrderAction arg0) {
        return false;
    }

    public static ProductConfigurationActivityServices getInstance() {
        return mellano.epi.host.Instances.single(ProductConfigurationActivityServices.class);
    }
}

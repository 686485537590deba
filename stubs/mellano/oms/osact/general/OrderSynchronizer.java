// Stand-in for the host platform's OrderSynchronizer; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.oms.oem.OmOrderAction;

public class OrderSynchronizer {
    public OrderSynchronizer() {
    }

    public boolean isValidForSynchronization(OmOrderAction arg0) {
        return false;
    }
}

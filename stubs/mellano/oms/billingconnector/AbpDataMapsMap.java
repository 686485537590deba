// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.billingconnector.ABPServices.abpDataMapsMap; derived from this project's calls.
package mellano.oms.billingconnector;

import mellano.epi.datamanager.DataMap;

public class AbpDataMapsMap {
    public void put(String arg0, DataMap arg1) {
    }
}

// Stand-in for the host platform's IlEntity; derived from this project's calls.
package mellano.oms.infra;

import mellano.epi.datamanager.DataManagerException;
import mellano.oms.oem.OmOrder;

public class IlEntity extends mellano.oms.bpaproxy.FutureRequest {
    public IlEntity() {
    }

    public boolean equals(Object arg0) {
        return false;
    }

    public static String getCustomerTypeFromOA(OmOrder arg0) {
        return null;
    }

    private Object determinedAttributes;

    public Object getDeterminedAttributes() {
        return determinedAttributes;
    }

    public void lockInTransaction() {
    }

    public void onCreate() {
    }

    public void refresh(boolean arg0) throws DataManagerException {
    }

    public void remove() {
    }

    public String toString() {
        return null;
    }
}

// Stand-in for the host platform's IlEntity; derived from this project's calls.
package mellano.oms.infra;

import mellano.epi.datamanager.DataManagerException;
import mellano.oms.oem.OmOrder;

public class IlEntity extends mellano.oms.bpaproxy.FutureRequest {
    public IlEntity() {
    }

    /** An entity is the one object it is. */
    public boolean equals(Object arg0) {
        return this == arg0;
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

    /** Reads the entity's row again. */
    public void refresh(boolean arg0) throws DataManagerException {
        mellano.epi.host.Tables.refresh(this);
    }

    /** Removes the entity: its row goes when the transaction commits. */
    public void remove() {
        mellano.epi.host.Tables.removed(this);
    }

    public String toString() {
        return null;
    }
}

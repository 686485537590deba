// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.BaseHolder.value; derived from this project's calls.
package mellano.oms.ahi;

import mellano.oms.oem.OmOrderActionHolder;

public class BaseHolder_value {
    public Object getAssignment(AssignmentHolder arg0) {
        return null;
    }

    public Object getOrderAction(OmOrderActionHolder arg0) {
        return null;
    }
}

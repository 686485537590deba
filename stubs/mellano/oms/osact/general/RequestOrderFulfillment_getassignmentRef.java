// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.RequestOrderFulfillment.getassignmentRef(...); derived from this project's calls.
package mellano.oms.osact.general;

import java.util.Date;

public class RequestOrderFulfillment_getassignmentRef {
    private Date holdUntilDateVal;

    public void setHoldUntilDateVal(Date arg0) {
        holdUntilDateVal = arg0;
    }
}

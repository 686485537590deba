// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.AbstractExternalInterfaceActivity.getassignmentRef(...); derived from this project's calls.
package mellano.oms.osact.general;

import java.util.Date;

public class AbstractExternalInterfaceActivity_getassignmentRef {
    private String stepInstanceId;

    public String getstepInstanceId() {
        return stepInstanceId;
    }

    private Date holdUntilDateVal;

    public void setHoldUntilDateVal(Date arg0) {
        holdUntilDateVal = arg0;
    }
}

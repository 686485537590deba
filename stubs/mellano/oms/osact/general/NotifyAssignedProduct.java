// Stand-in for the host platform's NotifyAssignedProduct; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.ofc.process.AbstractActivity;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;

public class NotifyAssignedProduct extends AbstractActivity {
    public NotifyAssignedProduct() {
    }

    public void createActivityFailedException(String arg0) {
    }

    private ExecutionMode activityExecutionMode;

    /** The host runs an activity for the first time unless it was given another mode. */
    public ExecutionMode getActivityExecutionMode() {
        return activityExecutionMode != null ? activityExecutionMode : ExecutionMode.firstTimeCN;
    }
}

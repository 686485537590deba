// Stand-in for the host platform's Base; derived from this project's calls.
package mellano.oms.ahi;

import java.util.List;
import mellano.ofc.process.Activity;
import mellano.oms.apcore.ApItem;
import mellano.oms.osact.general.Task;

public class Base implements Activity {
    public static mellano.oms.infra.domains.ActivityCompletionStatusTP.ActivityCompletionStatus completionStatusSuccessCN = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;

    private String orderIdVal;

    public String getOrderIdVal() {
        return orderIdVal;
    }

    private ParentSyncActivity parentSyncActivity;

    public ParentSyncActivity getParentSyncActivity() {
        return parentSyncActivity;
    }

    private List synchronizedActivities;

    public List getSynchronizedActivities() {
        return synchronizedActivities;
    }

    private Task task;

    public Task getTask() {
        return task;
    }

    private mellano.oms.oem.OmOrderAction orderAction;

    /** The order action the activity works on: the one it was given, else the one the host keeps for it. */
    public <T extends mellano.oms.oem.OmOrderAction> T getOrderAction() {
        return orderAction != null ? (T) orderAction : Activity.super.getOrderAction();
    }

    private ApItem productRef;

    public ApItem getproductRef() {
        return productRef;
    }
}

// Stand-in for the host platform's Base; derived from this project's calls.
package mellano.oms.ahi;

import java.util.List;
import mellano.ofc.process.Activity;
import mellano.oms.apcore.ApItem;
import mellano.oms.osact.general.Task;

public class Base implements Activity {
    public static mellano.oms.infra.domains.ActivityCompletionStatusTP.ActivityCompletionStatus completionStatusSuccessCN;

    public String getOrderIdVal() {
        return null;
    }

    public ParentSyncActivity getParentSyncActivity() {
        return null;
    }

    public List getSynchronizedActivities() {
        return null;
    }

    public Task getTask() {
        return null;
    }

    public ApItem getproductRef() {
        return null;
    }
}

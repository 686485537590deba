// Stand-in for the host platform's AbstractActivity; derived from this project's calls.
package mellano.ofc.process;

import java.util.List;

/** An activity is one of the platform's entities: its class's static find and create give it as an IlEntity. */
public class AbstractActivity extends mellano.oms.infra.IlEntity implements Activity {
    private String formId;

    public String getFormId() {
        return formId;
    }

    private String primaryKey;

    public String getPrimaryKey() {
        return primaryKey;
    }

    private String stepInstanceId;

    public String getStepInstanceId() {
        return stepInstanceId;
    }

    /** The process objects the activity was given, else the order actions of the steps synchronized with its step. */
    public List getSynchronizedProcessObjects() {
        Object kept = mellano.epi.host.Instances.values(this).get("SynchronizedProcessObjects");
        if (kept != null) return (List) kept;
        List objects = new java.util.ArrayList();
        for (Object step : SynchronizationManager.getInstance().getSynchronizedSteps(getStepInstanceId())) {
            Object orderAction = mellano.oms.oem.OmOrderUnit.getOrderActionByUnitId(((mellano.oms.ahi.ahsynch.SyncStep) step).getProcessObjectIdVal());
            if (orderAction != null) objects.add(orderAction);
        }
        return objects;
    }
}

// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.HandleFulfillmentResponse.getActivityObjRefVal(...); derived from this project's calls.
package mellano.oms.osact.general;

public class ActivityObjRefVal {
    private String logicalName;

    public String getLogicalName() {
        return logicalName;
    }
}

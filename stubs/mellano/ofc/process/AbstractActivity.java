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

    public List getSynchronizedProcessObjects() {
        Object kept = mellano.epi.host.Instances.values(this).get("SynchronizedProcessObjects");
        return kept != null ? (List) kept : new java.util.ArrayList();
    }
}

// Stand-in for the host platform's ReleaseResources; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.ofc.process.AbstractActivity;
import mellano.oms.oem.OmOrderAction;

public class ReleaseResources extends AbstractActivity {
    public ReleaseResources() {
    }

    private Object orderActionId;

    public Object getorderActionId() {
        return orderActionId;
    }
}

// Stand-in for the host platform's ReleaseResources; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.oem.OmOrderAction;

public class ReleaseResources {
    public ReleaseResources() {
    }

    public Object getorderActionId() {
        return null;
    }

    public <T extends OmOrderAction> T getorderActionRef() {
        return null;
    }
}

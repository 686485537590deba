// Stand-in for the host platform's ReleaseResources; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.oem.OmOrderAction;

public class ReleaseResources {
    public ReleaseResources() {
    }

    private Object orderActionId;

    public Object getorderActionId() {
        return orderActionId;
    }

    private OmOrderAction orderActionRef;

    public <T extends OmOrderAction> T getorderActionRef() {
        return (T) orderActionRef;
    }
}

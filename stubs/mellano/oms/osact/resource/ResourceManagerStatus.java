// Stand-in for the host platform's ResourceManagerStatus; derived from this project's calls.
package mellano.oms.osact.resource;

import mellano.oms.infra.IlEntity;

public class ResourceManagerStatus extends IlEntity {
    private Object code;

    public Object getcode() {
        return code;
    }
}

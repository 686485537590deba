// Stand-in for the host platform's PortInValidationInfo; derived from this project's calls.
package mellano.oms.osact.porting;

import mellano.oms.infra.IlEntity;

public class PortInValidationInfo extends IlEntity {
    public PortInValidationInfo() {
    }

    private Object status;

    public Object getStatus() {
        return status;
    }
}

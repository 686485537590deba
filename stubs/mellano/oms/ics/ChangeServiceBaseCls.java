// Stand-in for the host platform's ChangeServiceBaseCls; derived from this project's calls.
package mellano.oms.ics;

import mellano.epi.util.TypedList;
import mellano.oms.omsinterface.ReturnEquipmentRequest;

public class ChangeServiceBaseCls {
    public TypedList orderActionRequestElements;

    public ChangeServiceBaseCls() {
    }

    private ReturnEquipmentRequest requestElement;

    public ReturnEquipmentRequest getRequestElement() {
        return requestElement;
    }
}

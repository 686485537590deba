// Stand-in for the host platform's CihAssignedProductServiceCls; derived from this project's calls.
package mellano.oms.cih.services.ics;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.epi.util.TypedList;
import mellano.oms.omsinterface.ReturnEquipmentRequest;

public class CihAssignedProductServiceCls extends CihStatelessServiceBase {
    public TypedList orderActionRequestElements;

    public CihAssignedProductServiceCls() {
    }

    private ReturnEquipmentRequest requestElement;

    public ReturnEquipmentRequest getRequestElement() {
        return requestElement;
    }

    public void setRequestElement(ReturnEquipmentRequest arg0) {
        requestElement = arg0;
    }
}

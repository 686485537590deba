// Stand-in for the host platform's DisplayPropertiesParams; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.infra.domains.AbsADAmendModeTP;
import mellano.oms.infra.domains.AbsADRedoModeTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.dynamic.DynADOrderModeTP;

public class DisplayPropertiesParams {
    public DisplayPropertiesParams() {
    }

    public void setAmendMode(AbsADAmendModeTP.AbsADAmendMode arg0) {
    }

    public void setOrderActionType(ActionTypeTP.ActionType arg0) {
    }

    public void setOrderMode(DynADOrderModeTP.DynADOrderMode arg0) {
    }

    public void setRedoMode(AbsADRedoModeTP.AbsADRedoMode arg0) {
    }
}

// Stand-in for the host platform's DisplayPropertiesParams; derived from this project's calls.
package mellano.oms.pc;

import mellano.oms.infra.domains.AbsADAmendModeTP;
import mellano.oms.infra.domains.AbsADRedoModeTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.dynamic.DynADOrderModeTP;

public class DisplayPropertiesParams {
    public DisplayPropertiesParams() {
    }

    private AbsADAmendModeTP.AbsADAmendMode amendMode;

    public void setAmendMode(AbsADAmendModeTP.AbsADAmendMode arg0) {
        amendMode = arg0;
    }

    private ActionTypeTP.ActionType orderActionType;

    public void setOrderActionType(ActionTypeTP.ActionType arg0) {
        orderActionType = arg0;
    }

    private DynADOrderModeTP.DynADOrderMode orderMode;

    public void setOrderMode(DynADOrderModeTP.DynADOrderMode arg0) {
        orderMode = arg0;
    }

    private AbsADRedoModeTP.AbsADRedoMode redoMode;

    public void setRedoMode(AbsADRedoModeTP.AbsADRedoMode arg0) {
        redoMode = arg0;
    }
}

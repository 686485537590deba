// Stand-in for the host platform's Query; derived from this project's calls.
package mellano.oms.alcore;

import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;

public class Query {
    /** The assignments of the order action of that id whose activity (display) name is that name; errorCN for no such order action. */
    public static ErrorCode getAssignmentsByOAIdAndActivityName(String arg0, String arg1, ListSetHolder arg2) {
        mellano.oms.oem.OmOrderAction oa = mellano.oms.oem.OmOrderUnit.getOrderActionByUnitId(arg0);
        arg2.value = new mellano.epi.util.ListSet();
        if (oa == null) return ErrorCode.errorCN;
        for (Object each : oa.getOA_ASSIGNMENTs()) {
            Object name = ((mellano.oms.ahi.Assignment) each).getDisplayNameVal();
            if (name != null && arg1 != null && arg1.equals(mellano.oms.infra.Utils.strCast(name))) arg2.value.add(each);
        }
        return ErrorCode.successCN;
    }
}

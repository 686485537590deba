// Stand-in for the host platform's ApManager; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.ProvideContextTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.OmsalesChannelRef;
import mellano.oms.pc.PcProcessDefinition;
import mellano.oms.pc.PcProductDefinition;

public class ApManager {
    public static void changeProduct(String arg0, List arg1, ProvideContextTP.ProvideContext arg2, OmOrderAction arg3, ActionTypeTP.ActionType arg4, ListHolder arg5, boolean arg6, boolean arg7, boolean arg8, boolean arg9, boolean arg10, String arg11, String arg12, ErrorCodeHolder arg13) {
    }

    public static PcProcessDefinition getBusinessProcessDefinition(PcProductDefinition arg0, ActionTypeTP.ActionType arg1, OmsalesChannelRef arg2, BooleanValTP.BooleanVal arg3) {
        return null;
    }

    /** The stored order actions on that assigned product that are still open (neither done nor cancelled). */
    public static ListSet getPendingOAs(String arg0) {
        ListSet pending = new ListSet();
        for (OmOrderAction oa : mellano.epi.host.Store.<OmOrderAction>all(OmOrderAction.class)) {
            ApItem item = oa.getAPITEM_RELVal();
            if (item != null && arg0 != null && arg0.equals(item.getAPIdVal()) && oa.getOrderActionStatusVal() != OrderActionStatusTP.DO
                    && oa.getOrderActionStatusVal() != OrderActionStatusTP.CA) pending.add(oa);
        }
        return pending;
    }

    public static void getRelevantOAs(List arg0, ProvideContextTP.ProvideContext arg1, Object arg2, ListHolder arg3, ListHolder arg4) {
    }

    public static OmsalesChannelRef getSalesChannel(OmOrderAction arg0) {
        return null;
    }

    public static ErrorCode prepareAPBuilder(OmOrder arg0, ActionTypeTP.ActionType arg1, PcProductDefinition arg2, boolean arg3, ApProductBldrHolder arg4) {
        return null;
    }

    /** Schedules the order action to be due at that date. */
    public static ErrorCode scheduleOrderAction(OmOrderAction arg0, Date arg1, Object arg2) {
        if (arg0 == null) return ErrorCode.errorCN;
        arg0.setDueDateVal(arg1);
        return ErrorCode.successCN;
    }
}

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

    /** The stored order actions on that assigned product that are still open (neither done, cancelled nor discontinued). */
    public static ListSet getPendingOAs(String arg0) {
        ListSet pending = new ListSet();
        for (OmOrderAction oa : mellano.epi.host.Store.<OmOrderAction>all(OmOrderAction.class)) {
            ApItem item = oa.getAPITEM_RELVal();
            if (item != null && arg0 != null && arg0.equals(item.getAPIdVal()) && oa.getOrderActionStatusVal() != OrderActionStatusTP.DO
                    && oa.getOrderActionStatusVal() != OrderActionStatusTP.CA && oa.getOrderActionStatusVal() != OrderActionStatusTP.DC) pending.add(oa);
        }
        return pending;
    }

    /**
     * The order action types offered from the menu on the products of those ids (assigned product ids; order action
     * ids in an ordered context): the actions of the legal transitions from each product's status and sub-status, as
     * the ordering hooks filter them for the product and the menu; their codes and display texts.
     */
    public static void getRelevantOAs(List arg0, ProvideContextTP.ProvideContext arg1, Object arg2, ListHolder arg3, ListHolder arg4) {
        arg3.value = new java.util.ArrayList();
        arg4.value = new java.util.ArrayList();
        for (Object id : arg0) {
            OmOrderAction orderAction = arg1 == ProvideContextTP.OR ? mellano.oms.oem.OmOrderUnit.getOrderActionByUnitId(id) : null;
            ApItem item = orderAction != null ? (ApItem) orderAction.getAPITEM_RELVal() : mellano.epi.host.Store.first(ApItem.class, id, "getAPIdVal");
            if (item == null) continue;
            List actions = OaStateTransition.getAvailableActionsStatic(item.getItemStatusVal(), item.getItemSubStatusVal());
            for (Object action : actions != null ? actions : new java.util.ArrayList())
                if (!arg3.value.contains(((ActionTypeTP.ActionType) action).getCode())) {
                    arg3.value.add(((ActionTypeTP.ActionType) action).getCode());
                    arg4.value.add(mellano.epi.host.DomainValues.decodeOf(action));
                }
            mellano.oms.oshooks.OmHooks.getInstance()._mCustomAviableActionTypes(item, (mellano.oms.infra.domains.OAMenuTP.OAMenu) arg2, arg3, arg4);
        }
    }

    public static OmsalesChannelRef getSalesChannel(OmOrderAction arg0) {
        return null;
    }

    public static ErrorCode prepareAPBuilder(OmOrder arg0, ActionTypeTP.ActionType arg1, PcProductDefinition arg2, boolean arg3, ApProductBldrHolder arg4) {
        return null;
    }

    /** Schedules the order action to be due at that date; one done or cancelled is no longer scheduled (errorCN). */
    public static ErrorCode scheduleOrderAction(OmOrderAction arg0, Date arg1, Object arg2) {
        if (arg0 == null || arg0.getStatus() == OrderActionStatusTP.DO || arg0.getStatus() == OrderActionStatusTP.CA) return ErrorCode.errorCN;
        arg0.setDueDateVal(arg1);
        return ErrorCode.successCN;
    }
}

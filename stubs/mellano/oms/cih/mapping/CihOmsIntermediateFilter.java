// Stand-in for the host platform's CihOmsIntermediateFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.oms.rvt.catalog.name.OrderingCatalogProductNameRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.domains.ActionTypeTP;

public class CihOmsIntermediateFilter {
    public CihOmsIntermediateFilter() {
    }

    /** The value of the action type code. */
    public static OrderActionTypeRVT actionTypeStrToOrderActionTypeRVT(String arg0) {
        return arg0 == null ? null : new OrderActionTypeRVT(arg0);
    }

    public static Object mapApItem2OrderingCatalogName(ApItem arg0) {
        return null;
    }

    public static OrderingCatalogProductNameRVT mapApItemToAssignedProductHeaderName(ApItem arg0) {
        return null;
    }

    /** The action type of the value's code. */
    public static ActionTypeTP.ActionType orderActionTypeRVT2ActionType(OrderActionTypeRVT arg0) {
        return arg0 == null ? null : mellano.epi.host.DomainValues.byCode(ActionTypeTP.ActionType.class, arg0.getValueAsString());
    }

    /** The value of the action type code. */
    public static OrderActionTypeRVT orderActionTypeStr2OrderActionTypeRVT(String arg0) {
        return actionTypeStrToOrderActionTypeRVT(arg0);
    }

    /** The value of the sales channel code. */
    public static Object salesChannelStr2SalesChannelRVT(String arg0) {
        return arg0 == null ? null : new com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT(arg0);
    }
}

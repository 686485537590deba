// Stand-in for the host platform's OrderActionMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.orderaction.lib.OrderActionData;
import mellano.oms.api.services.lib.ProductConfigurationContext;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.ocs.lib.OrderActionInfo;

public class OrderActionMapper {
    public OrderActionMapper() {
    }

    public void mapOrderActionData2OrderActionInfo(OrderActionData arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
    }

    protected void postLoadConfigurationHook(LoadConfiguration arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
    }

    protected void preLoadConfigurationHook(LoadConfiguration arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
    }
}

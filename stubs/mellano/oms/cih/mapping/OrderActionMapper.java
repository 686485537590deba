// Stand-in for the host platform's OrderActionMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.oms.api.services.lib.ProductConfigurationContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.ocs.lib.OrderActionInfo;

/**
 * Maps a requested order action to the info the order is created from: its type, reasons, service required date and
 * request line, and for each modified product the main node of its configuration, loaded (the product in force, the load
 * the factory names) between the pre- and post-load hooks and updated from the implemented product (the update the factory
 * names); a product not assigned is refused.
 */
public class OrderActionMapper {
    public OrderActionMapper() {
    }

    public void mapOrderActionData2OrderActionInfo(OrderActionData arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
        OrderAction oa = arg0.getOrderActionInfo();
        OrderActionDetails details = oa != null ? oa.getOrderActionDetails() : null;
        if (details != null) {
            arg2.setOrderActionType(CihOmsIntermediateFilter.orderActionTypeRVT2ActionType(details.getActionType()));
            if (details.getOrderActionReasonList() != null) arg2.setOrderActionReasonList(Arrays.asList(details.getOrderActionReasonList()));
            arg2.setServiceRequiredDate(details.getServiceRequireDate());
        }
        if (oa != null) arg2.setRequestLineId(oa.getMassFileLineReference());
        List<NPCMainNode> nodes = new ArrayList<>();
        for (ImplementedProduct product : arg0.getModifiedProducts() != null ? arg0.getModifiedProducts() : new ImplementedProduct[0]) {
            String apId = APEnitityIDBaseIDVersionAssist.getAPID(product.getAssignedProductID());
            ApItem item = ApController.getCurrentlyAssignedItem(apId, null);
            if (item == null) throw new com.mellano.cih.exception.EntityKeyNotFoundException("assigned product " + apId);
            LoadConfiguration load = mellano.epi.host.Instances.create(LoadConfiguration.class);
            load.setMainItem(item);
            load.setOaType(arg2.getOrderActionType());
            load.setCustomer(mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(item.getCustomerIdVal()));
            load.setProduct2OfferRelaiton(item.getRootRelationVal());
            preLoadConfigurationHook(load, arg1, arg2);
            load.execute();
            postLoadConfigurationHook(load, arg1, arg2);
            mellano.oms.cih.mapping.npc.UpdateImplementedProduct update = mellano.epi.host.Instances.create(mellano.oms.cih.mapping.npc.UpdateImplementedProduct.class);
            update.mainNode = load.getMainNode();
            update.setImplementedProduct(product);
            update.execute();
            nodes.add(load.getMainNode());
        }
        arg2.setRelatedMainNodes(nodes);
    }

    protected void postLoadConfigurationHook(LoadConfiguration arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
    }

    protected void preLoadConfigurationHook(LoadConfiguration arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
    }
}

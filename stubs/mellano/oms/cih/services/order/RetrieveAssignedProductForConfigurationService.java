// Stand-in for the host platform's RetrieveAssignedProductForConfigurationService; derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.order.lib.RetrieveAssignedProductForConfigurationInput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;
import com.mellano.svcparams.RetrieveAssignedProductForConfigurationOutput;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.mapping.npc.CreateImplementedTree;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.LoadConfiguration;

/**
 * The host's retrieval of assigned products for their configuration: each product of the input (its version in force,
 * active as isItemActive says; else refused) is loaded with its negotiation tree (the load the factory names, for the
 * input's order action type) and mapped into an implemented product (the tree builder the factory names).
 */
public class RetrieveAssignedProductForConfigurationService extends CihStatelessServiceBase {
    public RetrieveAssignedProductForConfigurationService() {
    }

    private RetrieveAssignedProductForConfigurationInput retrieveAssignedProductForConfigurationInput;

    public void setRetrieveAssignedProductForConfigurationInput(RetrieveAssignedProductForConfigurationInput arg0) {
        retrieveAssignedProductForConfigurationInput = arg0;
    }

    private RetrieveAssignedProductForConfigurationOutput retrieveAssignedProductForConfigurationOutput;

    public RetrieveAssignedProductForConfigurationOutput getRetrieveAssignedProductForConfigurationOutput() {
        return retrieveAssignedProductForConfigurationOutput;
    }

    /** An item is retrieved for configuration while it is active or suspended. */
    protected boolean isItemActive(ApItem arg0) {
        return arg0.getItemStatusVal() == APStatusTP.AC || arg0.getItemStatusVal() == APStatusTP.SU;
    }

    protected ErrorCode executeImpl() {
        List<ImplementedProductFeedback> products = new ArrayList<>();
        RetrieveAssignedProductForConfigurationInput input = retrieveAssignedProductForConfigurationInput;
        for (AssignedProductRef ref : input != null && input.getAssignedProducts() != null ? input.getAssignedProducts() : new AssignedProductRef[0]) {
            String apId = APEnitityIDBaseIDVersionAssist.getAPID(ref.getAssignedProductID());
            ApItem item = ApController.getCurrentlyAssignedItem(apId, null);
            if (item == null || !isItemActive(item)) throw new com.mellano.cih.exception.EntityKeyNotFoundException("assigned product " + apId);
            LoadConfiguration load = mellano.epi.host.Instances.create(LoadConfiguration.class);
            load.setMainItem(item);
            if (input.getOrderActionType() != null)
                load.setOaType((mellano.oms.infra.domains.ActionTypeTP.ActionType) mellano.oms.infra.domains.ActionTypeTP.def.findByCode(input.getOrderActionType().getValueAsString()));
            load.setCustomer(mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(item.getCustomerIdVal()));
            load.setProduct2OfferRelaiton(item.getRootRelationVal());
            load.execute();
            CreateImplementedTree tree = mellano.epi.host.Instances.create(CreateImplementedTree.class);
            tree.setMainNode(load.getMainNode());
            tree.setMapAttributes(true);
            tree.setOrdContext(getOrderingContext());
            tree.execute();
            ImplementedProductFeedback feedback = new ImplementedProductFeedback();
            feedback.setImplementedProduct(tree.getMainImpl());
            products.add(feedback);
        }
        retrieveAssignedProductForConfigurationOutput = new RetrieveAssignedProductForConfigurationOutput();
        retrieveAssignedProductForConfigurationOutput.setAssignedProductsForConfiguration(products);
        return ErrorCode.successCN;
    }
}

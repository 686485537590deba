// Stand-in for the host platform's GetQuoteService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.cih.mapping.npc.CreateImplementedTree;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.osact.foundation.ProductConfigurationActivity;

/**
 * The quote of the session's negotiation (its product configuration activity): the main node of its order action's
 * product, loaded (LoadConfiguration) with its tree; the feedback of each main node is its implemented product
 * (CreateImplementedTree, with its pricing). Each main node is quoted by the quotation the factory names (its billing
 * quotation answering as the run says).
 */
public class GetQuoteService extends CihStatelessServiceBase {
    public List<mellano.oms.npc.NPCMainNode> mainNodesList;
    public Object output;

    public GetQuoteService() {
    }

    protected void inputMapping() {
        activity = (ProductConfigurationActivity) mellano.oms.infra.IlSession.getSession().getActivityVal();
        mainNodesList = new ArrayList<>();
        LoadConfiguration load = AbstractProductConfigurationService.load(activity);
        mainNodesList.add(load.getMainNode());
    }

    /** The quote of each main node: the quotation the factory names, at the order action's billing date, in the customer's currency. */
    protected ErrorCode executeImpl() {
        ErrorCode status = ErrorCode.successCN;
        for (NPCMainNode node : mainNodesList) {
            mellano.oms.npc.QuoteProductForAllModes quote = (mellano.oms.npc.QuoteProductForAllModes) mellano.oms.infra.Factory.CreateAnon(mellano.oms.npc.QuoteProductForAllModes.class);
            quote.setMainNode(node);
            quote.setOrder(node.getOrderAction() == null ? null : node.getOrderAction().getorder());
            quote.setBillingDate(mellano.oms.oshooks.BillingHooks.getBillingDate(node.getOrderAction(), node.getApItem()));
            quote.setCurrency(node.getMlCustomer() == null ? null : node.getMlCustomer().getCurrencyVal());
            status = quote.execute();
            if (status != ErrorCode.successCN) return status;
        }
        return status;
    }

    private ProductConfigurationActivity activity;

    public ProductConfigurationActivity getActivity() {
        return activity;
    }

    private List<ImplementedProductFeedback> implementedProductFeedbacks;

    public List<ImplementedProductFeedback> getImplementedProductFeedbacks() {
        return implementedProductFeedbacks;
    }

    protected Object outputMapping() {
        implementedProductFeedbacks = new ArrayList<>();
        for (NPCMainNode node : mainNodesList) {
            CreateImplementedTree tree = mellano.epi.host.Instances.create(CreateImplementedTree.class);
            tree.setMainNode(node);
            tree.setMapAttributes(true);
            tree.createPricingInformation = true;
            tree.setOrdContext(getOrderingContext());
            tree.execute();
            ImplementedProductFeedback feedback = new ImplementedProductFeedback();
            feedback.setImplementedProduct(tree.getMainImpl());
            implementedProductFeedbacks.add(feedback);
        }
        output = implementedProductFeedbacks;
        return output;
    }
}

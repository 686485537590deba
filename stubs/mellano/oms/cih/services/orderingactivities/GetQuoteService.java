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
 * (CreateImplementedTree). The pricing engine is not rebuilt: no prices are added.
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

    protected ErrorCode executeImpl() {
        return ErrorCode.successCN;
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

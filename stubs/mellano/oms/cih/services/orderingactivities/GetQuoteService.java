// Stand-in for the host platform's GetQuoteService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProductFeedback;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.osact.foundation.ProductConfigurationActivity;

public class GetQuoteService extends CihStatelessServiceBase {
    public List<mellano.oms.npc.NPCMainNode> mainNodesList;
    public Object output;

    public GetQuoteService() {
    }

    protected ErrorCode executeImpl() {
        return null;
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
        return null;
    }
}

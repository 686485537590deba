// Stand-in for the host platform's ReplaceOfferManager; derived from this project's calls.
package mellano.oms.npc;

import com.mellano.cih.exception.DataNotFoundException;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import mellano.oms.infra.exceptions.OmsInvalidUsageException;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;

public class ReplaceOfferManager {
    public List<OmOrderAction> nonProvideOAs;

    public ReplaceOfferManager() {
    }

    private Map allTargetMainNodes;

    public Map getAllTargetMainNodes() {
        return allTargetMainNodes;
    }

    private Map allTargetOffersByCIDAndTmpID;

    public Map getAllTargetOffersByCIDAndTmpID() throws OmsInvalidUsageException {
        return allTargetOffersByCIDAndTmpID;
    }

    private MlCustomer mlCustomer;

    public <T extends MlCustomer> T getMlCustomer() {
        return (T) mlCustomer;
    }

    public void setMlCustomer(MlCustomer arg0) {
        mlCustomer = arg0;
    }

    /** The session's replace offer manager: the one the input put in the store, else the one made for the session. */
    public static ReplaceOfferManager getOrCreateReplaceOfferManager() throws DataNotFoundException, SQLException, OmsInvalidUsageException {
        java.util.List<ReplaceOfferManager> stored = mellano.epi.host.Store.all(ReplaceOfferManager.class);
        if (!stored.isEmpty()) return stored.get(stored.size() - 1);
        return mellano.epi.host.Instances.single(ReplaceOfferManager.class);
    }

    private OmOrder order;

    public <T extends OmOrder> T getOrder() {
        return (T) order;
    }

    /** Saves the replace offer's order and its order actions: they are stored under their ids. */
    public void save() throws Exception {
        if (order == null) return;
        mellano.epi.host.Instances.put(OmOrder.class, order.getOrderUnitIdVal(), order);
        if (nonProvideOAs != null)
            for (OmOrderAction oa : nonProvideOAs) {
                if (oa.getorder() == null) oa.setorder(order);
                mellano.epi.host.Instances.put(OmOrderAction.class, oa.getOrderUnitIdVal(), oa);
            }
    }
}

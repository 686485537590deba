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

    public static ReplaceOfferManager getOrCreateReplaceOfferManager() throws DataNotFoundException, SQLException, OmsInvalidUsageException {
        return mellano.epi.host.Instances.single(ReplaceOfferManager.class);
    }

    private OmOrder order;

    public <T extends OmOrder> T getOrder() {
        return (T) order;
    }

    public void save() throws Exception {
    }
}

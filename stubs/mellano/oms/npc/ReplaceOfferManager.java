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

    public Map getAllTargetMainNodes() {
        return null;
    }

    public Map getAllTargetOffersByCIDAndTmpID() throws OmsInvalidUsageException {
        return null;
    }

    public <T extends MlCustomer> T getMlCustomer() {
        return null;
    }

    public static ReplaceOfferManager getOrCreateReplaceOfferManager() throws DataNotFoundException, SQLException, OmsInvalidUsageException {
        return null;
    }

    public <T extends OmOrder> T getOrder() {
        return null;
    }

    public void save() throws Exception {
    }
}

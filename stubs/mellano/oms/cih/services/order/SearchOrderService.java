// Stand-in for the host platform's SearchOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.exception.CihBaseException;
import java.util.Map;
import java.util.Set;

public class SearchOrderService extends CihStatelessServiceBase {
    public SearchOrderService() {
    }

    protected Object outputMapping() throws CihBaseException {
        return null;
    }

    protected Set prepareCaseInsensitiveCriteriaSet() {
        return null;
    }

    protected Map prepareNonDBSortCriteriaMap() {
        return null;
    }
}

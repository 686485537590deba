// Stand-in for the host platform's CheckCompatibilityRulesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import mellano.oms.infra.ErrorCode;

public class CheckCompatibilityRulesService extends CihStatelessServiceBase {
    public MainNodesListResult mainNodesList;
    public Output output;

    public CheckCompatibilityRulesService() {
    }

    public ErrorCode executeImpl() {
        return null;
    }

    protected Object outputMapping() {
        return null;
    }
}

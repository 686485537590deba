// Stand-in for the host platform's CheckCompatibilityRulesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import mellano.oms.infra.ErrorCode;

public class CheckCompatibilityRulesService {
    public MainNodesListResult mainNodesList;
    public Output output;

    public CheckCompatibilityRulesService() {
    }

    public ErrorCode executeImpl() {
        return null;
    }

    private ValidationFeedback validationFeedback;

    public ValidationFeedback getValidationFeedback() {
        return validationFeedback;
    }

    protected Object outputMapping() {
        return null;
    }
}

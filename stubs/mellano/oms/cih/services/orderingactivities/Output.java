// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderingactivities.CheckCompatibilityRulesService.output; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.services.orderingactivities.lib.FnFValidationMessages;

public class Output {
    private FnFValidationMessages fnFValidationMessagesX9;

    public void setFnFValidationMessagesX9(FnFValidationMessages arg0) {
        fnFValidationMessagesX9 = arg0;
    }
}

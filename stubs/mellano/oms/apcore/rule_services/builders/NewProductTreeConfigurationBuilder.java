// Stand-in for the host platform's NewProductTreeConfigurationBuilder; derived from this project's calls.
package mellano.oms.apcore.rule_services.builders;

import java.util.Map;
import mellano.oms.infra.domains.ActionTypeTP;

public class NewProductTreeConfigurationBuilder {
    public NewProductTreeConfigurationBuilder(String arg0, String arg1, ActionTypeTP.ActionType arg2, Map arg3, String arg4) {
    }

    private boolean retrieveAll;

    public void setRetrieveAll(boolean arg0) {
        retrieveAll = arg0;
    }
}

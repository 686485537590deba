// Stand-in for the host platform's ValidationProblemInfoBase; derived from this project's calls.
package mellano.oms.api.services.lib;

import mellano.oms.infra.IlMessage;

public class ValidationProblemInfoBase {
    private Object validationProblemType;

    public Object getValidationProblemType() {
        return validationProblemType;
    }

    public void init(IlMessage arg0, Object arg1, Object arg2) {
    }
}

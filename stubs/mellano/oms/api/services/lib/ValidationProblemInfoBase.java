// Stand-in for the host platform's ValidationProblemInfoBase; derived from this project's calls.
package mellano.oms.api.services.lib;

import mellano.oms.infra.IlMessage;

public class ValidationProblemInfoBase {
    protected IlMessage description;
    protected Object troubleshooting;
    protected Object validationProblemType;

    public Object getValidationProblemType() {
        return validationProblemType;
    }

    /** The problem's description, troubleshooting and type. */
    public void init(IlMessage arg0, Object arg1, Object arg2) {
        description = arg0;
        troubleshooting = arg1;
        validationProblemType = arg2;
    }
}

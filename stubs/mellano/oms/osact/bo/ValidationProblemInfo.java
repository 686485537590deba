// Stand-in for the host platform's ValidationProblemInfo; derived from this project's calls.
package mellano.oms.osact.bo;

import mellano.oms.infra.IlMessage;

public class ValidationProblemInfo extends mellano.oms.api.services.lib.ValidationProblemInfoBase {
    public static ValidationProblemInfo create(IlMessage arg0, IlMessage arg1, Object arg2, boolean arg3, boolean arg4, boolean arg5) {
        return null;
    }

    private Object validationProblemType;

    public Object getValidationProblemType() {
        return validationProblemType;
    }

    public void setAllowContinue(boolean arg0) {
    }

    public void setAllowIgnore(boolean arg0) {
    }

    public void setAllowReplace(boolean arg0) {
    }
}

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

    private boolean allowContinue;

    public void setAllowContinue(boolean arg0) {
        allowContinue = arg0;
    }

    private boolean allowIgnore;

    public void setAllowIgnore(boolean arg0) {
        allowIgnore = arg0;
    }

    private boolean allowReplace;

    public void setAllowReplace(boolean arg0) {
        allowReplace = arg0;
    }
}

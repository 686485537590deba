// Stand-in for the host platform's ValidationProblemInfo; derived from this project's calls.
package mellano.oms.osact.bo;

import mellano.oms.infra.IlMessage;

public class ValidationProblemInfo extends mellano.oms.api.services.lib.ValidationProblemInfoBase {
    /** A problem of that type with its description and troubleshooting, allowing to continue, replace and ignore as given. */
    public static ValidationProblemInfo create(IlMessage arg0, IlMessage arg1, Object arg2, boolean arg3, boolean arg4, boolean arg5) {
        ValidationProblemInfo problem = new ValidationProblemInfo();
        problem.init(arg0, arg1, arg2);
        problem.allowContinue = arg3;
        problem.allowReplace = arg4;
        problem.allowIgnore = arg5;
        return problem;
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

// Stand-in for the host platform's GetCurrentStepService; derived from this project's calls.
package mellano.oms.cih.services.processmanager;

import com.mellano.cih.services.oms.lib.CurrentStepInput;
import com.mellano.cih.services.processmanager.lib.NavigationResultInfo;
import mellano.oms.infra.ErrorCode;

public class GetCurrentStepService {
    /** The current step of the input's processes: their navigation result (this stand-in keeps no steps, so it carries no messages). */
    public void execute() {
        errorCode = ErrorCode.successCN;
        navigationResultInfo = new NavigationResultInfo();
    }

    private ErrorCode errorCode;

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    private NavigationResultInfo navigationResultInfo;

    public NavigationResultInfo getNavigationResultInfo() {
        return navigationResultInfo;
    }

    private Object context;

    public void setContext(Object arg0) {
        context = arg0;
    }

    private CurrentStepInput input;

    public void setInput(CurrentStepInput arg0) {
        input = arg0;
    }
}

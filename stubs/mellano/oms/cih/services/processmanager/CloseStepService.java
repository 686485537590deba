// Stand-in for the host platform's CloseStepService; derived from this project's calls.
package mellano.oms.cih.services.processmanager;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.lib.CloseStepInput;
import com.mellano.cih.services.oms.lib.CloseStepOutput;
import com.mellano.cih.services.processmanager.lib.SharedStepInstancesData;
import mellano.oms.infra.ErrorCode;

public class CloseStepService extends CihStatelessServiceBase {
    public CloseStepService() {
    }

    protected ErrorCode executeImpl() throws CihBaseException {
        return null;
    }

    private CloseStepOutput closeStepOutput;

    public CloseStepOutput getCloseStepOutput() {
        return closeStepOutput;
    }

    private SharedStepInstancesData sharedStepInstancesData;

    public SharedStepInstancesData getSharedStepInstancesData() throws CihBaseException {
        return sharedStepInstancesData;
    }

    public void setContext(Object arg0) {
        if (arg0 instanceof com.mellano.cih.common.datatypes.OrderingContext) setContext((com.mellano.cih.common.datatypes.OrderingContext) arg0);
    }

    private CloseStepInput input;

    public CloseStepInput getInput() {
        return input;
    }

    public void setInput(CloseStepInput arg0) {
        input = arg0;
    }

    private Object validateStepContextOnSave;

    public Object getValidateStepContextOnSave() {
        return validateStepContextOnSave;
    }

    public void setValidateStepContextOnSave(Object arg0) {
        validateStepContextOnSave = arg0;
    }
}

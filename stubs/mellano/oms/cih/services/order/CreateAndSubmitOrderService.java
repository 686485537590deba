// Stand-in for the host platform's CreateAndSubmitOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.oms.lib.StartOrderingProcessOutput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import mellano.oms.infra.ErrorCode;

public class CreateAndSubmitOrderService {
    public CreateAndSubmitOrderService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public CreateAndSubmitOrderInput getCreateAndSubmitOrderInput() {
        return null;
    }

    public CreateOrderOutput getCreateOrderOutput() {
        return null;
    }

    public StartOrderingProcessOutput getStartOrderingProcessOutput() {
        return null;
    }

    protected Object outputMapping() {
        return null;
    }

    public void setCreateAndSubmitOrderOutput(CreateAndSubmitOrderOutput arg0) {
    }
}

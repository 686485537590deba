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

    private CreateAndSubmitOrderInput createAndSubmitOrderInput;

    public CreateAndSubmitOrderInput getCreateAndSubmitOrderInput() {
        return createAndSubmitOrderInput;
    }

    private CreateOrderOutput createOrderOutput;

    public CreateOrderOutput getCreateOrderOutput() {
        return createOrderOutput;
    }

    private StartOrderingProcessOutput startOrderingProcessOutput;

    public StartOrderingProcessOutput getStartOrderingProcessOutput() {
        return startOrderingProcessOutput;
    }

    protected Object outputMapping() {
        return null;
    }

    public void setCreateAndSubmitOrderOutput(CreateAndSubmitOrderOutput arg0) {
    }
}

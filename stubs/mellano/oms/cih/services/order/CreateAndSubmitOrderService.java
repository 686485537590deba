// Stand-in for the host platform's CreateAndSubmitOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.oms.lib.StartOrderingProcessOutput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import mellano.oms.infra.ErrorCode;

public class CreateAndSubmitOrderService extends CihStatelessServiceBase {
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

    private CreateAndSubmitOrderOutput createAndSubmitOrderOutput;

    public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput() {
        return createAndSubmitOrderOutput;
    }

    public void setCreateAndSubmitOrderOutput(CreateAndSubmitOrderOutput arg0) {
        createAndSubmitOrderOutput = arg0;
    }
}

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

    /** Creates and submits the input's order (the host's work; nothing is created in the stand-in). */
    protected ErrorCode executeImpl() {
        return ErrorCode.successCN;
    }

    private CreateAndSubmitOrderInput createAndSubmitOrderInput;

    public CreateAndSubmitOrderInput getCreateAndSubmitOrderInput() {
        return createAndSubmitOrderInput;
    }

    public void setCreateAndSubmitOrderInput(CreateAndSubmitOrderInput arg0) {
        createAndSubmitOrderInput = arg0;
    }

    private CreateOrderOutput createOrderOutput;

    public CreateOrderOutput getCreateOrderOutput() {
        return createOrderOutput;
    }

    private StartOrderingProcessOutput startOrderingProcessOutput;

    public StartOrderingProcessOutput getStartOrderingProcessOutput() {
        return startOrderingProcessOutput;
    }

    /** The output of the created and submitted order. */
    protected Object outputMapping() {
        return new CreateAndSubmitOrderOutput();
    }

    private CreateAndSubmitOrderOutput createAndSubmitOrderOutput;

    public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput() {
        return createAndSubmitOrderOutput;
    }

    public void setCreateAndSubmitOrderOutput(CreateAndSubmitOrderOutput arg0) {
        createAndSubmitOrderOutput = arg0;
    }
}

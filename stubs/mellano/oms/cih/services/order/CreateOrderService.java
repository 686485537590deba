// Stand-in for the host platform's CreateOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.ocs.lib.CreateOrderInternalInput;
import mellano.oms.ocs.lib.CreateOrderInternalOutput;

public class CreateOrderService extends CihStatelessServiceBase {
    public CreateOrderService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    private Input input;

    public Input getInput() {
        return input;
    }

    private CreateOrderInternalInput inputInternal;

    public <T extends CreateOrderInternalInput> T getInputInternal() {
        return (T) inputInternal;
    }

    private CreateOrderInternalOutput outputInternal;

    public CreateOrderInternalOutput getOutputInternal() {
        return outputInternal;
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }
}

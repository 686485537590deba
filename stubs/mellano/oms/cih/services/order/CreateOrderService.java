// Stand-in for the host platform's CreateOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.infra.ErrorCode;
import mellano.oms.ocs.lib.CreateOrderInternalInput;
import mellano.oms.ocs.lib.CreateOrderInternalOutput;

public class CreateOrderService {
    public CreateOrderService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public Input getInput() {
        return null;
    }

    public <T extends CreateOrderInternalInput> T getInputInternal() {
        return null;
    }

    public CreateOrderInternalOutput getOutputInternal() {
        return null;
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }
}

// Stand-in for the host platform's CreateOrderInternal; derived from this project's calls.
package mellano.oms.ocs;

import java.util.List;
import mellano.oms.apcore.ChangeProductService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.ocs.lib.CreateOrderInternalInput;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.ocs.lib.OrderInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;

public class CreateOrderInternal {
    public ChangeProductService changeProductService;
    public OrderActionToStatusMap orderActionToStatusMap;

    public CreateOrderInternal() {
    }

    protected ErrorCode createProvideOAAndSaveConfiguration(NPCMainNode arg0, OmOrder arg1, OrderActionInfo arg2, boolean arg3) {
        return null;
    }

    public void execute() throws OmsBaseException {
    }

    private CreateOrderInternalInput input;

    public <T extends CreateOrderInternalInput> T getInput() {
        return (T) input;
    }

    private OutputResult output;

    public OutputResult getOutput() {
        return output;
    }

    protected ErrorCode handleOrderAction(List<NPCMainNode> arg0, List<OrderActionInfo> arg1, OmOrder arg2, OrderInfo arg3) {
        return null;
    }

    protected ErrorCode handleResource(List<NPCMainNode> arg0, List<DispResource> arg1) {
        return null;
    }

    protected ErrorCode handleResource(NPCMainNode arg0, List<DispResource> arg1) {
        return null;
    }

    public void invokeChangeProductService(NPCMainNode arg0, OmOrder arg1, List arg2, ErrorCodeHolder arg3, OrderActionInfo arg4) {
    }

    protected void updateOrderActionDetails(OmOrderAction arg0, OrderActionInfo arg1) {
    }
}

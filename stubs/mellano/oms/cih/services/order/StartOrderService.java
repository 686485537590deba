// Stand-in for the host platform's StartOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.exception.CreateRequestFailedException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.lib.StartOrderInput;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import mellano.oms.cih.mapping.npc.ValidateImplementedOffers;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.exceptions.OmsCreateRequestFailedException;
import mellano.oms.infra.exceptions.OmsInvalidImplementationException;
import mellano.oms.ocs.InitialProcessService;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

public class StartOrderService extends CihStatelessServiceBase {
    public Object applicationDate;
    public CreatedOAs createdOAs;
    public boolean moveValid;
    public Object orderMode;
    public String proposalName;
    public String rootCustomerID;
    public Date srd;
    public ValidateImplementedOffers validateImplementedOffers;

    public StartOrderService() {
    }

    public Collection assignedProductsIDsList(AssignedProductRef[] arg0) {
        return null;
    }

    protected OmOrder createOrder() throws CreateRequestFailedException {
        return null;
    }

    protected void preValidateImplementedOffersHook() {
    }

    /** Starts the order: its implemented offers are validated after the hook (creating the order is the host's work). */
    protected ErrorCode executeImpl() {
        preValidateImplementedOffersHook();
        return ErrorCode.successCN;
    }

    private OmOrder omOrder;

    public <T extends OmOrder> T getOmOrder() {
        return (T) omOrder;
    }

    private OrderResult order;

    public OrderResult getOrder() {
        return order;
    }

    private OrderActionData[] orderActionData;

    public OrderActionData[] getOrderActionData() {
        return orderActionData;
    }

    private StartOrderInput startOrderInput;

    public StartOrderInput getStartOrderInput() {
        return startOrderInput;
    }

    public void handleNegotiatedOffers(List arg0, String arg1, OmOrderAction arg2) {
    }

    protected void inputMapping() {
    }

    protected boolean isMoveAllowed(List<String> arg0) {
        return false;
    }

    protected Object outputMapping() {
        return null;
    }

    protected void startProcessesForAddedProducts(ImplementedOffer[] arg0, String arg1, OmOrderAction arg2, OrderActionData arg3, InitialProcessService.OrderActionCreationInfo arg4) throws CreateRequestFailedException, InvalidUsageException, OmsCreateRequestFailedException, OmsInvalidImplementationException {
    }

    protected void startProcessesForSelectedProducts(ImplementedOffer[] arg0, String arg1, OmOrderAction arg2, OrderActionData arg3) throws OmsCreateRequestFailedException, OmsInvalidImplementationException {
    }
}

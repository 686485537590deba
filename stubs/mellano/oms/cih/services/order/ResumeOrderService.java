// Stand-in for the host platform's ResumeOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.oms.lib.ResumeOrderInput;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

public class ResumeOrderService extends CihStatelessServiceBase {
    public OmOrder order;
    public OmOrderAction orderAction;

    public ResumeOrderService() {
    }

    /** Resumes the stored order of the input's order id: the order the service works on; an unknown order is refused. */
    protected ErrorCode executeImpl() throws CihBaseException {
        String id = resumeOrderInput != null && resumeOrderInput.getOrderID() != null ? resumeOrderInput.getOrderID().getOrderID() : null;
        order = OmOrder.findOrderByOrderID(id);
        if (order == null) throw new InvalidUsageException("No order " + id + " to resume");
        return ErrorCode.successCN;
    }

    private ResumeOrderInput resumeOrderInput;

    public ResumeOrderInput getResumeOrderInput() {
        return resumeOrderInput;
    }

    public void setResumeOrderInput(ResumeOrderInput arg0) {
        resumeOrderInput = arg0;
    }
}

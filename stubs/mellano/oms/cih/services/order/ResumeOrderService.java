// Stand-in for the host platform's ResumeOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.oms.lib.ResumeOrderInput;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

public class ResumeOrderService extends CihStatelessServiceBase {
    public OmOrder order;
    public OmOrderAction orderAction;

    public ResumeOrderService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    private ResumeOrderInput resumeOrderInput;

    public ResumeOrderInput getResumeOrderInput() {
        return resumeOrderInput;
    }

    public void setResumeOrderInput(ResumeOrderInput arg0) {
        resumeOrderInput = arg0;
    }
}

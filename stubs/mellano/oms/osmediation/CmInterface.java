// Stand-in for the host platform's CmInterface; derived from this project's calls.
package mellano.oms.osmediation;

import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.connector.AbnormalFlowException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.omsinterface.Customer;

public class CmInterface {
    public CmInterface() {
    }

    /** The outside system is not part of this host: the call is logged, and what the run says it answers fills the holder. */
    public ErrorCode callInterface(String arg0, ListSet arg1, ListSetHolder arg2) {
        new mellano.epi.log.Log("CmInterface").info(arg0 + " sent " + mellano.core.util.VoUtil.object2String(arg1 == null ? null : arg1.toArray(), 2));
        mellano.epi.host.Answers.into(arg2, arg0);
        return ErrorCode.successCN;
    }

    public static <T extends CmInterface> T getCmInstance() {
        return mellano.epi.host.Instances.single(CmInterface.class);
    }

    public ErrorCode getCustomerContactDetailsByContactId(List arg0) {
        return null;
    }

    public Customer getCustomerInfo(Customer arg0, ErrorCodeHolder arg1) {
        return null;
    }

    public ErrorCode getCustomerInfo(MlCustomer arg0) {
        return null;
    }

    private AbnormalFlowException theCopyOfAbnormalFlowException;

    public AbnormalFlowException getTheCopyOfAbnormalFlowException() {
        return theCopyOfAbnormalFlowException;
    }
}

// Stand-in for the host platform's OmsCrmInterface; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

public class OmsCrmInterface {
    public OmsCrmInterface() {
    }

    /** The outside system is not part of this host: the call is logged, and what the run says it answers fills the holder. */
    public ErrorCode callInterface(String arg0, ListSet arg1, ListSetHolder arg2) {
        new mellano.epi.log.Log("OmsCrmInterface").info(arg0 + " sent " + mellano.core.util.VoUtil.object2String(arg1 == null ? null : arg1.toArray(), 2));
        mellano.epi.host.Answers.into(arg2, arg0);
        return ErrorCode.successCN;
    }

    public ErrorCode createCase(CrmCase arg0, OmOrder arg1) {
        return null;
    }

    public static <T extends OmsCrmInterface> T getOmsCrmInstance() {
        return mellano.epi.host.Instances.single(OmsCrmInterface.class);
    }

    public ErrorCode notifyAssignedProduct(ApItem arg0, OmOrderAction arg1) {
        return null;
    }

    public ErrorCode notifyOrder(OmOrder arg0) {
        return null;
    }
}

// Stand-in for the host platform's CrmInterface; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;

public class CrmInterface {
    public CrmInterface() {
    }

    /** The outside system is not part of this host: the call is logged, and what the run says it answers fills the holder. */
    public ErrorCode callInterface(String arg0, ListSet arg1, ListSetHolder arg2) {
        new mellano.epi.log.Log("CrmInterface").info(arg0 + " sent " + mellano.core.util.VoUtil.object2String(arg1 == null ? null : arg1.toArray(), 2));
        mellano.epi.host.Answers.into(arg2, arg0);
        return ErrorCode.successCN;
    }
}

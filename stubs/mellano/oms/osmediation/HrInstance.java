// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.HrInterface.getHrInstance(...); derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.ocs.ReassignOrderUnit;

public class HrInstance {
    /** The user and team directory is not part of this host: it knows no team and no user. */
    public ErrorCode getTeamByRoutingInfo(ReassignOrderUnit arg0, ListSetHolder arg1) {
        return ErrorCode.errorCN;
    }

    public ErrorCode getUserInfo(UserLogin arg0, UserLogin arg1, HrmUserHolder arg2) {
        return ErrorCode.errorCN;
    }
}

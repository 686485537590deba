// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.HrInterface.getHrInstance(...); derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.ocs.ReassignOrderUnit;

public class HrInstance {
    /** The user and team directory is not part of this host: the teams are what the run says it answers; none: an error. */
    public ErrorCode getTeamByRoutingInfo(ReassignOrderUnit arg0, ListSetHolder arg1) {
        if (mellano.epi.host.Answers.of("getTeamByRoutingInfo") == null) return ErrorCode.errorCN;
        mellano.epi.host.Answers.into(arg1, "getTeamByRoutingInfo");
        return ErrorCode.successCN;
    }

    /** The user is what the run says the directory answers; none: an error. */
    public ErrorCode getUserInfo(UserLogin arg0, UserLogin arg1, HrmUserHolder arg2) {
        arg2.value = mellano.epi.host.Answers.of("getUserInfo");
        return arg2.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }
}

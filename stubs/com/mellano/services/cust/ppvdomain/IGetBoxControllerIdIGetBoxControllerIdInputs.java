// Stand-in for the host platform's IGetBoxControllerIdIGetBoxControllerIdInputs; derived from this project's calls.
package com.mellano.services.cust.ppvdomain;

import com.mellano.oss.msi.vo.AuthenticationVO;
import com.mellano.oss.msi.vo.QueryConditionGroupVO;
import com.mellano.oss.msi.vo.behaviour.QueryBehaviourVO;

public class IGetBoxControllerIdIGetBoxControllerIdInputs {
    public IGetBoxControllerIdIGetBoxControllerIdInputs() {
    }

    private AuthenticationVO authenticationVO;

    public void setAuthenticationVO(AuthenticationVO arg0) {
        authenticationVO = arg0;
    }

    private QueryBehaviourVO queryBehaviourVO;

    public void setQueryBehaviourVO(QueryBehaviourVO arg0) {
        queryBehaviourVO = arg0;
    }

    private QueryConditionGroupVO queryConditionGroupVO;

    public void setQueryConditionGroupVO(QueryConditionGroupVO arg0) {
        queryConditionGroupVO = arg0;
    }
}

// Stand-in for the host platform's IGetBoxControllerIdIGetBoxControllerIdInputs; derived from this project's calls.
package com.mellano.services.cust.ppvdomain;

import com.mellano.oss.msi.vo.AuthenticationVO;
import com.mellano.oss.msi.vo.QueryConditionGroupVO;
import com.mellano.oss.msi.vo.behaviour.QueryBehaviourVO;

public class IGetBoxControllerIdIGetBoxControllerIdInputs {
    public IGetBoxControllerIdIGetBoxControllerIdInputs() {
    }

    public void setAuthenticationVO(AuthenticationVO arg0) {
    }

    public void setQueryBehaviourVO(QueryBehaviourVO arg0) {
    }

    public void setQueryConditionGroupVO(QueryConditionGroupVO arg0) {
    }
}

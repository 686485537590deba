// Stand-in for the host platform's ClfyServices; derived from this project's calls.
package mellano.oms.crmconnector.clfyconnector;

import com.mellano.cih.common.core.MaskInfo;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.PasswordValidation;
import mellano.oms.omsinterface.User;

public class ClfyServices {
    public ClfyServices() {
    }

    public void fillPasswordValidation(PasswordValidation arg0) {
    }

    public void fillUserData(User arg0) {
    }

    public MaskInfo getMaskInfoForRetrieveCustomer(mellano.oms.omsinterface._Interface arg0, Context arg1) {
        return null;
    }

    public static int getNotifyOrderFunctionID() {
        return 0;
    }
}

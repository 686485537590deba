// Stand-in for the host platform's ClfyHooks; derived from this project's calls.
package mellano.oms.crmconnector.clfyconnector;

import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;

public class ClfyHooks {
    public ClfyHooks() {
    }

    public TypedList clfyName2OmsNames(String arg0, BooleanHolder arg1) {
        return null;
    }

    public String getClfySubscriptionStatus(String arg0, String arg1, boolean arg2) {
        return null;
    }

    public static <T extends ClfyHooks> T getInstance() {
        return mellano.epi.host.Instances.single(ClfyHooks.class);
    }
}

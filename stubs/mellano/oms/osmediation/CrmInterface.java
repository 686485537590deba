// Stand-in for the host platform's CrmInterface; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;

public class CrmInterface {
    public CrmInterface() {
    }

    public ErrorCode callInterface(String arg0, ListSet arg1, ListSetHolder arg2) {
        return null;
    }
}

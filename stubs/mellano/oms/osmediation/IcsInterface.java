// Stand-in for the host platform's IcsInterface; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.util.ListSet;
import mellano.oms.infra.ErrorCode;

public class IcsInterface {
    public static IcsInterface getIcsInstance() {
        return mellano.epi.host.Instances.single(IcsInterface.class);
    }

    public ErrorCode writeResponse(String arg0, ListSet arg1, Object arg2) {
        return null;
    }
}

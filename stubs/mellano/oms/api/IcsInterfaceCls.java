// Stand-in for the host platform's IcsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.CancelRequest;

public class IcsInterfaceCls {
    public IcsInterfaceCls() {
    }

    public void cancel(CancelRequest arg0, Context arg1) {
    }

    public ProcessRequestResult processRequest(mellano.oms.omsinterface._Interface arg0, Context arg1) {
        return null;
    }
}

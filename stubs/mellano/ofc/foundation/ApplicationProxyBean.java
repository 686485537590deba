// Stand-in for the host platform's ApplicationProxyBean; derived from this project's calls.
package mellano.ofc.foundation;

import mellano.oms.omscontext.Context;

public class ApplicationProxyBean {
    public ApplicationProxyBean() {
    }

    public void submit(mellano.oms.omsinterface._Interface arg0, Context arg1) throws ApplicationProxyException {
    }
}

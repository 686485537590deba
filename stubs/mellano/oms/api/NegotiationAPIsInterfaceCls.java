// Stand-in for the host platform's NegotiationAPIsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;

public class NegotiationAPIsInterfaceCls implements NegotiationAPIsInterfaceEx {

    public Object checkAvailability(Object arg0, Context arg1) {
        return null;
    }

    public Object checkEligibilityRules(Object arg0, Context arg1) {
        return null;
    }

    public Object checkProductCompAndGetQuotation(Object arg0, Context arg1) {
        return null;
    }

    public Object checkProductCompatibility(Object arg0, Context arg1) {
        return null;
    }

    public Object getCatalogExtract(Object arg0, Context arg1) {
        return null;
    }

    public Object getNegotiatedAssignedProduct(Object arg0, Context arg1) {
        return null;
    }

    public Object getNegotiatedProduct(Object arg0, Context arg1) {
        return null;
    }

    public Object getQuotation(Object arg0, Context arg1) {
        return null;
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }
}

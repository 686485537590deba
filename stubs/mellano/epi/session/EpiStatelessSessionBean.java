// Stand-in for the host platform's EpiStatelessSessionBean; derived from this project's calls.
package mellano.epi.session;

import com.mellano.services.servicedomain.AamAsynchResponse;

public class EpiStatelessSessionBean {
    public EpiStatelessSessionBean() {
    }

    private Object sessionContext;

    public Object getSessionContext() {
        return sessionContext;
    }

    public void popEpiSessionContext() throws InvalidSessionIdException {
    }

    public void pushEpiSessionContext() {
    }

    public boolean shouldSkipProcessing(AamAsynchResponse arg0) throws Exception {
        return false;
    }
}

// Stand-in for the host platform's EpiMessageDrivenBean; derived from this project's calls.
package mellano.epi.session;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;

public class EpiMessageDrivenBean {
    public EpiMessageDrivenBean() {
    }

    public void createSession() throws EpiSessionException, EpiSessionNotActiveException {
    }

    public IlSession setEpiSessionContext() {
        return null;
    }

    public void unsetEpiSessionContext() {
    }

    public ErrorCode updateRequestStatus(String arg0, Object arg1) {
        return null;
    }
}

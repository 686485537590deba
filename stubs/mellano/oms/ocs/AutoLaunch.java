// Stand-in for the host platform's AutoLaunch; derived from this project's calls.
package mellano.oms.ocs;

import java.util.Date;
import mellano.epi.datamanager.DataManagerException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.FutureRequestHolder;
import mellano.oms.bpaproxy.FutureRequestSet;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.RequestStatusTP;

public class AutoLaunch {
    public AutoLaunch() {
    }

    public FutureRequest createNewRequest(Date arg0, String arg1, Object arg2) {
        return null;
    }

    public FutureRequestSet createRequestSet() {
        return null;
    }

    public static AutoLaunch getInstance() {
        return mellano.epi.host.Instances.single(AutoLaunch.class);
    }

    public FutureRequest getRequestByRequestId(Object arg0) {
        return null;
    }

    public static void getRequestByRequestId(String arg0, FutureRequestHolder arg1) {
    }

    public ErrorCode postProcess(String arg0, ErrorCode arg1) {
        return null;
    }

    public ErrorCode processRequest(String arg0) {
        return null;
    }

    public static FutureRequest registerRequest(Date arg0, Object arg1, Object arg2) {
        return null;
    }

    public static void scheduleRequest(String arg0, int arg1) {
    }

    public void updateRequestStatusInDB(String arg0, RequestStatusTP.RequestStatus arg1) throws DataManagerException {
    }
}

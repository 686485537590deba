// Stand-in for the host platform's AutoLaunch; derived from this project's calls.
package mellano.oms.ocs;

import java.util.Date;
import mellano.epi.datamanager.DataManagerException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.FutureRequestHolder;
import mellano.oms.bpaproxy.FutureRequestSet;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.RequestStatusTP;

/**
 * The host's auto-launch requests: a registered request (start date, operation and its input) is kept in the store under
 * its request id, active, until it is processed, and logged as it is when the transaction commits. No operation is
 * configured in this host: processing a request that is there succeeds, one that is not fails.
 */
public class AutoLaunch {
    private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong();

    public AutoLaunch() {
    }

    /** A new request registered to start at that date. */
    public FutureRequest createNewRequest(Date arg0, String arg1, Object arg2) {
        return registerRequest(arg0, arg1, arg2);
    }

    /** A new set of requests, with an id of its own. */
    public FutureRequestSet createRequestSet() {
        return new FutureRequestSet(String.valueOf(NEXT_ID.incrementAndGet()));
    }

    public static AutoLaunch getInstance() {
        return mellano.epi.host.Instances.single(AutoLaunch.class);
    }

    public FutureRequest getRequestByRequestId(Object arg0) {
        return arg0 == null ? null : mellano.epi.host.Instances.find(FutureRequest.class, arg0.toString());
    }

    public static void getRequestByRequestId(String arg0, FutureRequestHolder arg1) {
        arg1.value = getInstance().getRequestByRequestId(arg0);
    }

    /** After processing: the processing's outcome. */
    public ErrorCode postProcess(String arg0, ErrorCode arg1) {
        return arg1;
    }

    public ErrorCode processRequest(String arg0) {
        return getRequestByRequestId(arg0) != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    public static FutureRequest registerRequest(Date arg0, Object arg1, Object arg2) {
        FutureRequest request = mellano.epi.host.Instances.create(FutureRequest.class);
        String id = String.valueOf(NEXT_ID.incrementAndGet());
        request.setRequestId(id);
        request.setStartDate(arg0);
        request.setOperationCode(arg1 == null ? null : arg1.toString());
        request.setOperationInput(arg2 == null ? null : arg2.toString());
        request.setRequestStatus(RequestStatusTP.AC);
        mellano.epi.host.Instances.put(FutureRequest.class, id, request);
        mellano.epi.host.Tables.logged(() -> new mellano.epi.log.Log("AutoLaunch").info("request " + id + " registered: " + request.getOperationCode() + " "
                + request.getOperationInput() + ", start " + (arg0 == null ? null : arg0.toInstant())));
        return request;
    }

    public static void scheduleRequest(String arg0, int arg1) {
    }

    public void updateRequestStatusInDB(String arg0, RequestStatusTP.RequestStatus arg1) throws DataManagerException {
        FutureRequest request = getRequestByRequestId(arg0);
        if (request == null) throw new DataManagerException();
        request.setRequestStatus(arg1);
    }
}

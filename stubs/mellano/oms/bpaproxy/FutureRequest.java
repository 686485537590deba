// Stand-in for the host platform's FutureRequest; derived from this project's calls.
package mellano.oms.bpaproxy;

import java.util.Date;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.reflect.Attribute;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.pc.CompositeCatalogItem;

public class FutureRequest extends CompositeCatalogItem {
    private String operationCode;
    private String interfaceName;
    private String requestId;
    private Date startDate;
    public static Attribute _requestStatus = new Attribute();

    public static Object find(String arg0) {
        return null;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public Object getOperationCode() {
        return operationCode;
    }

    private String operationInput;

    public String getOperationInput() {
        return operationInput;
    }

    public String getRequestId() {
        return requestId;
    }

    private Object requestStatus;

    public Object getRequestStatus() throws DataManagerException {
        return requestStatus;
    }

    private Object requestStatusAsDomain;

    public Object getRequestStatusAsDomain() {
        return requestStatusAsDomain;
    }

    private Integer retryAttemptsLeft;

    public Integer getRetryAttemptsLeft() {
        return retryAttemptsLeft;
    }

    public Date getStartDate() throws DataManagerException {
        return startDate;
    }

    private State state;

    public State getState() {
        return state;
    }

    public void setInterfaceName(String arg0) {
        interfaceName = arg0;
    }

    public void setOperationCode(String arg0) {
        operationCode = arg0;
    }

    public ErrorCode setOperationInput(String arg0) {
        operationInput = arg0;
        return ErrorCode.successCN;
    }

    public void setRequestId(String arg0) throws DataManagerException {
        requestId = arg0;
    }

    private String requestSetID;

    public void setRequestSetID(String arg0) {
        requestSetID = arg0;
    }

    public void setRequestStatus(RequestStatusTP.RequestStatus arg0) {
        requestStatus = arg0;
    }

    public void setRetryAttemptsLeft(int arg0) {
        retryAttemptsLeft = arg0;
    }

    public void setStartDate(Date arg0) {
        startDate = arg0;
    }
}

package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * Generic base for CPE lookup consumers. Request and response are plain holders that start null
 * and are stored as given.
 */
public abstract class GetCPEServiceBase<IN extends OperationInputs, OUT extends OperationResults>
        extends
        ExtOperationBase<IN, OUT> {

    private GetCPERequest request;
    private GetCPEResponse response;

    /**
     * This returns a GetCPEServiceBase object Input is has been set to the
     * object
     *
     */
    public static GetCPEServiceBase createAndInit() {
        // The cast needs Factory.CreateAnon to return a concrete subtype for this abstract class
        // key.
        final GetCPEServiceBase GetCPEConsumer = (GetCPEServiceBase) Factory
                .CreateAnon(GetCPEServiceBase.class);

        // Call methods from base class to get input object
        GetCPEConsumer.setInput();

        return GetCPEConsumer;
    }

    protected void setInput() {

        // Unchecked cast to IN. A mismatched inputs object fails only later, where IN is used.
        final IN iServInputs = (IN) getOperationInputs();
        setOperationInputs(iServInputs);

    }

    /**
     * @return GetCPERequest
     *
     */
    public GetCPERequest getRequest() {
        return request;
    }

    /**
     * @param request
     *            shall have reference of GetCPERequest
     */
    public void setRequest(final GetCPERequest request) {
        this.request = request;
    }

    /**
     * @return GetCPEResponse
     *
     */
    public GetCPEResponse getResponse() {
        return response;
    }

    /**
     * @param response
     *            shall set the reference of GetCPEResponse
     */
    public void setResponse(final GetCPEResponse response) {
        this.response = response;
    }

}

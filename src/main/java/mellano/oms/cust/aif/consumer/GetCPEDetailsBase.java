package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * Generic base for CPE detail consumers. IN and OUT fix the service input and result types.
 */
public abstract class GetCPEDetailsBase<IN extends OperationInputs, OUT extends OperationResults>
        extends
        ExtOperationBase<IN, OUT> {

    /**
     * Request and response start null and are stored as given.
     */
    private GetCPEDetailsRequest request;
    private GetCPEDetailsResponse response;

    /**
     * This returns a GetCPEDetailsBase object Input is has been set to the
     * object
     * 
     */
    public static GetCPEDetailsBase createAndInit() {
        // Factory is asked for this abstract type, so the cast holds only if it yields a concrete
        // subtype.
        final GetCPEDetailsBase getCPEDetailsConsumer = (GetCPEDetailsBase) Factory
                .CreateAnon(GetCPEDetailsBase.class);

        // Call methods from base class to get input object
        getCPEDetailsConsumer.setInput();

        return getCPEDetailsConsumer;
    }

    protected void setInput() {

        // Unchecked cast. If getOperationInputs returns another type, the failure shows only where
        // IN is used.
        final IN iServInputs = (IN) getOperationInputs();
        setOperationInputs(iServInputs);

    }

    /**
     * @return GetCPEDetailsRequest
     */
    public GetCPEDetailsRequest getRequest() {
        return request;
    }

    /**
     * @param request
     *            shall have reference of GetCPEDetailsRequest
     */
    public void setRequest(final GetCPEDetailsRequest request) {
        this.request = request;
    }

    /**
     * @return GetCPEDetailsResponse
     */
    public GetCPEDetailsResponse getResponse() {
        return response;
    }

    /**
     * @param response
     *            shall set the reference of GetCPEDetailsResponse
     */
    public void setResponse(final GetCPEDetailsResponse response) {
        this.response = response;
    }

}

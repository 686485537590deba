/*
 * Generic base for a CPE details service consumer, parameterized by its input and result types.
 * Alongside the operation it carries one send-request object and one send-response object.
 * createAndInit gets an instance from Factory.CreateAnon and runs setInput before returning it, so
 * the inputs are registered before any request or response is attached.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class GetCPEDetailsServiceBase<IN extends OperationInputs, OUT extends OperationResults>
        extends
        ExtOperationBase<IN, OUT> {

    /**
     * Null until setMSendCPEDetailsRequest is called, and likewise the response field below until
     * its setter runs.
     */
    private SendCPEDetailsRequest mSendCPEDetailsRequest;

    private SendCPEDetailsResponse mSendCPEDetailsResponse;

    /**
     * This returns a GetCPEDetailsServiceBase object Input is has been set to the
     * object
     *
     */
    public static GetCPEDetailsServiceBase createAndInit() {
        final GetCPEDetailsServiceBase service = (GetCPEDetailsServiceBase) Factory
                .CreateAnon(GetCPEDetailsServiceBase.class);
        // Call methods from base class to get input object
        service.setInput();
        return service;
    }

    protected void setInput() {

        // This cast is unchecked: because of erased generics it does no runtime check. A
        // mismatched input type therefore only shows up where the value is later used as IN.
        final IN operationInputs = (IN) getOperationInputs();
        setOperationInputs(operationInputs);

    }

    public SendCPEDetailsRequest getMSendCPEDetailsRequest() {
        return mSendCPEDetailsRequest;
    }

    /**
     * @param sendCPEDetailsRequest
     */
    public void setMSendCPEDetailsRequest(
            final SendCPEDetailsRequest sendCPEDetailsRequest) {
        this.mSendCPEDetailsRequest = sendCPEDetailsRequest;
    }

    public SendCPEDetailsResponse getMSendCPEDetailsResponse() {
        return mSendCPEDetailsResponse;
    }

    /**
     * @param sendCPEDetailsResponse
     */
    public void setMSendCPEDetailsResponse(
            final SendCPEDetailsResponse sendCPEDetailsResponse) {
        this.mSendCPEDetailsResponse = sendCPEDetailsResponse;
    }

}

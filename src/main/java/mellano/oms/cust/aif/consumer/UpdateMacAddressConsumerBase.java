package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class UpdateMacAddressConsumerBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT> {

    /**
     * This method returns an instance of UpdateMacAddressConsumerBase
     * 
     * @return instance of UpdateMacAddressConsumerBase
     */
    public static UpdateMacAddressConsumerBase createAndInit() {
        UpdateMacAddressConsumerBase consumer = (UpdateMacAddressConsumerBase) Factory.CreateAnon(UpdateMacAddressConsumerBase.class);
        consumer.setInput();
        return consumer;
    }

    /**
     * This method sets the input fields of UpdateMacAddressConsumerBase.
     */
    protected void setInput() {
        // Unchecked cast to IN. Erasure means no check happens at this point.
        IN operationInputs = (IN) getOperationInputs();
        setOperationInputs(operationInputs);
    }

    /**
     * Null until setRequest is called. The object is kept as given, not copied.
     */
    private UpdateMacAddressRequest request;

    /**
     * This method gets UpdateMacAddressRequest.
     * 
     * @return this.request.
     */
    public UpdateMacAddressRequest getRequest() {
        return this.request;
    }

    /**
     * This method sets UpdateMacAddressRequest.
     * 
     * @param aRequest
     *            An object of type UpdateMacAddressRequest
     */
    public void setRequest(UpdateMacAddressRequest aRequest) {
        this.request = aRequest;
    }

}

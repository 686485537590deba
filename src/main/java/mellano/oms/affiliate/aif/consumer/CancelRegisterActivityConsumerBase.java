package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.orderingactivities.lib.CancelRegisterRequest;
import com.mellano.cih.services.orderingactivities.lib.CancelRegisterResponse;

/**
 * This is a base class for CancelRegisterActivity consumer.
 * 
 */
public abstract class CancelRegisterActivityConsumerBase<IN extends OperationInputs, OUT extends OperationResults>
        extends ExtOperationBase<IN, OUT> {
    /**
     * Request and response objects are held here alongside the operation inputs; setters accept
     * null.
     */
    private CancelRegisterRequest cancelRegisterRequest;
    private CancelRegisterResponse cancelRegisterResponse;

    /**
     * Creates the consumer through the factory and initializes its operation inputs.
     * 
     * @return the initialized consumer
     */
    public static CancelRegisterActivityConsumerBase createAndInit() {
        // The class is abstract, so Factory.CreateAnon must yield a concrete subclass; otherwise
        // the cast throws ClassCastException.
        CancelRegisterActivityConsumerBase service = (CancelRegisterActivityConsumerBase) Factory.CreateAnon(CancelRegisterActivityConsumerBase.class);
        service.setInput();
        return service;
    }

    private void setInput() {
        // Stores what the subclass's getOperationInputs returns: the cached object for lazily
        // caching subclasses, a new one for others.
        IN operationInputs = getOperationInputs();
        setOperationInputs(operationInputs);
    }

    /**
     * @return the cancelRegisterRequest
     */
    public CancelRegisterRequest getCancelRegisterRequest() {
        return cancelRegisterRequest;
    }

    /**
     * @param cancelRegisterRequest
     *            the cancelRegisterRequest to set
     */
    public void setCancelRegisterRequest(CancelRegisterRequest cancelRegisterRequest) {
        this.cancelRegisterRequest = cancelRegisterRequest;
    }

    /**
     * @return the cancelRegisterResponse
     */
    public CancelRegisterResponse getCancelRegisterResponse() {
        return cancelRegisterResponse;
    }

    /**
     * @param cancelRegisterResponse
     *            the cancelRegisterResponse to set
     */
    public void setCancelRegisterResponse(CancelRegisterResponse cancelRegisterResponse) {
        this.cancelRegisterResponse = cancelRegisterResponse;
    }
}

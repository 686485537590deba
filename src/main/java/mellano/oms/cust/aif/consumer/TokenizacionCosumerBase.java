/*
 * Abstract base for tokenization operation consumers, carrying a TokenizacionRequest and a
 * TokenizacionResponse beside the generic inputs and results of ExtOperationBase. setInput obtains
 * the inputs from getOperationInputs and registers them with the base. getOperationResults returns
 * the stored results cast to the subclass's result type.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osact.general.TokenizacionRequest;
import mellano.oms.cust.osact.general.TokenizacionResponse;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class TokenizacionCosumerBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT> {

    private TokenizacionRequest mRequest;
    private TokenizacionResponse mResponse;

    public TokenizacionRequest getmRequest() {
        return mRequest;
    }

    public void setmRequest(TokenizacionRequest iRequest) {
        this.mRequest = iRequest;
    }

    public TokenizacionResponse getmResponse() {
        return mResponse;
    }

    public void setmResponse(TokenizacionResponse iResponse) {
        this.mResponse = iResponse;
    }

    public static TokenizacionCosumerBase createAndInit() {
        // Asks Factory for an instance and runs setInput before returning it, so the inputs are
        // registered before any caller gets the object.
        TokenizacionCosumerBase consumer = (TokenizacionCosumerBase) Factory.CreateAnon(TokenizacionCosumerBase.class);
        consumer.setInput();
        return consumer;
    }

    protected void setInput() {
        OperationInputs operationInputs = getOperationInputs();
        setOperationInputs(operationInputs);
    }

    /**
     * Override to set the correct type
     * 
     * @return the operation results as OUT
     */
    @Override
    @SuppressWarnings("unchecked")
    public OUT getOperationResults() {
        // The cast is unchecked, so a result of another type surfaces as a ClassCastException
        // where the caller uses it as OUT, not here.
        return (OUT) operationResults;
    }
}

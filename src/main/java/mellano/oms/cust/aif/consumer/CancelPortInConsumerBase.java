package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osact.porting.CancelPortInRequest;
import mellano.oms.cust.osact.porting.CancelPortInResponse;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * 
 * The Class CancelPortIn consumer base where the request (CancelPortInRequest) object and response (CancelPortInResponse) object for regarding 
 * the Service wraps.
 *
 * @param <IN> the input type
 * @param <OUT> the generic type
 */
public abstract class CancelPortInConsumerBase <IN extends OperationInputs,OUT extends OperationResults>
extends ExtOperationBase<IN,OUT>{

	/**
	 * The request and response are held beside the operation inputs and results. Both stay null
	 * until set.
	 */
	private CancelPortInRequest mRequest;
	private CancelPortInResponse mResponse;
	
	/**
	 * Creates the and init.
	 *
	 * @return the Cancel port in consumer base
	 */
	public static CancelPortInConsumerBase createAndInit(){
		// setInput runs before return, so the consumer leaves with the subclass's inputs already
		// registered.
		CancelPortInConsumerBase cancelPortInConsumer = (CancelPortInConsumerBase )Factory.CreateAnon(CancelPortInConsumerBase.class)	;
		cancelPortInConsumer.setInput();
		return cancelPortInConsumer;
	}
	
	/**
	 * Sets the inputs of Service
	 */
	protected void setInput() {
		// The subclass's getOperationInputs decides which IN object is registered.
		IN cancelPortInServiceInterfaceCancelPortInInputs = getOperationInputs();
		setOperationInputs(cancelPortInServiceInterfaceCancelPortInInputs);		
	}
	
	/**
	 * This method returns operation results.
	 */
	@Override
	public OUT getOperationResults() {
		// Made public here. It returns the inherited operationResults field itself, typed as OUT,
		// not a copy.
		return operationResults;
	}

	/**
	 * The request
	 * @return mRequest
	 */
	public CancelPortInRequest getMRequest() {
		return mRequest;
	}

	/**
	 * The request
	 * @param request
	 */
	public void setMRequest(CancelPortInRequest request) {
		mRequest = request;
	}

	/**
	 * The response
	 * @return
	 */
	public CancelPortInResponse getMResponse() {
		return mResponse;
	}

	/**
	 * The response
	 * @param response
	 */
	public void setMResponse(CancelPortInResponse response) {
		mResponse = response;
	}

}

package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osact.general.GenerateDocumentContractRequest;
import mellano.oms.cust.osact.general.GenerateDocumentContractResponse;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * Base consumer class for the Generate Document Contract operation.
 */
public abstract class GenerateDocumentContractConsumerBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT> {
	/**
	 * Custom request and response objects kept next to the generic framework inputs and results.
	 */
	private GenerateDocumentContractRequest request;
	private GenerateDocumentContractResponse response;
	
	/**
     * This Setter sets the request
     * @param request request
     */
    public void setRequest(GenerateDocumentContractRequest request) {
    	this.request = request;
    }
    /**
     * This Getter returns request
     * @return request
     */
    public GenerateDocumentContractRequest getRequest() {
    	return this.request;
    }
    /**
     * This Setter sets the response
     * @param response response
     */
    public void setResponse(GenerateDocumentContractResponse response) {
    	this.response = response;
    }
    /**
     * This Getter returns response
     * @return response
     */
    public GenerateDocumentContractResponse getResponse() {
    	return this.response;
    }
    
	/**
	 * Factory-created instance whose operation inputs are assigned by setInput before it is
	 * returned.
	 */
	public static GenerateDocumentContractConsumerBase createAndInit() {
		GenerateDocumentContractConsumerBase generateDocumentContractConsumer = (GenerateDocumentContractConsumerBase) Factory.CreateAnon(GenerateDocumentContractConsumerBase.class);
		generateDocumentContractConsumer.setInput();
		return generateDocumentContractConsumer;
	}

	/**
	 * Stores whatever getOperationInputs returns as the operation inputs. The unchecked cast to IN
	 * defers any type mismatch to the point of use.
	 */
	protected void setInput() {
		IN serviceInput = (IN) getOperationInputs();
		setOperationInputs(serviceInput);
	}
	
}

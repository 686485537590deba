package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.GetOpenCasesListServiceGetOpenCasesListInputs;
import com.mellano.services.cust.CRMServicesDomain.GetOpenCasesListServiceGetOpenCasesListResults;

import java.util.Arrays;

public class GetOpenCasesListConsumer
		extends
		ExtOperationBase<GetOpenCasesListServiceGetOpenCasesListInputs, GetOpenCasesListServiceGetOpenCasesListResults> {
	
	public final static String operationName = "com.mellano.services.cust.CRMServicesDomain.GetOpenCasesListService.getOpenCasesList";
	
    private GetOpenCasesListRequest request;
    /**
     * Null until setResponse runs, and never null after that.
     */
    private GetOpenCasesListResponse[] response;
	
	/**
	 * @return GetOpenCasesListRequest
	 */
	public GetOpenCasesListRequest getRequest() {
		return request;
	}
	
	/**
	 * @param request
	 *            set the reference of GetOpenCasesListRequest
	 */
	public void setRequest(GetOpenCasesListRequest request) {
		this.request = request;
	}
	
	
	/**
	 * @return GetOpenCasesListResponse[]
	 */
	public GetOpenCasesListResponse[] getResponse() {
		return response;
	}
	
	/**
	 * @param response to be set as OpenCasesListResponse for the object.
	 */
	public void setResponse(GetOpenCasesListResponse[] response) {
		// Null becomes an empty array. Otherwise a shallow copy is stored, so the response objects
		// themselves are shared with the caller.
		if (response == null) {
            this.response = new GetOpenCasesListResponse[0];
        } else {
        	this.response = Arrays.copyOf(response,response.length);
        }
	}
	
	/**
	 * This is to get the Name of the operation to be performed
	 */
	protected String getOperationName() {
		return operationName;
	}

	/**
	 * This is to get the input object for the service
	 * @return the input object
	 */
	@Override
	protected GetOpenCasesListServiceGetOpenCasesListInputs getOperationInputs() {
		// Does not create the inputs; returns null until setInput has run.
		return (GetOpenCasesListServiceGetOpenCasesListInputs) operationInputs;
	}
	
	/**
	 * This returns a GetOpenCasesListConsumer object
	 *  
	 */
	public static GetOpenCasesListConsumer createAndInit() {
		GetOpenCasesListConsumer  getOpenCasesListConsumer  = (GetOpenCasesListConsumer)Factory
				.CreateAnon(GetOpenCasesListConsumer.class);
		getOpenCasesListConsumer.setInput();
		return getOpenCasesListConsumer;
	}
	
	/**
	 * This operation is to set Input object to class
	 */
	protected void setInput() {
		// Creates the inputs only once and assigns the inherited field directly. Repeated calls
		// keep the existing object and its values.
		if (operationInputs == null) {
			operationInputs = (GetOpenCasesListServiceGetOpenCasesListInputs) Factory
					.CreateAnon(GetOpenCasesListServiceGetOpenCasesListInputs.class);
		}

	}
}

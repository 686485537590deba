/*
 * Wraps the external refresh-network operation for the ExtOperationBase framework. It supplies the
 * operation name and a lazily created inputs object, and it carries a request and a response
 * alongside them. createAndInit builds an instance and calls setInput, which creates the inputs
 * object if it is absent and hands it to setOperationInputs.
 */
package mellano.oms.cust.services.refreshnetwork;

import mellano.oms.aif.base.ExtOperationBase;

import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.RefreshNetworkRequest;
import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.RefreshNetworkResponse;
import cl.claro.www.business.NFVEntityProvisioningAPI.refreshNetwork.v1_1.refreshNetworkServiceInterfaceRefreshNetworkInputs;
import cl.claro.www.business.NFVEntityProvisioningAPI.refreshNetwork.v1_1.refreshNetworkServiceInterfaceRefreshNetworkResults;

public class RefreshNetworkConsumer extends ExtOperationBase<refreshNetworkServiceInterfaceRefreshNetworkInputs,refreshNetworkServiceInterfaceRefreshNetworkResults>
{

	
	/**
	 * In this class, only the accessors below read or write these two fields.
	 */
	private RefreshNetworkRequest refreshNetworkRequest;
	private RefreshNetworkResponse refreshNetworkResponse;
	
	public void setRefreshNetworkRequest(RefreshNetworkRequest refreshNetworkRequest){
		this.refreshNetworkRequest = refreshNetworkRequest;
	}
	
	
	public RefreshNetworkRequest getRefreshNetworkRequest(){
		return this.refreshNetworkRequest;
	}
	
	public void setRefreshNetworkResponse(RefreshNetworkResponse refreshNetworkResponse){
		this.refreshNetworkResponse= refreshNetworkResponse;
	}
	
	
	public RefreshNetworkResponse getRefreshNetworkResponse(){
		return this.refreshNetworkResponse;
	}
	
	/** 
     * Operation name.
     */
    private static final String OPERATION_NAME = "cl.claro.www.business.NFVEntityProvisioningAPI.refreshNetwork.v1_1.refreshNetworkServiceInterface.refreshNetwork";


    /*** To return the Operation Name for the Operation
     * @return 
    */
    protected String getOperationName() {
        // Returned unchanged on every call; the string is the fully qualified path of the external
        // operation.
        return OPERATION_NAME;
    }

    

	/* 
	 * (non-Javadoc)
	 * @see mellano.oms.aif.base.ExtOperationBase#getOperationInputs()
	 */
	protected refreshNetworkServiceInterfaceRefreshNetworkInputs getOperationInputs() {
		// operationInputs is an inherited field. It is created on first use, so repeated calls
		// return the same object, and the cast narrows it to the concrete inputs type.
		if (operationInputs == null) {
			operationInputs = new refreshNetworkServiceInterfaceRefreshNetworkInputs();
		}
		return (refreshNetworkServiceInterfaceRefreshNetworkInputs) operationInputs;
	}
	
	
	
	 public static RefreshNetworkConsumer createAndInit() {
	        RefreshNetworkConsumer refreshNetworkConsumer = new RefreshNetworkConsumer();
	        // Calling setInput here means the returned instance already has its operation inputs
	        // registered with the base class.
	        refreshNetworkConsumer.setInput();        
	        return refreshNetworkConsumer;
	    }
	    /** 
	     * Set Operation Input. 
	     */
	    public void setInput() {
	    	// The local variable shadows the inherited field; getOperationInputs has already
	    	// stored the same object in that field.
	    	refreshNetworkServiceInterfaceRefreshNetworkInputs operationInputs = getOperationInputs();
	        setOperationInputs(operationInputs);
	    }
}

/*
 * Wraps the external getStockByStatus operation for ExtOperationBase, supplying its name, a lazily
 * created inputs object and typed access to the inherited results. createAndInit registers the
 * inputs with the base class before the instance is returned. The request and response fields are
 * only held and exposed through their accessors.
 */
package mellano.oms.cust.services.getstockbystatus;

import mellano.oms.aif.base.ExtOperationBase;

import com.mellano.cih.services.orderingactivities.lib.GetStockByStatusRequest;
import com.mellano.cih.services.orderingactivities.lib.GetStockByStatusResponse;
import com.sap.sapsinergia.getstockbystatus.GetStockByStatusServiceInterfaceGetStockByStatusInputs;
import com.sap.sapsinergia.getstockbystatus.GetStockByStatusServiceInterfaceGetStockByStatusResults;

public class GetStockByStatusConsumer extends ExtOperationBase<GetStockByStatusServiceInterfaceGetStockByStatusInputs, GetStockByStatusServiceInterfaceGetStockByStatusResults> {

    public static final String OPERATION_NAME = "com.sap.sapsinergia.getstockbystatus.GetStockByStatusServiceInterface.getStockByStatus";
    private GetStockByStatusRequest  getStockByStatusRequest;
    private GetStockByStatusResponse getStockByStatusResponse;

    public GetStockByStatusRequest getGetStockByStatusRequest() {
        return getStockByStatusRequest;
    }

    public void setGetStockByStatusRequest(GetStockByStatusRequest getStockByStatusRequest) {
        this.getStockByStatusRequest = getStockByStatusRequest;
    }

    public GetStockByStatusResponse getGetStockByStatusResponse() {
        return getStockByStatusResponse;
    }

    public void setGetStockByStatusResponse(GetStockByStatusResponse getStockByStatusResponse) {
        this.getStockByStatusResponse = getStockByStatusResponse;
    }

    public static GetStockByStatusConsumer createAndInit(){
        GetStockByStatusConsumer getStockByStatusConsumer = new GetStockByStatusConsumer();
        getStockByStatusConsumer.setInput();
        return getStockByStatusConsumer;
    }

    /**
     * Calling getOperationInputs first creates the inputs if they are absent; passing that object
     * to setOperationInputs makes the base class and this consumer share one inputs instance.
     */
    protected void setInput(){
        GetStockByStatusServiceInterfaceGetStockByStatusInputs inputs = getOperationInputs();
        setOperationInputs(inputs);
    }

    protected String getOperationName()
    {
        return OPERATION_NAME;
    }

    /**
     * Casts the inherited operationResults field without a null check, so it returns null when the
     * field is null and throws ClassCastException if the field holds another type.
     */
    public GetStockByStatusServiceInterfaceGetStockByStatusResults getOperationResults() {
        return (GetStockByStatusServiceInterfaceGetStockByStatusResults) operationResults;
    }

    /**
     * Creates the inputs only when the inherited field is null, so repeated calls return the same
     * object.
     */
    protected GetStockByStatusServiceInterfaceGetStockByStatusInputs getOperationInputs()
    {
        if ( operationInputs == null )
            operationInputs = new GetStockByStatusServiceInterfaceGetStockByStatusInputs();
        return (GetStockByStatusServiceInterfaceGetStockByStatusInputs) operationInputs;
    }
}

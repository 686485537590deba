/*
 * Wraps the external getStock operation for the ExtOperationBase framework by supplying the
 * operation name and a lazily created inputs object. createAndInit builds an instance whose inputs
 * are already registered with the base class. The request and response fields are only held and
 * exposed through their accessors; the shown code does not read them.
 */
package mellano.oms.cust.services.getstock;

import mellano.oms.aif.base.ExtOperationBase;

import com.mellano.cih.services.orderingactivities.lib.GetStockRequest;
import com.mellano.cih.services.orderingactivities.lib.GetStockResponse;
import com.sap.sapsinergia.getstock.GetStockServiceInterfaceGetStockInputs;
import com.sap.sapsinergia.getstock.GetStockServiceInterfaceGetStockResults;

public class GetStockConsumer extends ExtOperationBase<GetStockServiceInterfaceGetStockInputs, GetStockServiceInterfaceGetStockResults> {

    private static final String OPERATION_NAME = "com.sap.sapsinergia.getstock.GetStockServiceInterface.getStock";
    private GetStockRequest  getStockRequest;
    private GetStockResponse getStockResponse;

    public GetStockRequest getGetStockRequest() {
        return getStockRequest;
    }

    public void setGetStockRequest(GetStockRequest getStockRequest) {
        this.getStockRequest = getStockRequest;
    }

    public GetStockResponse getGetStockResponse() {
        return getStockResponse;
    }

    public void setGetStockResponse(GetStockResponse getStockResponse) {
        this.getStockResponse = getStockResponse;
    }

    /**
     * Fetches the inputs through getOperationInputs, which creates them on first use, and hands
     * that same object back to the base class, so later calls to getOperationInputs return it.
     */
    protected void setInput(){
        GetStockServiceInterfaceGetStockInputs operationInputs = getOperationInputs();
        setOperationInputs(operationInputs);
    }
    public static GetStockConsumer createAndInit()
    {
        GetStockConsumer getStockConsumer = new GetStockConsumer();
        getStockConsumer.setInput();
        return getStockConsumer;
    }

    protected String getOperationName()
    {
        return OPERATION_NAME;
    }

    /**
     * Lazily fills the inherited operationInputs field; the cast assumes nothing else has stored a
     * different type there.
     */
    protected GetStockServiceInterfaceGetStockInputs getOperationInputs()
    {
        if ( operationInputs == null )
            operationInputs = new GetStockServiceInterfaceGetStockInputs();
        return (GetStockServiceInterfaceGetStockInputs) operationInputs;
    }
}

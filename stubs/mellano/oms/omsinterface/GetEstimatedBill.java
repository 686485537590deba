// Stand-in for the host platform's GetEstimatedBill; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetEstimatedBill {
    public GetEstimatedBill() {
    }

    private GetEstimatedBillRequest getEstimatedBillRequest;

    public GetEstimatedBillRequest getGetEstimatedBillRequest() {
        return getEstimatedBillRequest;
    }

    private GetEstimatedBillResponse getEstimatedBillResponse;

    public void setGetEstimatedBillResponse(GetEstimatedBillResponse arg0) {
        getEstimatedBillResponse = arg0;
    }
}

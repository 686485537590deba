// Stand-in for the host platform's GetEstimatedBill; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetEstimatedBill {
    public GetEstimatedBill() {
    }

    private GetEstimatedBillRequest getEstimatedBillRequest;

    public GetEstimatedBillRequest getGetEstimatedBillRequest() {
        return getEstimatedBillRequest;
    }

    public void setGetEstimatedBillResponse(GetEstimatedBillResponse arg0) {
    }
}

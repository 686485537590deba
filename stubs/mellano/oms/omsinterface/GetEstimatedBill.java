// Stand-in for the host platform's GetEstimatedBill; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetEstimatedBill {
    public GetEstimatedBill() {
    }

    public GetEstimatedBillRequest getGetEstimatedBillRequest() {
        return null;
    }

    public void setGetEstimatedBillResponse(GetEstimatedBillResponse arg0) {
    }
}

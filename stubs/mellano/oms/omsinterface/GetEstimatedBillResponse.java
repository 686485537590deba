// Stand-in for the host platform's GetEstimatedBillResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetEstimatedBillResponse {
    public GetEstimatedBillResponse() {
    }

    private EBestimatedBillInfo eBestimatedBillInfo;

    public void setEBestimatedBillInfo(EBestimatedBillInfo arg0) {
        eBestimatedBillInfo = arg0;
    }
}

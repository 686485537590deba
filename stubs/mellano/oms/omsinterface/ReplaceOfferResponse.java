// Stand-in for the host platform's ReplaceOfferResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReplaceOfferResponse {

    public String getorderActionId() {
        return orderActionId;
    }

    private String orderActionId;

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }

    public void setorderActionId(String arg0) {
        orderActionId = arg0;
    }

    private String orderId;

    public void setorderId(String arg0) {
        orderId = arg0;
    }

    private OfferInfo offerInfo;

    public void setOfferInfo(OfferInfo arg0) {
        offerInfo = arg0;
    }
}

// Stand-in for the host platform's ReplaceOfferResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReplaceOfferResponse {

    public String getorderActionId() {
        return orderActionId;
    }

    private String orderActionId;

    public void setResponseFailure(ResponseFailure arg0) {
    }

    public void setorderActionId(String arg0) {
        orderActionId = arg0;
    }

    public void setorderId(String arg0) {
    }

    public void setOfferInfo(OfferInfo arg0) {
    }
}

// Stand-in for the host platform's GetAvailablePlansResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class GetAvailablePlansResponse {
    public GetAvailablePlansResponse() {
    }

    private TypedList offerInfo;

    public void setOfferInfo(TypedList arg0) {
        offerInfo = arg0;
    }

    private ResponseFailure responseFailure;

    public void setResponseFailure(ResponseFailure arg0) {
        responseFailure = arg0;
    }
}

// Stand-in for the host platform's UpdateImplementedOffers; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.osmediation.MlCustomer;

public class UpdateImplementedOffers {
    private List offerNodeList;

    /** The offer nodes take the activity and customer of the negotiation; the nodes are those it was given. */
    public ErrorCode execute() {
        if (offerNodeList != null)
            for (Object offer : offerNodeList)
                for (mellano.oms.npc.NPCMainNode main : ((mellano.oms.npc.OfferNode) offer).getProducts()) {
                    main.setActivityName(activityName);
                    main.setMlCustomer(customer);
                }
        return ErrorCode.successCN;
    }

    public List getOfferNodeList() {
        return offerNodeList;
    }

    private String activityName;

    public void setActivityName(String arg0) {
        activityName = arg0;
    }

    private MlCustomer customer;

    public void setCustomer(MlCustomer arg0) {
        customer = arg0;
    }

    private ImplementedOffer[] implOfferArr;

    public void setImplOfferArr(ImplementedOffer[] arg0) {
        implOfferArr = arg0;
    }

    private ActionTypeTP.ActionType oaType;

    public void setOaType(ActionTypeTP.ActionType arg0) {
        oaType = arg0;
    }

    public void setOfferNodeList(List arg0) {
        offerNodeList = arg0;
    }
}

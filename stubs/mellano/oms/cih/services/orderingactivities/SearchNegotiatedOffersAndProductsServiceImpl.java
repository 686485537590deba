// Stand-in for the host platform's SearchNegotiatedOffersAndProductsServiceImpl; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.amx.schema.creditcalculation.performfullcreditevaluation.Conditions;
import com.mellano.cih.services.oms.lib.SearchInfo;
import java.util.ArrayList;
import mellano.oms.infra.ErrorCode;

public class SearchNegotiatedOffersAndProductsServiceImpl extends CihStatelessServiceBase {
    public Conditions conditions;
    public Object customerID;
    public ArrayList resultOffers;
    public SearchInfo searchInfo;

    public SearchNegotiatedOffersAndProductsServiceImpl() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

    public void inputMapping() {
    }

    protected void onFinally() {
    }

    protected Object outputMapping() {
        return null;
    }

    protected void runEligibilityRulesForResultOffers() {
    }
}

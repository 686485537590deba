// Stand-in for the host platform's SearchNegotiatedOffersAndProductsServiceImpl; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.exception.CihBaseException;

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

    /** The search (the host's catalog search; no offers are found in the stand-in), then the eligibility rules on the offers found. */
    protected ErrorCode executeImpl() {
        if (resultOffers == null) resultOffers = new ArrayList();
        runEligibilityRulesForResultOffers();
        return ErrorCode.successCN;
    }

    /** The service's phases, then onFinally whatever happened. */
    public void execute() throws CihBaseException {
        try {
            super.execute();
        } finally {
            onFinally();
        }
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

// Stand-in for the host platform's CheckEligibilityRulesService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesInput;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesOutput;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.pc.ProductOfferDefinition;

public class CheckEligibilityRulesService extends CihStatelessServiceBase {
    private CheckEligibilityRulesOutput hostResponse;
    public CheckEligibilityRulesService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    private CheckEligibilityRulesOutput checkEligibilityRulesOutput;

    public CheckEligibilityRulesOutput getCheckEligibilityRulesOutput() {
        return checkEligibilityRulesOutput;
    }

    private String customerID;

    public String getCustomerID() {
        return customerID;
    }

    private List<String> inputCIDs;

    public List<String> getInputCIDs() {
        return inputCIDs;
    }

    private List offers;

    public List getOffers() {
        return offers;
    }

    private OffersSeverities offersSeverities;

    public OffersSeverities getOffersSeverities() {
        return offersSeverities;
    }

    private CheckEligibilityRulesInput request;

    public CheckEligibilityRulesInput getRequest() {
        return request;
    }

    public CheckEligibilityRulesOutput getResponse() {
        return hostResponse;
    }

    public String getSaleableItemCIDFromFictitiousOffer(Object arg0, String arg1, ProductOfferDefinition arg2) {
        return null;
    }

    private Object saleableItemsMap;

    public Object getSaleableItemsMap() {
        return saleableItemsMap;
    }

    private Object statuses;

    public Object getStatuses() {
        return statuses;
    }

    protected void inputMapping() {
    }

    private boolean populateOutput;

    public boolean isPopulateOutput() {
        return populateOutput;
    }

    protected void onFinally() {
    }

    /** The service's phases, then onFinally whatever happened. */
    public void execute() throws com.mellano.cih.exception.CihBaseException {
        try {
            super.execute();
        } finally {
            onFinally();
        }
    }

    protected Object outputMapping() {
        return null;
    }

    public CheckEligibilityRulesInput getCheckEligibilityRulesInput() {
        return request;
    }

    public void setCheckEligibilityRulesInput(CheckEligibilityRulesInput arg0) {
        request = arg0;
    }

    public void setResponse(CheckEligibilityRulesOutput arg0) {
        hostResponse = arg0;
    }
}

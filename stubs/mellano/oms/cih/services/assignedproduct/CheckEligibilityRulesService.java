// Stand-in for the host platform's CheckEligibilityRulesService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesInput;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesOutput;
import java.util.List;
import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.orderingproductcatalog.lib.CatalogOfferEligibility;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOfferID;
import mellano.oms.api.services.EligibilityRuleServices;
import mellano.oms.cih.mapping.EligibilityMapper;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.DisplayOfferTP;
import mellano.oms.pc.ProductOfferDefinition;

public class CheckEligibilityRulesService extends CihStatelessServiceBase {
    private CheckEligibilityRulesOutput hostResponse;
    public CheckEligibilityRulesService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    /** The service's output (one property with getResponse). */
    public CheckEligibilityRulesOutput getCheckEligibilityRulesOutput() {
        return hostResponse;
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

    private java.util.Map<String, java.util.Map> offersSeverities;

    public java.util.Map<String, java.util.Map> getOffersSeverities() {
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

    /** The host's mapping of the request: its customer (unless anonymous) and the offers it asks about, none judged yet. */
    protected void inputMapping() {
        CheckEligibilityRulesInput input = getRequest();
        if (input == null) return;
        if (!input.isAnonymousInd() && input.getCustomerProfileRef() != null && input.getCustomerProfileRef().getCustomerProfileID() != null)
            customerID = input.getCustomerProfileRef().getCustomerProfileID().getCustomerId();
        inputCIDs = input.getCatalogOfferCIDs() == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(java.util.Arrays.asList(input.getCatalogOfferCIDs()));
        offersSeverities = new java.util.HashMap<>();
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

    /**
     * The eligibility of each offer asked: the most severe of the display offers found for it (by the rule services'
     * weights, the first of equal ones), eligible (EA) where none was found, as the eligibility mapper gives its value.
     */
    protected Object outputMapping() {
        java.util.List<CatalogOfferEligibility> eligibilities = new java.util.ArrayList<>();
        EligibilityRuleServices rules = EligibilityRuleServices.getInstance();
        for (String cid : inputCIDs == null ? java.util.Collections.<String>emptyList() : inputCIDs) {
            DisplayOfferTP.DisplayOffer severe = null;
            java.util.Map<?, DisplayOfferTP.DisplayOffer> found = offersSeverities.get(cid);
            if (found != null)
                for (DisplayOfferTP.DisplayOffer offer : found.values())
                    if (severe == null || rules.getEligibilityIntValue(offer) > rules.getEligibilityIntValue(severe)) severe = offer;
            OrderingCatalogOfferID id = new OrderingCatalogOfferID();
            EntityIDBaseAssist.setOMSMasterId(id, cid);
            CatalogOfferEligibility eligibility = new CatalogOfferEligibility();
            eligibility.setCatalogOfferID(id);
            eligibility.setEligibilityValue(EligibilityMapper.getInstance().createEligibilityValue(severe == null ? DisplayOfferTP.EA : severe));
            eligibilities.add(eligibility);
        }
        CheckEligibilityRulesOutput output = new CheckEligibilityRulesOutput();
        output.setCatalogOffersEligibility(eligibilities.toArray(new CatalogOfferEligibility[0]));
        setResponse(output);
        return output;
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

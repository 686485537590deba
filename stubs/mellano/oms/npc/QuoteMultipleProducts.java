// Stand-in for the host platform's QuoteMultipleProducts; derived from this project's calls.
package mellano.oms.npc;

import java.util.Date;
import java.util.List;
import mellano.oms.api.services.QuotationModeEnum;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrder;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.TotalCharges;

/**
 * In this stub every method does nothing or returns null or false, including callQuotation, so
 * none of the public input and output fields is ever filled by the class itself.
 */
public class QuoteMultipleProducts extends QuoteProductBase {
    public boolean activateQuotationRules;
    public Date billingDate;
    public java.util.List<ChargeInfo> chargeInfos;
    public List<ChargeInfo> chargeInfosOut;
    public ChargeReferences chargeReferences;
    public CheckRules checkRules;
    public Customer dynCustomer;
    public OrderAction dynOA;
    public String language;
    public NPCMainNode mainNode;
    public OmOrder order;
    public List<PricePlan> pricePlans;
    public List<PricePlan> pricePlansOut;
    public java.util.Map<String, PricePlanIfc> pricePlansReferences;
    public List<QuoteProductBase.ProductQuotationContext> productsForQuote;
    public java.util.Map<NPCMainNode, mellano.oms.osmediation.BillingInterface.ReadQuotationInfoInput> quotationInputByProduct;
    public QuotationModeEnum quotationMode;
    public List<QuoteProductBase.SavedOverrideInfo> savedOverrideInfo;

    public QuoteMultipleProducts() {
    }

    public ErrorCode callQuotation() {
        return null;
    }

    public void collectPricePlansAndChargeCodes(ComponentIfc arg0) {
    }

    public ChargeInfo createContextChargeInfo() {
        return null;
    }

    protected PricePlan createDynPricePlan(PricePlanIfc arg0) {
        return null;
    }

    public BillingInfo createNegBillingInfo() {
        return null;
    }

    public List getOrCreateChargeCodes(ComponentIfc arg0) {
        return null;
    }

    public void handleQuotationOutput() {
    }

    public boolean isContextChargeInfo(ChargeInfo arg0) {
        return false;
    }

    public void postCheckRulesHook() {
    }

    public void preCheckRulesHook() {
    }

    protected void preparePricingQuote() {
    }

    public ErrorCode prepareQuotationInput() {
        return null;
    }

    protected void prepareServiceForQuotationContext(QuoteProductBase.ProductQuotationContext arg0) {
    }

    public void saveNodeOverrideInfo(ItemIfc arg0) {
    }

    protected void sumTotals(ChargeInfo arg0, TotalCharges arg1) {
    }
}

// Stand-in for the host platform's QuoteProduct; derived from this project's calls.
package mellano.oms.npc;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mellano.oms.api.services.QuotationModeEnum;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.oem.OmOrder;
import mellano.oms.omsinterface.Address;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.TotalCharges;

public class QuoteProduct extends QuoteProductBase {
    public Address address;
    public Object billingDate;
    public ObjectHolder billingExceptionHolder;
    public ArrayList<ChargeInfo> chargeInfos;
    public ArrayList<ChargeInfo> chargeInfosOut;
    public HashMap<String, ItemIfc> chargeReferences;
    public CheckRules checkRules;
    public HashMap depositReferences;
    public ArrayList deposits;
    public ArrayList depositsNot4Quotation;
    public ArrayList depositsOut;
    public ArrayList descriptiveDiscountsOut;
    public boolean dontQuotePPs;
    public Customer dynCustomer;
    public OrderAction dynOA;
    public String language;
    public NPCMainNode mainNode;
    public OmOrder order;
    public ItemIfc parentNode;
    public ArrayList<PricePlan> pricePlans;
    public ArrayList<PricePlan> pricePlansOut;
    public HashMap pricePlansReferences;
    public QuotationModeEnum quotationMode;
    public ArrayList<QuoteProductBase.SavedOverrideInfo> savedOverrideInfo;

    public QuoteProduct() {
    }

    protected ChargeInfo createContextChargeInfo() {
        return null;
    }

    protected PricePlan createDynPricePlan(PricePlanIfc arg0) {
        return null;
    }

    public BillingInfo createNegBillingInfo() {
        return null;
    }

    protected List getAllEvents(NPCComponentNode arg0) {
        return null;
    }

    public List getOrCreateChargeCodes(ItemIfc arg0) {
        return null;
    }

    public boolean isContextChargeInfo(ChargeInfo arg0) {
        return false;
    }

    public void postCheckRulesHook() {
    }

    public void preCheckRulesHook() {
    }

    public void prepareDepositQuote(NPCMainNode arg0) {
    }

    protected void saveNodeOverrideInfo(NPCNode arg0) {
    }

    /** A node's override information (an item that is no node has none). */
    protected void saveNodeOverrideInfo(ItemIfc arg0) {
        if (arg0 instanceof NPCNode) saveNodeOverrideInfo((NPCNode) arg0);
    }

    private Object hostAddress;

    public void setAddress(Object arg0) {
        hostAddress = arg0;
    }

    private Date hostBillingDate;

    public void setBillingDate(Date arg0) {
        hostBillingDate = arg0;
    }

    private String currency;

    public void setCurrency(String arg0) {
        currency = arg0;
    }

    public void setMainNode(NPCMainNode arg0) {
        this.mainNode = arg0;
    }

    public void setOrder(OmOrder arg0) {
        this.order = arg0;
    }

    public void setQuotationMode(QuotationModeEnum arg0) {
        this.quotationMode = arg0;
    }

    protected void sumDepositTotals() {
    }

    protected void sumTotals(ChargeInfo arg0, TotalCharges arg1) {
    }

    public void updateDepositsResults() {
    }

    public void updateDescriptiveDiscountsResults() {
    }

    public ChargeInfo updateGLPCharges(Object arg0, boolean arg1) {
        return null;
    }
}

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

/**
 * Holds one product's quotation inputs and outputs in public fields; in this stub execute runs
 * executeImpl, which returns success without quoting, isContextChargeInfo recognises only charges
 * made by createContextChargeInfo, and most other methods do nothing or return null.
 */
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

    /** The quotation of the main node (the project's executeImpl). */
    public mellano.oms.infra.ErrorCode execute() {
        return executeImpl();
    }

    public mellano.oms.infra.ErrorCode executeImpl() {
        return mellano.oms.infra.ErrorCode.successCN;
    }

    private final List<ChargeInfo> contextChargeInfos = new ArrayList<>();

    /** A charge standing for the main node's product itself in the billing request. */
    protected ChargeInfo createContextChargeInfo() {
        ChargeInfo charge = new ChargeInfo();
        charge.setapId(mainNode != null ? mainNode.getAPId() : null);
        contextChargeInfos.add(charge);
        return charge;
    }

    /** The price plan node as the billing request's price plan: its billing id (else its AP id), AP id and catalog id. */
    protected PricePlan createDynPricePlan(PricePlanIfc arg0) {
        PricePlan plan = new PricePlan();
        plan.setbillingID(arg0.getBillingID() != null ? arg0.getBillingID() : arg0.getAPId());
        plan.setapID(arg0.getAPId());
        plan.setcatalogID(arg0.getCatalogID());
        plan.setChargeInfo(new mellano.epi.util.TypedList(ChargeInfo.class));
        return plan;
    }

    public BillingInfo createNegBillingInfo() {
        return null;
    }

    protected List getAllEvents(NPCComponentNode arg0) {
        return null;
    }

    /** The charge code nodes right below the item. */
    public List getOrCreateChargeCodes(ItemIfc arg0) {
        List codes = new ArrayList();
        if (arg0 instanceof NPCNode && ((NPCNode) arg0).getChildren() != null)
            for (Object child : ((NPCNode) arg0).getChildren()) if (child instanceof NPCChargeCodeNode) codes.add(child);
        return codes;
    }

    /** One of the context charges this quotation made. */
    public boolean isContextChargeInfo(ChargeInfo arg0) {
        return contextChargeInfos.contains(arg0);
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

    /**
     * setAddress and setBillingDate store into private fields that nothing reads, so the public
     * address and billingDate fields keep their values.
     */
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

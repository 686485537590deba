// Stand-in for the host platform's LoadConfiguration; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.NegotiateProductConfigurationSync;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.Relation;

/**
 * The host's load of a product's configuration: the main node of the order action's (or the given) main item with its
 * negotiation tree. Its setters keep what its fields hold, which the project's executeImpl reads.
 */
public class LoadConfiguration {
    public boolean activateInitiationRules;
    public Object activateQuotationRules;
    public NegotiateProductConfigurationSync activity;
    public String activityName;
    public boolean checkIrrelevantDeposit;
    public CheckRules checkRules;
    public Object customer;
    public HandleSpecialCaseOnProduct handleSpecialCaseOnProduct;
    public Object initializeAttributeDisplayView;
    public Object initializeAttributes;
    public Object initializeComponentDisplayView;
    public boolean irrelevantDepositForAmendExists;
    public ApTech mainItem;
    public NPCMainNode mainNode;
    public Object oaType;
    public OmOrder order;
    public OmOrderAction orderAction;
    public Relation product2OfferRelaiton;
    public boolean quoteOnLoad;
    public QuoteProductForAllModes quoteProduct;
    public Object retrieveTemopraryNodes;
    public boolean runInheritance;
    public RunProductInheritance runProductInheritance;
    public boolean topLevelOnly;
    public UpgradeCatalogVersionOnConfiguration upgradeCatalogConfiguration;
    public boolean upgradeConfigurationByCatalogChanges;

    public LoadConfiguration() {
    }

    public ErrorCode execute() {
        return executeImpl();
    }

    /** The main node (made by the factory) of the main item, loaded with its tree. */
    protected ErrorCode executeImpl() {
        mainNode = mellano.epi.host.Instances.create(NPCMainNode.class);
        if (mainItem == null && orderAction != null) mainItem = (ApTech) orderAction.getAPITEM_RELVal();
        mainNode.setItem(mainItem);
        mainNode.setOrderAction(orderAction);
        mainNode.setMlCustomer(customer);
        mainNode.setOaType(oaType);
        mainNode.setRelationToOffer(product2OfferRelaiton);
        mainNode.setActivityName(activityName);
        mainNode.setHandleTopLevelOnly(topLevelOnly);
        mainNode.init();
        return ErrorCode.successCN;
    }

    public <T extends NPCMainNode> T getMainNode() {
        return (T) mainNode;
    }

    public OmOrderAction getOrderAction() {
        return orderAction;
    }

    public void postCheckRuleHook() {
    }

    protected void postInitMainNodeHook() {
    }

    protected void postQuoteProductHook() {
    }

    public void postUpgradeCatalogConfiguration() {
    }

    public void preCheckRuleHook() {
    }

    public void preInitMainNodeHook() {
    }

    public void preQuoteProductHook() {
    }

    public void preUpgradeCatalogConfiguration() {
    }

    public void setActivateInitiationRules(Object arg0) {
        activateInitiationRules = Boolean.TRUE.equals(arg0);
    }

    public void setActivateQuotationRules(Object arg0) {
        this.activateQuotationRules = arg0;
    }

    public void setActivityName(Object arg0) {
        activityName = (String) arg0;
    }

    public void setCheckIrrelevantDeposit(boolean arg0) {
        this.checkIrrelevantDeposit = arg0;
    }

    public void setCustomer(MlCustomer arg0) {
        customer = arg0;
    }

    public void setInitializeAttributeDisplayView(boolean arg0) {
        initializeAttributeDisplayView = arg0;
    }

    public void setMainItem(ApItem arg0) {
        mainItem = (ApTech) arg0;
    }

    public void setOaType(ActionTypeTP.ActionType arg0) {
        oaType = arg0;
    }

    public void setOrder(OmOrder arg0) {
        this.order = arg0;
    }

    public void setOrderAction(OmOrderAction arg0) {
        orderAction = arg0;
    }

    public void setProduct2OfferRelaiton(Relation arg0) {
        product2OfferRelaiton = arg0;
    }

    public void setQuoteOnLoad(Object arg0) {
        quoteOnLoad = Boolean.TRUE.equals(arg0);
    }

    public void setRetrieveTemopraryNodes(boolean arg0) {
        retrieveTemopraryNodes = arg0;
    }

    public void setRunInheritance(boolean arg0) {
        this.runInheritance = arg0;
    }

    public void setTopLevelOnly(boolean arg0) {
        this.topLevelOnly = arg0;
    }
}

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

public class LoadConfiguration {
    private OmOrderAction _orderAction;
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
    public Product2OfferRelaiton product2OfferRelaiton;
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
        return null;
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public <T extends NPCMainNode> T getMainNode() {
        return (T) mainNode;
    }

    public OmOrderAction getOrderAction() {
        return _orderAction;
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

    private Object hostActivateInitiationRules;

    public void setActivateInitiationRules(Object arg0) {
        hostActivateInitiationRules = arg0;
    }

    public void setActivateQuotationRules(Object arg0) {
        this.activateQuotationRules = arg0;
    }

    private Object hostActivityName;

    public void setActivityName(Object arg0) {
        hostActivityName = arg0;
    }

    public void setCheckIrrelevantDeposit(boolean arg0) {
        this.checkIrrelevantDeposit = arg0;
    }

    private MlCustomer hostCustomer;

    public void setCustomer(MlCustomer arg0) {
        hostCustomer = arg0;
    }

    private boolean hostInitializeAttributeDisplayView;

    public void setInitializeAttributeDisplayView(boolean arg0) {
        hostInitializeAttributeDisplayView = arg0;
    }

    private ApItem hostMainItem;

    public void setMainItem(ApItem arg0) {
        hostMainItem = arg0;
    }

    private ActionTypeTP.ActionType hostOaType;

    public void setOaType(ActionTypeTP.ActionType arg0) {
        hostOaType = arg0;
    }

    public void setOrder(OmOrder arg0) {
        this.order = arg0;
    }

    public void setOrderAction(OmOrderAction arg0) {
        _orderAction = arg0;
    }

    private Relation hostProduct2OfferRelaiton;

    public void setProduct2OfferRelaiton(Relation arg0) {
        hostProduct2OfferRelaiton = arg0;
    }

    private Object hostQuoteOnLoad;

    public void setQuoteOnLoad(Object arg0) {
        hostQuoteOnLoad = arg0;
    }

    private boolean hostRetrieveTemopraryNodes;

    public void setRetrieveTemopraryNodes(boolean arg0) {
        hostRetrieveTemopraryNodes = arg0;
    }

    public void setRunInheritance(boolean arg0) {
        this.runInheritance = arg0;
    }

    public void setTopLevelOnly(boolean arg0) {
        this.topLevelOnly = arg0;
    }
}

// Stand-in for the host platform's RuleAuxInterface; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.osmediation.Address;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.Relation;
import java.util.Date;
import mellano.oms.apbiz.ApChargeCode;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcExpression;

public class RuleAuxInterface extends ApChargeCode implements RuleInterface {
    private Object nameVal;
    protected OmOrderAction orderActionVal;
    private Object paymentCategory;

    public void actualRemove() {
    }

    public ApVersion amendVersion(OmOrderAction arg0, Date arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public ErrorCode cancelVersion(Date arg0) {
        return null;
    }

    private String banVal;

    public String getBanVal() {
        return banVal;
    }

    private CustomerProxyOs customer;

    public CustomerProxyOs getCustomer() {
        return customer;
    }

    protected APStatusTP.APStatus itemStatusVal;

    public APStatusTP.APStatus getItemStatusVal() {
        return itemStatusVal;
    }

    private ApItem itemVal;

    public ApItem getItemVal() {
        return itemVal;
    }

    public Object getNameVal() {
        return nameVal;
    }

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderActionVal;
    }

    protected String orderActionIdVal;

    public String getOrderActionIdVal() {
        return orderActionIdVal;
    }

    private Object payingPurposeVal;

    public Object getpayingPurposeVal() {
        return payingPurposeVal;
    }

    public Object getpaymentCategory() {
        return paymentCategory;
    }

    public void setContext(OmOrderAction arg0, Date arg1, boolean arg2) {
    }

    public void setNameVal(Object arg0) {
        nameVal = arg0;
    }

    public void setpaymentCategory(Object arg0) {
        paymentCategory = arg0;
    }

    public void updateDistributionValues(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
    }

    private ApTech mainItemVal;

    public <T extends ApTech> T getMainItemVal() {
        return (T) mainItemVal;
    }

    public RuleAuxInterface getNewVersionForRuleOnItemVal(PcExpression arg0) {
        return null;
    }

    public <T extends OmOrderAction> T getOrderActionVal() {
        return (T) orderActionVal;
    }

    private ApTech subordinateItemExt;

    /** In the rules' view a node is the association to itself: its subordinate is the one it was given, else itself. */
    public <T extends RuleAuxMethodsInterface> T getSubordinateItemExt() {
        return (T) (subordinateItemExt != null ? subordinateItemExt : this);
    }

    private List ceasedSubAssociatoinsForRules;

    public List getCeasedSubAssociatoinsForRules() {
        return ceasedSubAssociatoinsForRules;
    }

    private ActionTypeTP.ActionType currentOAType;

    public ActionTypeTP.ActionType getCurrentOAType() {
        return currentOAType;
    }

    private Address customerAddress;

    public Address getCustomerAddress() {
        return customerAddress;
    }

    private Object customerProxy;

    public <T extends CustomerProxyOs> T getCustomerProxy() {
        return (T) customerProxy;
    }

    private Object dominantItemForRule;

    public <T extends ApTech> T getDominantItemForRule() {
        return (T) dominantItemForRule;
    }

    private Object installationAddress;

    public <T extends Address> T getInstallationAddress() {
        return (T) installationAddress;
    }

    private CatalogItemTypeTP.CatalogItemType itemType;

    public CatalogItemTypeTP.CatalogItemType getItemType() {
        return itemType;
    }

    private ActionTypeTP.ActionType orderActionType;

    /** The type of the item's order action: the one it was given, else its order action's. */
    public ActionTypeTP.ActionType getOrderActionType() {
        return orderActionType != null || orderActionVal == null ? orderActionType : orderActionVal.getOrderTypeNameVal();
    }

    private RuleAuxMethodsInterface parentVal;

    public RuleAuxMethodsInterface getParentVal() {
        return parentVal;
    }

    private ListSet pcPricePlanList;

    public ListSet getPcPricePlanList() {
        return pcPricePlanList;
    }

    private ApItem previousItem;

    public ApItem getPreviousItem() {
        return previousItem;
    }

    private Relation previousRelationVal;

    public Relation getPreviousRelationVal() {
        return previousRelationVal;
    }

    private Relation rootRelationVal;

    public Relation getRootRelationVal() {
        return rootRelationVal;
    }

    private boolean selectedVal;

    public boolean getSelectedVal() {
        return selectedVal;
    }

    public void setSelectedVal(boolean arg0) {
        selectedVal = arg0;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    private ListSet subAssociationsForRules;

    public ListSet getSubAssociationsForRules() {
        return subAssociationsForRules;
    }

    private boolean constant;

    public boolean isConstant() {
        return constant;
    }

    private boolean itemExist;

    public boolean isItemExist() {
        return itemExist;
    }

    private boolean newItem;

    public boolean isNewItem() {
        return newItem;
    }

    private boolean removed;

    public boolean isRemoved() {
        return removed;
    }

    private boolean removedInActivity;

    public boolean isRemovedInActivity() {
        return removedInActivity;
    }

    private boolean temporaryComponent;

    public boolean isTemporaryComponent() {
        return temporaryComponent;
    }
}

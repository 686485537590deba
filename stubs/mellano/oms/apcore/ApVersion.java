// Stand-in for the host platform's ApVersion; derived from this project's calls.
package mellano.oms.apcore;

import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.oem.OmOrderAction;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.ApPricePlanExtended;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.api.ProcessingException;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ChargeEventTP;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.infra.domains.TitleTP;
import mellano.oms.infra.domains.dynamic.DynReasonTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.osmediation.Address;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;

public class ApVersion extends mellano.oms.customerview.PricePlanView implements PricePlanIfc, RuleAuxMethodsInterface {
    private APStatusTP.APStatus finalStatusVal;
    private APSubStatusTP.APSubStatus itemSubStatusVal;
    private APStateTP.APState versionStateVal;
    public static ApVersion _itemStatus = new ApVersion();

    public ApVersion() {
    }

    public ApVersion changeItemStatusInConfiguration(APStatusTP.APStatus arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        return null;
    }

    private java.util.Set<Object> changedAttrs;

    /** Records the change of the version's attribute of that name (hasChangedAttr then tells it). */
    public ErrorCode doCreateValueChange(String arg0) {
        if (changedAttrs == null) changedAttrs = new java.util.HashSet<>();
        changedAttrs.add(arg0);
        return ErrorCode.successCN;
    }

    private ApItem contextMainItem;

    public ApItem getContextMainItem() {
        return contextMainItem;
    }

    private Object name;

    public Object getName() {
        return name;
    }

    private ApVersionHeader previousVersionHeaderWithProposals;

    public ApVersionHeader getPreviousVersionHeaderWithProposals() {
        return previousVersionHeaderWithProposals;
    }

    public static void getRequestedStatuses(ListHolder arg0) {
    }

    private boolean item;

    public boolean isItem() {
        return item;
    }

    public void removeItem(APStatusTP.APStatus arg0, ErrorCodeHolder arg1) {
    }

    public ErrorCode reviveVersion() {
        return null;
    }

    /** The status may change unless the item's catalog item is not salable at the order action's required date. */
    public boolean shouldChangeStatusDueSalability(OmOrderAction arg0) {
        return getCatalogItem() == null || getCatalogItem().isSalable(arg0 == null ? null : arg0.getServiceRequiredDateVal());
    }

    public ApVersion createNewVersion(OmOrderAction arg0, ErrorCodeHolder arg1) {
        return null;
    }

    private OmOrderAction contextOrderAction;

    public <T extends OmOrderAction> T getContextOrderAction() {
        return (T) contextOrderAction;
    }

    private ApItem dominantItem;

    public ApItem getDominantItem() {
        return dominantItem;
    }

    private Date endDateVal;

    public Date getEndDateVal() {
        return endDateVal;
    }

    public APStatusTP.APStatus getFinalStatusVal() {
        return finalStatusVal;
    }

    public Apattribute getItemAttribute(String arg0) {
        return null;
    }

    public APSubStatusTP.APSubStatus getItemSubStatusVal() {
        return itemSubStatusVal;
    }

    private ApObj mAIN_ITEM;

    public ApObj getMAIN_ITEM() {
        return mAIN_ITEM;
    }

    private ApObj objVal;

    public ApObj getObjVal() {
        return objVal;
    }

    private ApItem previousVersion;

    public <T extends ApItem> T getPreviousVersion() {
        return (T) previousVersion;
    }

    private ApVersion previousVersionWithProposals;

    public ApVersion getPreviousVersionWithProposals() {
        return previousVersionWithProposals;
    }

    private Date startDateVal;

    public Date getStartDateVal() {
        return startDateVal;
    }

    private ApVersion versionForChange;

    /** The version given for change, else this one (the stand-in changes a version in place). */
    public <T extends ApVersion> T getVersionForChange() {
        return (T) (versionForChange != null ? versionForChange : this);
    }

    private ApVersionHeader versionHeader;

    public ApVersionHeader getVersionHeader() {
        return versionHeader;
    }

    public APStateTP.APState getVersionStateVal() {
        return versionStateVal;
    }

    public boolean hasChangedAttr(Object arg0) {
        return changedAttrs != null && changedAttrs.contains(arg0);
    }

    private boolean firstVersion;

    public boolean isFirstVersion() {
        return firstVersion;
    }

    private boolean writable;

    public boolean isWritable() {
        return writable;
    }

    public void setItemStatusVal(APStatusTP.APStatus arg0) {
        itemStatusVal = arg0;
    }

    public void setItemSubStatusVal(APSubStatusTP.APSubStatus arg0) {
        itemSubStatusVal = arg0;
    }

    private OmOrderAction orderActionContext;

    public void setOrderActionContext(OmOrderAction arg0) {
        orderActionContext = arg0;
    }
}

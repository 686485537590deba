// Stand-in for the host platform's ApItem; derived from this project's calls.
package mellano.oms.apcore;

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
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesParameters;
import mellano.oms.api.ProcessingException;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ChargeEventTP;
import mellano.oms.infra.domains.DerivedStatusTP;
import mellano.oms.infra.domains.TitleTP;
import mellano.oms.infra.domains.dynamic.DynReasonTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.osmediation.Address;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;

public class ApItem extends ApVersion implements RuleAuxMethodsInterface, ApVersionInterface {
    private String hostprimaryIdentifierVal;
    private DynReasonTP.DynReason hostReasonVal;
    private Object hostActionTypeVal;
    private APStatusTP.APStatus finalStatusVal;
    private String installationAddressIdVal;
    private APSubStatusTP.APSubStatus itemSubStatusVal;
    private Date provisioningDateVal;
    private Date requestedExpirationDateVal;
    private String serviceIdVal;
    private Object siteIDVal;
    private Object temporaryIdVal;
    private APStateTP.APState versionStateVal;
    private String installationAddressId;
    private String serviceId;
    private ApObj objVal;
    private ApItem lastVersion;
    private ApVersionHeader versionHeader;
    private ApVersionHeader previousVersionHeader;
    private Date startDateVal;
    public static Object _m_itemAtrs = new mellano.epi.host.Constant("ApItem._m_itemAtrs");

    public ApItem() {
    }

    public ErrorCode activateCompatibilityRulesRecursivelyFilterByGUIFormName(List arg0, List arg1, List arg2, boolean arg3, RulesParameters arg4) {
        return null;
    }

    public ErrorCode activateCompatibilityRulesRecursivelyFilterByGUIFormName(List arg0, List arg1, List arg2, boolean arg3, ProductResult arg4, RulesParameters arg5) {
        return null;
    }

    public void addItemAttribute(String arg0, String arg1) {
    }

    public void cancelVersion(Date arg0, boolean arg1) {
    }

    public int countChildsByName(String arg0) {
        return 0;
    }

    public ApChargeInfo createNewChargeInfo(ChargeInfo arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public static ApItem createNewMainItem(ApProductBldr arg0, ErrorCodeHolder arg1) {
        return null;
    }

    public ApPayerReference createNewPayer(Object arg0, String arg1, Object arg2, Object arg3, ErrorCodeHolder arg4) {
        return null;
    }

    public ApVersion createNewVersion(OmOrderAction arg0, ErrorCodeHolder arg1) {
        return null;
    }

    public void doInitCharges(ChargeEventTP.ChargeEvent arg0, OmOrderAction arg1, Object arg2, ErrorCodeHolder arg3) {
    }

    public static Collection findBySubscriberIdState(String arg0, APStateTP.APState arg1) {
        return null;
    }

    public String getAPIdVal() {
        return null;
    }

    public ChargeEventTP.ChargeEvent getActionTypeVal() {
        return (ChargeEventTP.ChargeEvent) (Object) hostActionTypeVal;
    }

    public Address getAddress() {
        return null;
    }

    public ListSet getAllAttributes() {
        return null;
    }

    public void getAllChargeInfosAndPricePlansByOA(List arg0, List arg1, List arg2, OmOrderAction arg3) {
    }

    public ListSet getAllComponents(APStatusTP arg0) {
        return null;
    }

    public List getAllPricePlans(APStatusTP.APStatus arg0) {
        return null;
    }

    public List getAllReferences(List arg0) {
        return null;
    }

    public ApPayerReference getAssignedPayer(Object arg0) {
        return null;
    }

    public List getAssignedPayers() {
        return null;
    }

    public ListSet getAssociations(boolean arg0, List arg1, List arg2, List arg3, Boolean arg4, APStatusTP.APStatus arg5) {
        return null;
    }

    public Object getAtrValue(String arg0) {
        return null;
    }

    public Double getAttributeAsDouble(String arg0) {
        return null;
    }

    public boolean getBooleanAttribute(String arg0) {
        return false;
    }

    public boolean getBulkIndicatorVal() {
        return false;
    }

    public int getBulkQuantityVal() {
        return 0;
    }

    public ProductOfferDefinition getCATALOG_ITEM() {
        return null;
    }

    public String getCatalogItemIdVal() {
        return null;
    }

    public ListSet getChargesByOA(String arg0, boolean arg1) {
        return null;
    }

    public Object getComponentActionChargeEventHook(Object arg0) {
        return null;
    }

    public ListSet getComponents(APStatusTP.APStatus arg0) {
        return null;
    }

    public CompositeCatalogItem getCompositeItem() {
        return null;
    }

    public void getConfiguration(APStatusTP.APStatus arg0, ListSetHolder arg1) {
    }

    public Object getConnectFirstNameVal() {
        return null;
    }

    public Object getConnectLastNameVal() {
        return null;
    }

    public TitleTP.Title getConnectTitleVal() {
        return null;
    }

    public ListSet getContainedSubordinateItems() {
        return null;
    }

    public Date getContextDate() throws ProcessingException {
        return null;
    }

    public <T extends OmOrderAction> T getContextOrderAction() {
        return null;
    }

    public String getCustomerIdVal() {
        return null;
    }

    public ApObj getDOMINANTVal() {
        return null;
    }

    public String getDerivedFromVal() {
        return null;
    }

    public DerivedStatusTP.DerivedStatus getDerivedStatusVal() {
        return null;
    }

    public ListSet getDomAssociations() {
        return null;
    }

    public String getDominantApId() {
        return null;
    }

    public ApItem getDominantItem() {
        return null;
    }

    public ListSet getDominants(List arg0, TypedList arg1, TypedList arg2, Boolean arg3, APStatusTP.APStatus arg4) {
        return null;
    }

    public Date getEndDateVal() {
        return null;
    }

    public APStatusTP.APStatus getFinalStatusVal() {
        return finalStatusVal;
    }

    public ApPricePlan getFirstVersion() {
        return null;
    }

    public Date getFirstVersionStartDate() {
        return null;
    }

    public ListSet getForcedRefAssociations(boolean arg0, List arg1, List arg2, Boolean arg3, APStatusTP.APStatus arg4, ListSetHolder arg5) {
        return null;
    }

    public String getInstallationAddressIdVal() {
        return installationAddressIdVal;
    }

    public Date getInstallationDate() {
        return null;
    }

    public Object getIsMainItemVal() {
        return null;
    }

    public Apattribute getItemAttribute(String arg0) {
        return null;
    }

    public ListSet getItemAttributeList() {
        return null;
    }

    public int getItemDefVerVal() {
        return 0;
    }

    public String getItemName() {
        return null;
    }

    public APSubStatusTP.APSubStatus getItemSubStatusVal() {
        return itemSubStatusVal;
    }

    public ListSet getChargeInfos() {
        return null;
    }

    public <T extends ApItem> T getLastVersion() {
        return (T) lastVersion;
    }

    public ApObj getMAIN_ITEM() {
        return null;
    }

    public MAIN_ITEMObj getMAIN_ITEMObj() {
        return null;
    }

    public ApObj getMIGRATED_ITEMObj() {
        return null;
    }

    public ApVersion getMIGRATED_ITEMVal() {
        return null;
    }

    public ApObj getMIGRATED_TO_ITEMObj() {
        return null;
    }

    public <T extends ApTech> T getMainItem() {
        return null;
    }

    public ApPayerReference getMainPayer() {
        return null;
    }

    public String getNameForMessage() {
        return null;
    }

    public ApItem getNextVersion() {
        return null;
    }

    public ApObj getObjVal() {
        return objVal;
    }

    public ApOffer getOffer() {
        return null;
    }

    public ApOwnerReference getOwner() {
        return null;
    }

    public PcItemProperty getPCProperty(String arg0) {
        return null;
    }

    public Relation getPCRelation() {
        return null;
    }

    public Object getPartitionKeyVal() {
        return null;
    }

    public ListSet getPayers() {
        return null;
    }

    public ListSet getPayersByStatus(APStatusTP.APStatus arg0) {
        return null;
    }

    public ProductOfferDefinition getPcOffer() {
        return null;
    }

    public int getPcRelationVerVal() {
        return 0;
    }

    public ApItem getPreviousItemWithoutHistoryList() {
        return null;
    }

    public <T extends ApItem> T getPreviousVersion() {
        return null;
    }

    public ApVersionHeader getPreviousVersionHeader() {
        return previousVersionHeader;
    }

    public ApVersion getPreviousVersionWithProposals() {
        return null;
    }

    public int getPreviouslyBulkQuantity() {
        return 0;
    }

    public ListSet getPricePlans() {
        return null;
    }

    public List getPricePlans(APStatusTP.APStatus arg0) {
        return null;
    }

    public ApPricePlan getPrimaryPricePlan() {
        return null;
    }

    public PcProductDefinition getProductDefinition() {
        return null;
    }

    public String getProductDefinitionIdVal() {
        return null;
    }

    public String getProductName() {
        return null;
    }

    public Date getProvisioningDateVal() {
        return provisioningDateVal;
    }

    public ReasonVal getReasonVal() {
        return (ReasonVal) (Object) hostReasonVal;
    }

    public String getRelationIdVal() {
        return null;
    }

    public List getRelevantChargeInfosByOA(OmOrderAction arg0) {
        return null;
    }

    public Date getRequestedExpirationDateVal() {
        return requestedExpirationDateVal;
    }

    public Object getRole() {
        return null;
    }

    public String getRootCustomerID() {
        return null;
    }

    public RootOffer getRootOffer() {
        return null;
    }

    public Object getSavedDominantIDVal() {
        return null;
    }

    public String getServiceIdVal() {
        return serviceIdVal;
    }

    public DynServiceTypeTP.DynServiceType getServiceTypeVal() {
        return null;
    }

    public Service_CorrespondingItems getService_CorrespondingItems() {
        return null;
    }

    public Service_Misc getService_Misc() {
        return null;
    }

    public ApService_Move getService_Move() {
        return null;
    }

    public Service_PC getService_PC() {
        return null;
    }

    public Service_Pricing getService_Pricing() {
        return null;
    }

    public Object getSiteIDVal() {
        return siteIDVal;
    }

    public Date getStartDateVal() {
        return startDateVal;
    }

    public ListSet getSubAssociations() {
        return null;
    }

    public ListSet getSubItems() {
        return null;
    }

    public String getSubordinateIDVal() {
        return null;
    }

    public Object getTemporaryIdVal() {
        return temporaryIdVal;
    }

    public List getValueChanges() {
        return null;
    }

    public <T extends ApVersion> T getVersionForChange() {
        return null;
    }

    public ApVersionHeader getVersionHeader() {
        return versionHeader;
    }

    public Object getVersionStateExt() {
        return null;
    }

    public APStateTP.APState getVersionStateVal() {
        return versionStateVal;
    }

    public String getinstallationAddressId() {
        return installationAddressId;
    }

    public Object getm_billingStartDateVal() {
        return null;
    }

    public Object getprimaryIdentifierVal() {
        return (Object) (Object) hostprimaryIdentifierVal;
    }

    public Date getprovisioningDate() {
        return null;
    }

    public String getserviceId() {
        return serviceId;
    }

    public DynServiceTypeTP.DynServiceType getserviceType() {
        return null;
    }

    public String getsubscriberID() {
        return null;
    }

    public String getsubscriberIDVal() {
        return null;
    }

    public boolean hasChangedAttr(Object arg0) {
        return false;
    }

    public void initDefaultAttributesExternal(ProductOfferDefinition arg0) {
    }

    public boolean isAdded() {
        return false;
    }

    public boolean isBelongToGroup(String arg0) {
        return false;
    }

    public boolean isCommitted() {
        return false;
    }

    public boolean isFirstVersion() {
        return false;
    }

    public boolean isGroupLevel() {
        return false;
    }

    public boolean isLastVersion() {
        return false;
    }

    public boolean isMandatory() {
        return false;
    }

    public boolean isMandatoryComponent() {
        return false;
    }

    public boolean isOffer() {
        return false;
    }

    public boolean isWritable() {
        return false;
    }

    public void remove() {
    }

    public void removeAssociatedItem(ApItem arg0) {
    }

    public void setActionTypeVal(Object arg0) {
        hostActionTypeVal = arg0;
    }

    public void setAtrValue(String arg0, Object arg1) {
    }

    public void setContext(Object arg0) {
    }

    public void setContextByVersion(ApItem arg0) {
    }

    public void setDateAttribute(String arg0, Date arg1) {
    }

    public void setDefaultContext() {
    }

    public void setFinalStatusVal(APStatusTP.APStatus arg0) {
        finalStatusVal = arg0;
    }

    public void setInstallationAddressIdVal(String arg0) {
        installationAddressIdVal = arg0;
    }

    public void setItemStatusVal(APStatusTP.APStatus arg0) {
    }

    public void setItemSubStatusVal(APSubStatusTP.APSubStatus arg0) {
        itemSubStatusVal = arg0;
    }

    public void setLastSchedulingDateVal(Date arg0) {
    }

    public void setOrderActionContext(OmOrderAction arg0) {
    }

    public void setOwnContext(boolean arg0) {
    }

    public void setProvisioningDateVal(Date arg0) {
        provisioningDateVal = arg0;
    }

    public void setReasonVal(DynReasonTP.DynReason arg0) {
        hostReasonVal = arg0;
    }

    public void setRequestedExpirationDateVal(Date arg0) {
        requestedExpirationDateVal = arg0;
    }

    public void setSalesChannelOfItem(String arg0) {
    }

    public void setServiceIdVal(String arg0) {
        serviceIdVal = arg0;
    }

    public void setSiteIDVal(Object arg0) {
        siteIDVal = arg0;
    }

    public void setTemporaryIdVal(Object arg0) {
        temporaryIdVal = arg0;
    }

    public void setUndetermined(Object arg0) {
    }

    public void setVersionStateVal(APStateTP.APState arg0) {
        versionStateVal = arg0;
    }

    public void setinstallationAddressId(String arg0) {
        installationAddressId = arg0;
    }

    public void setprimaryIdentifierVal(String arg0) {
        hostprimaryIdentifierVal = arg0;
    }

    public void setserviceId(String arg0) {
        serviceId = arg0;
    }
}

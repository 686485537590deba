// Stand-in for the host platform's OmOrderAction; derived from this project's calls.
package mellano.oms.oem;

import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.BxMilestoneRsHolder;
import mellano.oms.ics.Service;
import mellano.oms.ics.XmlStore;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.ConfigurationTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.WithdrawCancelStatusTP;
import mellano.oms.ocs.CancelOrderUnitParameters;
import mellano.oms.osmancust.ImplLib;
import mellano.oms.osproduct.ApTech;

/**
 * Imitates the platform's order action by keeping each attribute in a plain field behind its
 * getters and setters, and by answering lookups (child and dependent order actions, assignments,
 * tasks, order actions by order or unit id) through scans of mellano.epi.host.Store. Several
 * methods here have empty bodies or return null, false or a fixed success code, so what they
 * return says nothing about the real class.
 */
public class OmOrderAction extends OmOrderUnit {
    private Object requestLineId;
    private OmOrder hostorder;
    private Object hostSalesChannelVal;
    private Object hostReasonIdVal;
    private Date provisioningCompletionDateVal;
    private OmOrderUnit parent;
    private Object extReferenceNumVal;
    private CancelAllowedTP.CancelAllowed cancelAllowedVal;
    private ApItem hostAPITEM_RELVal;
    private OmProvisioningInfo hostPROVISIONING_INFO;
    private boolean hostActive;
    private String hostcustomerId;
    private String contactIdVal;
    private String creatorIdVal;
    private Date dueDateVal;
    private Date serviceRequiredDateVal;
    private Date futureResumeDateVal;
    private ActionTypeTP.ActionType orderTypeName;
    private Object parentRelation;
    public static final mellano.oms.oem._log _log = new mellano.oms.oem._log();
    public static Object _referenceNumber = new mellano.epi.host.Constant("OmOrderAction._referenceNumber");
    public static Object actionTypeCeaseCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeCeaseCN");
    public static Object actionTypeCeasePartOfMigrateCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeCeasePartOfMigrateCN");
    public static Object actionTypeCeasePartOfMoveCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeCeasePartOfMoveCN");
    public static Object actionTypeChangeCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeChangeCN");
    public static Object actionTypeProvideCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeProvideCN");
    public static Object actionTypeReceiveOwnershipCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeReceiveOwnershipCN");
    public static Object actionTypeReestablishCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeReestablishCN");
    public static Object actionTypeReplaceOfferCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeReplaceOfferCN");
    public static Object actionTypeResumeCN = new mellano.epi.host.Constant("OmOrderAction.actionTypeResumeCN");
    public static Object assignmentType = new mellano.epi.host.Constant("OmOrderAction.assignmentType");
    /** The cancel-allowed value of an order action that can no longer be cancelled. */
    public static CancelAllowedTP.CancelAllowed cancelNotAllowedCN = CancelAllowedTP.NA;

    public OmOrderAction() {
    }

    /** What it keeps: its id, type, status, reason, order and customer, and its product (the item and each component below it). */
    @Override
    public String toString() {
        ApItem product = getAPITEM_RELVal();
        return "order action " + getOrderUnitIdVal() + " (type " + code(getOrderTypeNameVal()) + ", status " + code(getOrderActionStatusVal()) + ", reason "
                + getReasonIdVal() + ", order " + (getorder() != null ? getorder().getOrderUnitIdVal() : getParentOrderUnitIdVal()) + ", customer "
                + getCustomerIdVal() + ", product " + (product == null ? "none" : item(product, new StringBuilder())) + ")";
    }

    private static Object code(Object value) {
        return value == null ? null : mellano.epi.host.DomainValues.codeOf(value);
    }

    /** The item's AP id, catalog item (and ceased, for an item ceased) and attribute values, then each component below it (its sub-items), the same way. */
    private static StringBuilder item(ApItem item, StringBuilder text) {
        text.append(item.getAPIdVal()).append(' ').append(item.getCatalogItemIdVal()).append(item.getItemStatusVal() == mellano.oms.infra.domains.APStatusTP.CE ? " ceased {" : " {");
        String separator = "";
        for (Object attribute : item.getAllAttributes()) {
            mellano.oms.apcore.Apattribute each = (mellano.oms.apcore.Apattribute) attribute;
            text.append(separator).append(each.getName()).append('=').append(each.getValue());
            separator = ", ";
        }
        text.append('}');
        for (Object component : item.getComponents(null)) item((ApItem) component, text.append(", component "));
        return text;
    }

    /** A fictitious order action of the customer (of no order and no product): a new one under its own id. */
    public static OmOrderAction NewFictitious(String arg0) {
        OmOrderAction oa = mellano.oms.ocs.CreateOrderInternal.newOrderAction(null, null, null);
        oa.setcustomerId(arg0);
        return oa;
    }

    public void addRemark(Object arg0, String arg1, Object arg2, Object arg3) {
    }

    /** Cancels the order action: it is being cancelled (isCancel) and its status becomes CA. */
    public void cancel() {
        cancel = BooleanValTP.TRUE;
        setOrderActionStatusVal(OrderActionStatusTP.CA);
    }

    /** The status its indicators give: on hold (OH) while it is held; a held one no longer held is back in delivery (DE). */
    public void determineOAStatus() {
        if (onHold) setOrderActionStatusVal(OrderActionStatusTP.OH);
        else if (getStatus() == OrderActionStatusTP.OH) setOrderActionStatusVal(OrderActionStatusTP.DE);
    }

    /** An order action may be discontinued when it may be cancelled. */
    public boolean doIsValidForDiscontinueCancel(CancelOrderUnitParameters arg0, OmOrderUnit arg1) {
        return isCancelAllowed(true);
    }

    /** An order action may be amended until it is done or cancelled. */
    public boolean executeChecksForAmend() {
        return getStatus() != OrderActionStatusTP.DO && getStatus() != OrderActionStatusTP.CA;
    }

    public boolean executeChecksForNegotiation() {
        return false;
    }

    public WithdrawCancelStatusTP.WithdrawCancelStatus executeChecksForWithdrawCancel() {
        return null;
    }

    public static <T extends OmOrderAction> T findAnyOrderActionByID(Object arg0) {
        return OmOrderUnit.getOrderActionByUnitId(arg0);
    }

    public static <T extends OmOrderAction> T findOrderActionByID(String arg0) {
        return OmOrderUnit.getOrderActionByUnitId(arg0);
    }

    public <T extends ApTech> T getAPITEM_REL() {
        return (T) hostAPITEM_RELVal;
    }

    public <T extends ApTech> T getAPITEM_RELVal() {
        return (T) (Object) hostAPITEM_RELVal;
    }

    private ListSet aP_VERSIONsVal;

    /** The versions of assigned products the order action made or acts on: those given, else its stored items' versions. */
    public ListSet getAP_VERSIONsVal() {
        return aP_VERSIONsVal != null ? aP_VERSIONsVal : mellano.oms.apcore.ApController.getAllVersions(this, null);
    }

    /** The order action's child order actions at every level: the stored order actions whose parent it is. */
    public void getAllChildren(ListSetHolder arg0, boolean arg1) {
        arg0.value = new ListSet();
        for (int i = -1; i < arg0.value.size(); i++) {
            Object parentId = i < 0 ? getOrderUnitIdVal() : ((OmOrderAction) arg0.value.get(i)).getOrderUnitIdVal();
            for (Object child : mellano.epi.host.Store.where(OmOrderAction.class, parentId, "getParentOrderUnitIdVal"))
                if (child != this && arg0.value.stream().noneMatch(kept -> kept == child)) arg0.value.add(child);
        }
    }

    public List getAllChildrenWithSameApId(boolean arg0) {
        return null;
    }

    private ListSet amendedOrderActions;

    /** The order actions this amend order action replaces: those it was given. */
    public ErrorCode getAmendedOrderActions(ListSetHolder arg0) {
        arg0.value = amendedOrderActions != null ? amendedOrderActions : new ListSet();
        return ErrorCode.successCN;
    }

    private Date applicationDateVal;

    public Date getApplicationDateVal() {
        return applicationDateVal;
    }

    /** The order action's assignment of that (display) name: errorCN when it has none. */
    public ErrorCode getAssignmentByName(String arg0, AssignmentHolder arg1) {
        arg1.value = null;
        for (Object each : getOA_ASSIGNMENTs()) {
            Object name = ((Assignment) each).getDisplayNameVal();
            if (name != null && arg0 != null && (arg0.equals(String.valueOf(mellano.epi.host.DomainValues.codeOf(name))) || arg0.equals(name.toString())))
                arg1.value = (Assignment) each;
        }
        return arg1.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    /** The order action's assignments (its steps). */
    public ErrorCode getAssignments(ListSetHolder arg0) {
        arg0.value = getOA_ASSIGNMENTs();
        return ErrorCode.successCN;
    }

    public CancelAllowedTP.CancelAllowed getCancelAllowedVal() {
        return cancelAllowedVal;
    }

    private Object caseIdVal;

    public Object getCaseIdVal() {
        return caseIdVal;
    }

    private Object configOAVal;

    public Object getConfigOAVal() {
        return configOAVal;
    }

    private ConfigurationTP.Configuration configuration;

    public ConfigurationTP.Configuration getConfiguration() {
        return configuration;
    }

    public String getContactIdVal() {
        return contactIdVal;
    }

    private Date creationDateVal;

    public Date getCreationDateVal() {
        return creationDateVal;
    }

    private String creator;

    public String getCreator() {
        return creator;
    }

    public String getCreatorIdVal() {
        return creatorIdVal;
    }

    public String getCustomerIdVal() {
        return hostcustomerId;
    }

    /**
     * The order actions that depend on this one: those whose product version was built on the version of this one (at
     * any remove), this one first when asked to include it.
     */
    public ErrorCode getDependentOrderActions(ListSetHolder arg0, BooleanHolder arg1) {
        ListSet found = new ListSet();
        if (arg1 != null && arg1.value) found.add(this);
        List<Object> versions = new java.util.ArrayList<>();
        if (getAPITEM_RELVal() != null) versions.add(getAPITEM_RELVal());
        for (int i = 0; i < versions.size(); i++)
            for (OmOrderAction other : mellano.epi.host.Store.<OmOrderAction>all(OmOrderAction.class)) {
                ApItem item = other.getAPITEM_RELVal();
                if (other != this && item != null && item.getPreviousVersion() == versions.get(i) && !found.contains(other)) {
                    found.add(other);
                    versions.add(item);
                }
            }
        arg0.value = found;
        return ErrorCode.successCN;
    }

    public Date getDueDate() {
        return dueDateVal;
    }

    public Date getDueDateVal() {
        return dueDateVal;
    }

    public String getExtReferenceNumVal() {
        return (String) extReferenceNumVal;
    }

    private String extReferenceRemarkVal;

    public String getExtReferenceRemarkVal() {
        return extReferenceRemarkVal;
    }

    private Service iCSService;

    public Service getICSService() {
        return iCSService;
    }

    private ImplLib icsImplLibVal;

    public ImplLib getIcsImplLibVal() {
        return icsImplLibVal;
    }

    private String id;

    /** The order unit's id (its order unit id unless given one of its own). */
    public String getId() {
        return id != null ? id : getOrderUnitIdVal();
    }

    private ApTech impItemOfFictitiousOA;

    public <T extends ApTech> T getImpItemOfFictitiousOA() {
        return (T) impItemOfFictitiousOA;
    }

    private InstAddressTypeVal instAddressTypeVal;

    public InstAddressTypeVal getInstAddressTypeVal() {
        return instAddressTypeVal;
    }

    private Object isActiveVal;

    public Object getIsActiveVal() {
        return isActiveVal;
    }

    private LanguageVal languageVal;

    public LanguageVal getLanguageVal() {
        return languageVal;
    }

    private List milestones;

    /** The order action's milestones (its OA_MILESTONEs unless given them): none until it has some. */
    public List getMilestones() {
        return milestones != null ? milestones : oA_MILESTONEsVal != null ? oA_MILESTONEsVal : new ListSet();
    }

    public void getOAMilestoneByType(Object arg0, BxMilestoneRsHolder arg1) {
    }

    private ListSet oA_ASSIGNMENTs;

    /** The assignments it holds and the stored assignments of this order action. */
    public ListSet getOA_ASSIGNMENTs() {
        ListSet assignments = new ListSet();
        if (oA_ASSIGNMENTs != null) assignments.addAll(oA_ASSIGNMENTs);
        for (Assignment each : mellano.epi.host.Store.<Assignment>all(Assignment.class))
            if ((each.getOrderActionVal() == this || each.getProcessObject() == this) && !assignments.contains(each)) assignments.add(each);
        return assignments;
    }

    private OA_GROUPVal oA_GROUPVal;

    public OA_GROUPVal getOA_GROUPVal() {
        return oA_GROUPVal;
    }

    private ListSet oA_MILESTONEsVal;

    public ListSet getOA_MILESTONEsVal() {
        return oA_MILESTONEsVal;
    }

    private String offerApIDVal;

    public String getOfferApIDVal() {
        return offerApIDVal;
    }

    public static ListSet getOrderActionByCustomerId(String arg0) {
        return null;
    }

    /** The stored order actions of that id. */
    public static List getOrderActionByOUId(Object arg0) {
        return mellano.epi.host.Store.where(OmOrderAction.class, arg0, "getOrderUnitIdVal");
    }

    /** The order actions of the order of that id: the stored ones and those the stored order holds. */
    public static ListSet getOrderActionByOrderId(String arg0) {
        ListSet found = new ListSet();
        for (OmOrderAction each : mellano.epi.host.Store.<OmOrderAction>all(OmOrderAction.class))
            if (each.getorder() != null && arg0 != null && arg0.equals(each.getorder().getOrderUnitIdVal())) found.add(each);
        OmOrder order = OmOrder.findOrderByOrderID(arg0);
        if (order != null && order.getOMORDER_ACTION_CHILDs() != null)
            for (Object each : order.getOMORDER_ACTION_CHILDs())
                if (!found.contains(each)) found.add(each);
        return found;
    }

    public static ListSet getOrderActionByParentOAId(String arg0) {
        return null;
    }

    /** Fills the holder with the stored order action of that id: errorCN when there is none. */
    public static ErrorCode getOrderActionByUnitId(String arg0, boolean arg1, OmOrderActionHolder arg2) {
        arg2.value = OmOrderUnit.getOrderActionByUnitId(arg0);
        return arg2.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    private OrderActionStatusTP.OrderActionStatus orderActionStatusVal;

    public OrderActionStatusTP.OrderActionStatus getOrderActionStatusVal() {
        return orderActionStatusVal;
    }

    public ActionTypeTP.ActionType getOrderTypeNameVal() {
        return orderTypeName;
    }

    public <T extends OmOrder> T getOrderVal(boolean arg0) {
        return (T) hostorder;
    }

    private String organizationOwnerIdVal;

    public String getOrganizationOwnerIdVal() {
        return organizationOwnerIdVal;
    }

    public OmProvisioningInfo getPROVISIONING_INFO() {
        return hostPROVISIONING_INFO;
    }

    public <T extends OmOrderAction> T getParent() {
        return (T) (Object) parent;
    }

    /** The parent order action (the one this order action was given, else the stored one of its parent id); false when it has none. */
    public boolean getParentOrderAction(OmOrderActionHolder arg0) {
        OmOrderUnit up = parent != null ? parent : OmOrderUnit.getOrderActionByUnitId(parentOrderUnitIdVal);
        arg0.value = up instanceof OmOrderAction ? (OmOrderAction) up : null;
        return arg0.value != null;
    }

    /** The order unit above the order action: its parent order action, else its order; errorCN when it has neither. */
    public ErrorCode getParentOrderUnit(OmOrderUnitHolder arg0) {
        OmOrderUnit up = parent != null ? parent : OmOrderUnit.getOrderActionByUnitId(parentOrderUnitIdVal);
        arg0.value = up != null ? up : hostorder;
        return arg0.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    private String parentOrderUnitIdVal;

    public String getParentOrderUnitIdVal() {
        return parentOrderUnitIdVal;
    }

    private Object parentRelationCode;

    public Object getParentRelationCode() {
        return parentRelationCode;
    }

    public ParentRelationVal getParentRelationVal() {
        return (ParentRelationVal) parentRelation;
    }

    private ProcessInstanceIDs processInstanceIDs;

    public ProcessInstanceIDs getProcessInstanceIDs() {
        return processInstanceIDs;
    }

    private Object processInstanceId;

    public Object getProcessInstanceId() {
        return processInstanceId;
    }

    public Object getProvisioningCompletionDateVal() {
        return provisioningCompletionDateVal;
    }

    private Date provisioningDate;

    public Date getProvisioningDate() {
        return provisioningDate;
    }

    private String reasonFreeTextVal;

    public String getReasonFreeTextVal() {
        return reasonFreeTextVal;
    }

    public String getReasonIdVal() {
        return (String) hostReasonIdVal;
    }

    private String referenceNumberVal;

    public String getReferenceNumberVal() {
        return referenceNumberVal;
    }

    public ErrorCode getRendezvousOrderActions(ListSetHolder arg0, Object arg1, BooleanHolder arg2) {
        return null;
    }

    private String replacedOfferApIDVal;

    public String getReplacedOfferApIDVal() {
        return replacedOfferApIDVal;
    }

    private RootParent rootParent;

    public RootParent getRootParent() {
        return rootParent;
    }

    public String getSalesChannelVal() {
        return (String) hostSalesChannelVal;
    }

    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public Date getServiceRequiredDateVal() {
        return serviceRequiredDateVal;
    }

    private String serviceType;

    public String getServiceType() {
        return serviceType;
    }

    /** The order action's status (the same value as getOrderActionStatusVal). */
    public OrderActionStatusTP.OrderActionStatus getStatus() {
        return orderActionStatusVal;
    }

    private List tasks;

    /** The tasks of its steps: those it was given and its assignments that are tasks. */
    public List getTasks() {
        List all = new java.util.ArrayList();
        if (tasks != null) all.addAll(tasks);
        for (Object each : getOA_ASSIGNMENTs())
            if (each instanceof mellano.ofc.process.ProcessTask && !all.contains(each)) all.add(each);
        return all;
    }

    public void getTopParentOA(OmOrderActionHolder arg0) {
    }

    public String getcreatorId() {
        return creatorIdVal;
    }

    public Date getdueDate() {
        return dueDateVal;
    }

    public Date getfutureResumeDateVal() {
        return futureResumeDateVal;
    }

    private List implementedItems;

    public List getimplementedItems() {
        return implementedItems;
    }

    private String lastUpdatedUser;

    public String getlastUpdatedUser() {
        return lastUpdatedUser;
    }

    private Object offerMustBeReplaced;

    public Object getofferMustBeReplaced() {
        return offerMustBeReplaced;
    }

    public <T extends OmOrder> T getorder() {
        return (T) (Object) hostorder;
    }

    public OrderActionStatusTP.OrderActionStatus getorderActionStatus() {
        return orderActionStatusVal;
    }

    public ActionTypeTP.ActionType getorderTypeName() {
        return orderTypeName;
    }

    public String getparentOrderUnitId() {
        return parentOrderUnitIdVal;
    }

    public Object getparentRelation() {
        return parentRelation;
    }

    public Object getprovisioningCompletionDate() {
        return provisioningCompletionDateVal;
    }

    public String getreasonFreeText() {
        return reasonFreeTextVal;
    }

    public String getreasonId() {
        return (String) hostReasonIdVal;
    }

    public Object getreferenceNumber() {
        return referenceNumberVal;
    }

    public String getrequestLineId() {
        return (String) requestLineId;
    }

    public String getsalesChannel() {
        return (String) hostSalesChannelVal;
    }

    public Date getserviceRequiredDate() {
        return serviceRequiredDateVal;
    }

    public Object isAchieved(Object arg0) {
        return null;
    }

    public boolean isActive() {
        return hostActive;
    }

    private boolean activeOA;

    public boolean isActiveOA() {
        return activeOA;
    }

    private BooleanValTP.BooleanVal amend;

    public BooleanValTP.BooleanVal isAmend() {
        return amend;
    }

    private boolean autoMode;

    public boolean isAutoMode() {
        return autoMode;
    }

    private Cancel cancel;

    /** Whether the order action is being cancelled: FALSE until it is. */
    public Cancel isCancel() {
        return cancel != null ? cancel : BooleanValTP.FALSE;
    }

    private boolean cancelAllowed;

    public boolean isCancelAllowed(boolean arg0) {
        return cancelAllowed;
    }

    private boolean cancelOfferAllowed;

    public boolean isCancelOfferAllowed() {
        return cancelOfferAllowed;
    }

    private boolean done;

    public boolean isDone() {
        return done;
    }

    private boolean iCS;

    public boolean isICS() {
        return iCS;
    }

    public void setICS(boolean arg0) {
        iCS = arg0;
    }

    private boolean partOfReplaceOffer;

    public boolean isPartOfReplaceOffer() {
        return partOfReplaceOffer;
    }

    private boolean passedPONR;

    public boolean isPassedPONR() {
        return passedPONR;
    }

    public Object isReached(Object arg0) {
        return null;
    }

    public BooleanValTP.BooleanVal isReached(MilestoneTypeTP.MilestoneType arg0) {
        return null;
    }

    private boolean validForAmend;

    public boolean isValidForAmend() {
        return validForAmend;
    }

    /** The stored assignment of that step instance. */
    public Assignment lookupAssignment(Object arg0) {
        return mellano.epi.host.Store.first(Assignment.class, arg0, "getStepInstanceId");
    }

    public void refreshICSService(XmlStore arg0) {
    }

    public void setAPITEM_RELVal(ApItem arg0) {
        hostAPITEM_RELVal = arg0;
    }

    private Object amendAllowedIndVal;

    public void setAmendAllowedIndVal(Object arg0) {
        amendAllowedIndVal = arg0;
    }

    public void setCancelAllowedVal(Object arg0) {
        cancelAllowedVal = (CancelAllowedTP.CancelAllowed) arg0;
    }

    public void setContactIdVal(String arg0) {
        contactIdVal = arg0;
    }

    public void setCreatorIdVal(String arg0) {
        creatorIdVal = arg0;
    }

    private Object custOrderReferenceVal;

    public void setCustOrderReferenceVal(Object arg0) {
        custOrderReferenceVal = arg0;
    }

    public void setDueDate(Date arg0) {
        dueDateVal = arg0;
    }

    public void setDueDateVal(Date arg0) {
        dueDateVal = arg0;
    }

    public void setExtReferenceNumVal(Object arg0) {
        extReferenceNumVal = arg0;
    }

    public ErrorCode setIsActiveVal(Object arg0) {
        isActiveVal = arg0;
        return ErrorCode.successCN;
    }

    private boolean onHold;

    public ErrorCode setIsOnHoldVal(boolean arg0) {
        onHold = arg0;
        return ErrorCode.successCN;
    }

    private boolean isPassedPONR;

    public void setIsPassedPONR(boolean arg0) {
        isPassedPONR = arg0;
    }

    public ErrorCode setOrderActionStatusVal(Object arg0) {
        orderActionStatusVal = (OrderActionStatusTP.OrderActionStatus) arg0;
        return ErrorCode.successCN;
    }

    public void setParent(OmOrderUnit arg0) {
        parent = arg0;
    }

    public void setProvisioningCompletionDateVal(Date arg0) {
        provisioningCompletionDateVal = arg0;
    }

    public void setReasonIdVal(Object arg0) {
        hostReasonIdVal = arg0;
    }

    public void setSalesChannelVal(Object arg0) {
        hostSalesChannelVal = arg0;
    }

    private boolean scheduleRendezvousIndVal;

    public void setScheduleRendezvousIndVal(boolean arg0) {
        scheduleRendezvousIndVal = arg0;
    }

    public void setServiceRequiredDateVal(Date arg0) {
        serviceRequiredDateVal = arg0;
    }

    private Object applicationDate;

    public void setapplicationDate(Object arg0) {
        applicationDate = arg0;
    }

    private Date ceaseServiceRequiredDateVal;

    public void setceaseServiceRequiredDateVal(Date arg0) {
        ceaseServiceRequiredDateVal = arg0;
    }

    public String getcustomerId() {
        return hostcustomerId;
    }

    public void setcustomerId(String arg0) {
        hostcustomerId = arg0;
    }

    public void setdueDate(Date arg0) {
        dueDateVal = arg0;
    }

    public void setextReferenceRemark(String arg0) {
        extReferenceRemarkVal = arg0;
    }

    public void setfutureResumeDateVal(Date arg0) {
        futureResumeDateVal = arg0;
    }

    private Object isActive;

    public void setisActive(Object arg0) {
        isActive = arg0;
    }

    private boolean isCurrentQuoteUpdated;

    public void setisCurrentQuoteUpdated(boolean arg0) {
        isCurrentQuoteUpdated = arg0;
    }

    private String lastUpdatedUserVal;

    public void setlastUpdatedUserVal(String arg0) {
        lastUpdatedUserVal = arg0;
    }

    public void setorder(OmOrder arg0) {
        hostorder = arg0;
    }

    public void setorderActionStatus(Object arg0) {
        orderActionStatusVal = (OrderActionStatusTP.OrderActionStatus) arg0;
    }

    public void setorderTypeName(ActionTypeTP.ActionType arg0) {
        orderTypeName = arg0;
    }

    public void setorderUnitId(String arg0) {
        hostorderUnitId = arg0;
    }

    public void setparentOrderUnitId(String arg0) {
        parentOrderUnitIdVal = arg0;
    }

    public void setparentRelation(Object arg0) {
        parentRelation = arg0;
    }

    public void setprovisioningCompletionDate(Date arg0) {
        provisioningCompletionDateVal = arg0;
    }

    public void setreasonFreeText(Object arg0) {
        reasonFreeTextVal = (String) arg0;
    }

    public void setreasonId(String arg0) {
        hostReasonIdVal = arg0;
    }

    public void setreferenceNumber(String arg0) {
        referenceNumberVal = arg0;
    }

    public void setrequestLineId(Object arg0) {
        requestLineId = arg0;
    }

    public void setsalesChannel(String arg0) {
        hostSalesChannelVal = arg0;
    }

    public void setserviceRequiredDate(Date arg0) {
        serviceRequiredDateVal = arg0;
    }

    public void updateCancelAllowedUsingDataManager(Object arg0) {
    }

    public void updateCancelAllowedUsingDataManager(CancelAllowedTP.CancelAllowed arg0) {
    }

    public static void updateOrderActionCancelAllowedUsingDataManager(OmOrderAction arg0, Object arg1) {
    }
}

// Stand-in for the host platform's OmOrder; derived from this project's calls.
package mellano.oms.oem;

import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ProcessTask;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.OrderStatusTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;

public class OmOrder extends OmOrderUnit {
    private Object dealerCodeVal;
    private OmProvisioningInfo pROVISIONING_INFO;
    private String organizationOwnerIdVal;
    private Object orderStatusVal;
    private Object groupIdVal;
    private String addressIdVal;
    private Date applicationDateVal;
    private String contactIdVal;
    private String extReferenceNumVal;
    private Object isActiveVal;
    private DynOrderModeTP.DynOrderMode orderModeVal;
    private String orderUnitIdVal;
    private Object orderUnitTypeVal;
    private String proposalNameVal;
    private String referenceNumberVal;
    private Date serviceRequiredDateVal;
    private String customerId;
    private String rootCustomerIdVal;
    public static Object proposalModeCN = new mellano.epi.host.Constant("OmOrder.proposalModeCN");
    public static Object retroActiveModeCN = new mellano.epi.host.Constant("OmOrder.retroActiveModeCN");

    public OmOrder() {
    }

    public boolean doIsProposalExpired() {
        return false;
    }

    /** The stored order of that id. */
    public static <T extends OmOrder> T findOrderByOrderID(String arg0) {
        return mellano.epi.host.Store.first(OmOrder.class, arg0, "getOrderUnitIdVal", "getorderUnitId");
    }

    public String getAddressIdVal() {
        return addressIdVal;
    }

    /** The order's order actions: those it keeps and the stored order actions of this order. */
    public ErrorCode getAllChildren(ListSetHolder arg0, boolean arg1) {
        ListSet children = new ListSet();
        if (oMORDER_ACTION_CHILDs != null) children.addAll(oMORDER_ACTION_CHILDs);
        for (OmOrderAction child : mellano.epi.host.Store.<OmOrderAction>all(OmOrderAction.class)) {
            OmOrder order = child.getorder();
            if (children.stream().noneMatch(kept -> kept == child) && order != null && (order == this
                    || getOrderUnitIdVal() != null && getOrderUnitIdVal().equals(order.getOrderUnitIdVal())))
                children.add(child);
        }
        arg0.value = children;
        return ErrorCode.successCN;
    }

    public Date getApplicationDateVal() {
        return applicationDateVal;
    }

    private Date changedModeDateVal;

    public Date getChangedModeDateVal() {
        return changedModeDateVal;
    }

    /** The order's order actions (as getAllChildren). */
    public List getChildProcessObjects() {
        return getOMORDER_ACTION_CHILDs();
    }

    public String getContactIdVal() {
        return contactIdVal;
    }

    private Date creationDateVal;

    public Date getCreationDateVal() {
        return creationDateVal;
    }

    private String currentSalesChannelVal;

    public String getCurrentSalesChannelVal() {
        return currentSalesChannelVal;
    }

    private String custOrderReferenceVal;

    public String getCustOrderReferenceVal() {
        return custOrderReferenceVal;
    }

    public String getCustomerIdVal() {
        return customerId;
    }

    public String getExtReferenceNumVal() {
        return extReferenceNumVal;
    }

    private String externalId;

    public String getExternalId() {
        return externalId;
    }

    public String getGroupIdVal() {
        return (String) groupIdVal;
    }

    private String id;

    /** The order unit's id (its order unit id unless given one of its own). */
    public String getId() {
        return id != null ? id : getOrderUnitIdVal();
    }

    public ListSet getIllegalAssociations(DynOrderModeTP.DynOrderMode arg0) {
        return null;
    }

    public Object getIsActiveVal() {
        return isActiveVal;
    }

    private OmOrder_getOMORDER_ACTION_CHILDs oMORDER_ACTION_CHILDs;

    /** The order's order actions (as getAllChildren gives them). */
    public OmOrder_getOMORDER_ACTION_CHILDs getOMORDER_ACTION_CHILDs() {
        ListSetHolder all = new ListSetHolder();
        getAllChildren(all, false);
        OmOrder_getOMORDER_ACTION_CHILDs children = new OmOrder_getOMORDER_ACTION_CHILDs();
        children.addAll(all.value);
        return children;
    }

    public void getOMORDER_ACTION_CHILDsVal(boolean arg0, ListSetHolder arg1) {
        getAllChildren(arg1, arg0);
    }

    public static <T extends OmOrderAction> T getOrderActionByUnitId(String arg0) {
        return OmOrderUnit.getOrderActionByUnitId(arg0);
    }

    public static OrderByOUId getOrderByOUId(Object arg0) {
        return null;
    }

    /** The stored order of that reference number. */
    public static <T extends OmOrder> T getOrderByOrderRefNum(Object arg0) {
        return mellano.epi.host.Store.first(OmOrder.class, arg0, "getReferenceNumberVal");
    }

    /** Fills the holder with the stored order of that id: errorCN when there is none. */
    public static ErrorCode getOrderByUnitId(String arg0, boolean arg1, OmOrderHolder arg2) {
        arg2.value = mellano.epi.host.Store.first(OmOrder.class, arg0, "getOrderUnitIdVal", "getorderUnitId");
        return arg2.value != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    public DynOrderModeTP.DynOrderMode getOrderModeVal() {
        return orderModeVal;
    }

    public OrderStatusTP.OrderStatus getOrderStatusVal() {
        return (OrderStatusTP.OrderStatus) orderStatusVal;
    }

    public String getOrderUnitIdVal() {
        return orderUnitIdVal;
    }

    public Object getOrderUnitTypeVal() {
        return orderUnitTypeVal;
    }

    public Object getOrganizationOwnerIdVal() {
        return organizationOwnerIdVal;
    }

    public Object getPROVISIONING_INFO() {
        return pROVISIONING_INFO;
    }

    private Object previousModeVal;

    public Object getPreviousModeVal() {
        return previousModeVal;
    }

    public ProcessTask getPreviousTaskAvailableForBack(Object arg0) {
        return null;
    }

    public String getProposalNameVal() {
        return proposalNameVal;
    }

    public String getReferenceNumberVal() {
        return referenceNumberVal;
    }

    private String salesChannelVal;

    public String getSalesChannelVal() {
        return salesChannelVal;
    }

    public Date getServiceRequiredDateVal() {
        return serviceRequiredDateVal;
    }

    /** The order's service required date becomes the latest of its order actions'. */
    public void recalculateServiceRequiredDate() {
        ListSetHolder all = new ListSetHolder();
        getAllChildren(all, false);
        for (Object child : all.value) {
            Date date = ((OmOrderAction) child).getServiceRequiredDateVal();
            if (date != null && (serviceRequiredDateVal == null || date.after(serviceRequiredDateVal))) serviceRequiredDateVal = date;
        }
    }

    public String getcontactId() {
        return contactIdVal;
    }

    public String getcustomerId() {
        return customerId;
    }

    public String getdealerCode() {
        return (String) dealerCodeVal;
    }

    public String getdealerCodeVal() {
        return (String) dealerCodeVal;
    }

    public String getextReferenceNum() {
        return extReferenceNumVal;
    }

    private boolean isCreatedAnonymous;

    public boolean getisCreatedAnonymous() {
        return isCreatedAnonymous;
    }

    public DynOrderModeTP.DynOrderMode getorderMode() {
        return orderModeVal;
    }

    public GetorderStatusResult getorderStatus() {
        return (GetorderStatusResult) orderStatusVal;
    }

    public String getorderUnitId() {
        return orderUnitIdVal;
    }

    public Object getproposalName() {
        return proposalNameVal;
    }

    public Object getreferenceNumber() {
        return referenceNumberVal;
    }

    public String getrootCustomerIdVal() {
        return rootCustomerIdVal;
    }

    public String getsalesChannel() {
        return salesChannelVal;
    }

    private boolean allowedBySalesChannel;

    public boolean isAllowedBySalesChannel() {
        return allowedBySalesChannel;
    }

    private boolean forceUnlockAllowed;

    public boolean isForceUnlockAllowed() {
        return forceUnlockAllowed;
    }

    public static boolean isTypeOfProposal(DynOrderModeTP.DynOrderMode arg0) {
        return false;
    }

    public void setAddressIdVal(String arg0) {
        addressIdVal = arg0;
    }

    public void setApplicationDateVal(Date arg0) {
        applicationDateVal = arg0;
    }

    public void setContactIdVal(String arg0) {
        contactIdVal = arg0;
    }

    public void setCustomerIdVal(String arg0) {
        customerId = arg0;
    }

    public void setExtReferenceNumVal(String arg0) {
        extReferenceNumVal = arg0;
    }

    public void setExtReferenceRemarkVal(String arg0) {
    }

    public void setGroupIdVal(Object arg0) {
        groupIdVal = arg0;
    }

    public void setIsActiveVal(Object arg0) {
        isActiveVal = arg0;
    }

    public void setOrderModeVal(DynOrderModeTP.DynOrderMode arg0) {
        orderModeVal = arg0;
    }

    public void setOrderStatusVal(Object arg0) {
        orderStatusVal = arg0;
    }

    public void setOrderUnitIdVal(String arg0) {
        orderUnitIdVal = arg0;
    }

    public void setOrderUnitTypeVal(Object arg0) {
        orderUnitTypeVal = arg0;
    }

    public void setOrganizationOwnerIdVal(String arg0) {
        organizationOwnerIdVal = arg0;
    }

    public void setPROVISIONING_INFO(OmProvisioningInfo arg0) {
        pROVISIONING_INFO = arg0;
    }

    public void setProposalExpiryDateVal(Date arg0) {
    }

    public void setProposalNameVal(String arg0) {
        proposalNameVal = arg0;
    }

    public void setReferenceNumberVal(String arg0) {
        referenceNumberVal = arg0;
    }

    public void setServiceRequiredDateVal(Date arg0) {
        serviceRequiredDateVal = arg0;
    }

    public void setSourceOrderVal(String arg0) {
    }

    public void setcurrentSalesChannel(String arg0) {
    }

    public void setcustomerId(String arg0) {
        customerId = arg0;
    }

    public void setdealerCodeVal(Object arg0) {
        dealerCodeVal = arg0;
    }

    public void setextReferenceRemark(String arg0) {
    }

    public void setorderStatus(Object arg0) {
        orderStatusVal = arg0;
    }

    public void setrootCustomerIdVal(String arg0) {
        rootCustomerIdVal = arg0;
    }

    public void setsalesChannel(String arg0) {
        salesChannelVal = arg0;
    }

    public void setserviceRequiredDate(Date arg0) {
        serviceRequiredDateVal = arg0;
    }
}

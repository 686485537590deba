// Stand-in for the host platform's NotifyBilling; derived from this project's calls.
package mellano.oms.osact.general;

import java.util.Date;
import java.util.List;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.AbstractActivity;
import mellano.ofc.process.Activity;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.BillingSnapshot;
import mellano.oms.osproduct.ApTech;

public class NotifyBilling extends AbstractActivity implements Activity {
    private ApItem hostproductRef;
    private List hostoutputPricePlansVal;
    private ApTech hostBaseItemForRulesVal;
    public BillingInterfaceName billingInterfaceName;

    public NotifyBilling() {
    }

    private Object completionStatus;

    /** Completes the activity with that status. */
    public ErrorCode complete(Object arg0) {
        completionStatus = arg0;
        return ErrorCode.successCN;
    }

    public void createNewVersionOfAllProductPricePlans() {
    }

    public void endTransaction(boolean arg0) {
    }

    public ErrorCode fillOldBillingSnapshot(BillingSnapshot arg0) {
        return null;
    }

    public ExecutionMode getActivityExecutionMode() {
        return getActivityExecutionModeVal();
    }

    private ExecutionMode activityExecutionModeVal;

    public ExecutionMode getActivityExecutionModeVal() {
        return activityExecutionModeVal != null ? activityExecutionModeVal : ExecutionMode.firstTimeCN;
    }

    public Object getBaseItemForRulesVal() {
        return (Object) hostBaseItemForRulesVal;
    }

    private Object notificationStatusVal;

    public Object getNotificationStatusVal() {
        return notificationStatusVal;
    }

    private String orderActionIdVal;

    public String getOrderActionIdVal() {
        return orderActionIdVal;
    }

    private Object providePartOfOverlappMoveBillingSnapshot;

    public Object getProvidePartOfOverlappMoveBillingSnapshot() {
        return providePartOfOverlappMoveBillingSnapshot;
    }

    private Object stepInstanceIdVal;

    public Object getStepInstanceIdVal() {
        return stepInstanceIdVal;
    }

    private NotifyBilling_getassignmentRef assignmentRef;

    public NotifyBilling_getassignmentRef getassignmentRef() {
        return assignmentRef;
    }

    public List getoutputPricePlansVal() {
        return hostoutputPricePlansVal;
    }

    public <T extends ApTech> T getproductRef() {
        return (T) (Object) hostproductRef;
    }

    private Object subscriberId;

    public Object getsubscriberId() {
        return subscriberId;
    }

    public void handleProvidePartOfOverlappingMovePricePlans() {
    }

    protected ErrorCode handleResponse() {
        return null;
    }

    protected ErrorCode handleRetryPolicy(AbstractActivity arg0) {
        return null;
    }

    public ErrorCode handleRetryPolicy(ExecutionMode arg0) {
        return null;
    }

    /**
     * The host's billing notification: the activity's attributes (initActivityAttr), then its call of the billing
     * system (invokeInterface); a call that succeeds completes the step with Success.
     */
    public ErrorCode init(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        ErrorCode status = initActivityAttr();
        if (status != ErrorCode.successCN) return status;
        status = invokeInterface();
        if (status == ErrorCode.successCN) {
            arg0.value = true;
            arg1.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
        }
        return status;
    }

    /** The call of the billing system (the activity's own). */
    protected ErrorCode invokeInterface() {
        return ErrorCode.successCN;
    }

    /** The activity's attributes: its product is the item of its order action. */
    protected ErrorCode initActivityAttr() {
        if (getOrderAction() != null) setproductRef((ApItem) getOrderAction().getAPITEM_RELVal());
        return ErrorCode.successCN;
    }

    private boolean anyInterfaceWasCalled;

    public boolean isAnyInterfaceWasCalled() {
        return anyInterfaceWasCalled;
    }

    private boolean retrieveCustomerFromExternalSystem;

    public boolean isRetrieveCustomerFromExternalSystem() {
        return retrieveCustomerFromExternalSystem;
    }

    public Object lockActivity() {
        return null;
    }

    public ErrorCode markAsSemiFinal() {
        return null;
    }

    public Object retrieveMoveDateType() {
        return null;
    }

    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }

    public ErrorCode runRulesForAutomatic() {
        return null;
    }

    public void setBaseItemForRulesVal(ApTech arg0) {
        hostBaseItemForRulesVal = arg0;
    }

    private Date billingDateVal;

    public void setBillingDateVal(Date arg0) {
        billingDateVal = arg0;
    }

    /**
     * The billing operation of the order action's type: a cancelled order action's cancellation, a provide's new
     * subscriber, a cease, suspend, resume, reestablish or change of ownership of its own, any other an update.
     */
    protected ErrorCode setBillingInterfaceName() {
        OmOrderAction oa = getOrderAction();
        mellano.oms.apcore.OaNameGroup groups = mellano.oms.apcore.OaNameGroup.getInstance();
        mellano.oms.infra.domains.ActionTypeTP.ActionType type = oa.getorderTypeName();
        billingInterfaceName = oa.isCancel() == mellano.oms.infra.domains.BooleanValTP._1 ? BillingInterfaceName.cancelOrderActionCN
                : groups.isProvideOA(type) ? BillingInterfaceName.createSubscriberCN : groups.isCeaseOA(type) ? BillingInterfaceName.ceaseSubscriberCN
                : groups.isSuspendOA(type) ? BillingInterfaceName.suspendSubscriberCN : groups.isResumeOA(type) ? BillingInterfaceName.resumeSubscriberCN
                : groups.isReestablishOA(type) ? BillingInterfaceName.reestablishSubscriberCN
                : groups.isChangeOwnershipOA(type) ? BillingInterfaceName.receiveSubscriberOwnershipCN : BillingInterfaceName.updateSubscriberCN;
        return ErrorCode.successCN;
    }

    private boolean customerDataShouldBeUpdated;

    public void setCustomerDataShouldBeUpdated(boolean arg0) {
        customerDataShouldBeUpdated = arg0;
    }

    private List itemTypesVal;

    public void setItemTypesVal(List arg0) {
        itemTypesVal = arg0;
    }

    private Object moveDateType;

    public void setMoveDateType(Object arg0) {
        moveDateType = arg0;
    }

    private boolean oneLevelSubTreeVal;

    public void setOneLevelSubTreeVal(boolean arg0) {
        oneLevelSubTreeVal = arg0;
    }

    private TypedList relationRolesVal;

    public void setRelationRolesVal(TypedList arg0) {
        relationRolesVal = arg0;
    }

    public ErrorCode setRulesAttributeHook() {
        return null;
    }

    private List associationTypes;

    public void setassociationTypes(List arg0) {
        associationTypes = arg0;
    }

    private Object createOptionalItems;

    public void setcreateOptionalItems(Object arg0) {
        createOptionalItems = arg0;
    }

    private List globalBillingParameters;

    public void setglobalBillingParameters(List arg0) {
        globalBillingParameters = arg0;
    }

    private LanguageCodeTP.LanguageCode language;

    public void setlanguage(LanguageCodeTP.LanguageCode arg0) {
        language = arg0;
    }

    public void setorderActionRef(OmOrderAction arg0) {
        mellano.epi.host.Instances.values(this).put("OrderAction", arg0);
    }

    public void setoutputPricePlansVal(List arg0) {
        hostoutputPricePlansVal = arg0;
    }

    private List pricePlansVal;

    public void setpricePlansVal(List arg0) {
        pricePlansVal = arg0;
    }

    public void setproductRef(ApItem arg0) {
        hostproductRef = arg0;
    }

    public ErrorCode startRules() {
        return null;
    }

    public void stopAutomaticRetry() {
    }

    public Object updatePricePlansDates() {
        return null;
    }

    public void updateProductPricePlans() {
    }

    public Object updateSalesChannelOnMainItem() {
        return null;
    }
}

/*
 * Assigns a new MSISDN to an order action's item when its MSISDN attribute still holds the fixed
 * comparison value. `run` first completes at once for orders whose `checkMultiLineKitOrder` finds
 * more than one child action. Otherwise it requests one proposed resource through the in-process
 * `GetProposedResourcesService`, using `setInput` and `invokeService`. For `PA` order types it
 * writes the number to the item and the prepaid kit record, pre-activates the kit's SIM, and
 * fetches SIM details to fill ICCID and IMSI. Other order types reserve the number through the OSS
 * interface in `reserveMSISDN`. The `prepaidKitInfo` field is loaded inside `run`, and
 * `callGetResourceDetailsService` and `setIMSIAttribute` read it, so they depend on that load
 * having found a record.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.services.base.InprocServiceInvoker;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.mass.MassPreActivationUtils;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesInput;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;
import com.mellano.svcparams.IOmsServicesGetProposedResourcesImplInputs;
import com.mellano.svcparams.IOmsServicesGetProposedResourcesResults;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class UpdateNewMsisdn extends AutomaticActivity {
    public static final String atch$UpdateNewMsisdn$PrimaryKey = "ObjName";
    /**
     * The service and result classes are passed by name as strings, and `InprocServiceInvoker`
     * resolves them when `invokeService` runs.
     */
    protected static final String GET_PROPOSED_SERVICE_NAME = "mellano.oms.cih.services.orderingactivities.GetProposedResourcesService";
    protected static final String GET_PROPOSED_RESOURCES_SERVICE_RESULTS = "com.mellano.svcparams.IOmsServicesGetProposedResourcesResults";
    /**
     * External type given to the SIM resource built in `callGetResourceDetailsService`; `run` sets
     * the same value as a literal when it repurposes the proposed resource.
     */
    protected static final String externalTypeSIM = "S";
    protected InprocServiceInvoker<OperationInputs, OperationResults> serviceInvoker;
    /**
     * Set only on the `PA` path of `run` from the kit record of this order action; it stays null
     * on every other path.
     */
    private PrepaidKitInfo prepaidKitInfo;
    private static final Log LOG = LogManagerFactory.get().find(UpdateNewMsisdn.class);

    /**
     * Looks up the persisted activity instance by primary key through the data manager.
     */
    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(UpdateNewMsisdn.class, (Object)pk);
    }

    /**
     * Creates and persists a new activity instance under the given primary key; data manager
     * failures propagate as `DataManagerException`.
     */
    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(UpdateNewMsisdn.class, (Object)pk);
    }

    /**
     * Entry point for a workflow step; the activity manager drives the instance's `run` for it.
     */
    public static void run(StepInst step) {
        ActivityManager.getInstance().runActivity(step);
    }

    /**
     * Returns `successCN` and marks the activity complete and successful, or returns an error code
     * and leaves both holders untouched, except the multi-line kit shortcut, which completes at
     * once.
     */
    @Override
    public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
        ErrorCode errorCode = ErrorCode.successCN;
        OmOrderActionImpl orderAction = (OmOrderActionImpl)this.getorderActionRef();
        ApItem apItem = orderAction.getAPITEM_RELVal();
        // A multi-line kit order skips number assignment entirely and completes as a success.
        if (this.checkMultiLineKitOrder()) {
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            oCompleteActivity.value = true;
            return errorCode;
        }
        boolean isWirelineProduct = ((OmOrderActionImpl)this.getorderActionRef()).isWirelineServiceType();
        boolean isTFIFlow = ((OmOrderActionImpl)this.getorderActionRef()).isTFI();
        // A wireline, non-TFI order skips the whole block and reaches the completion check with
        // `successCN`, so it completes without any change; only non-wireline or TFI orders go on.
        if(isWirelineProduct == false || isTFIFlow == true) {
            // Any MSISDN other than this literal value means a number is already present, so
            // nothing is requested and the activity completes.
            if(apItem.getAttribute("MSISDN").equals("0000000000")) {
                if(isTFIFlow) {
                    LOG.info("UpdateNewMsisdn ::run:: Handling for TFI is still pending");
                    return ErrorCode.errorCN;
                } else {
                    LogicalResource proposedResources = null;
                    GetProposedResourcesOutput output = null;
                    GetProposedResourcesInput proposedResourcesInput = new GetProposedResourcesInput();
                    IOmsServicesGetProposedResourcesResults res = null;
                    OrderActionID orderActionID = new OrderActionID();
                    // The order action's order unit id becomes the master id that identifies it to
                    // the proposed-resources service.
                    EntityIDBaseAssist.setOMSMasterId(orderActionID, (Object)orderAction.getOrderUnitIdVal());
                    IlSession session = IlSession.getSession();
                    // Login parameters must be set on the session before the ordering context is
                    // built from it; if this fails, the error code falls through to the end and
                    // the activity is not completed.
                    errorCode = IVRUtils.setLoginParameters(session, orderAction);
                    if (errorCode == ErrorCode.successCN) {
                        OrderingContext context = IVRUtils.prepareOrderingContext(session);
                        this.setInput(apItem, orderAction, proposedResourcesInput, orderActionID);
                        // `setInput` always sets the resource activity to `PRE`; only `PA` orders
                        // keep it, and every other order type sends it as null.
                        if (!ActionTypeTPImpl.PA.equals(orderAction.getOrderTypeNameVal())) {
                            proposedResourcesInput.setActivityForResourceX9(null);
                        }
                        IOmsServicesGetProposedResourcesImplInputs operationInput = new IOmsServicesGetProposedResourcesImplInputs();
                        operationInput.setGetProposedResourcesInput(proposedResourcesInput);
                        operationInput.setOrderingContext(context);
                        operationInput.setApplicationContext(new ApplicationContext());
                        try {
                            // Any failure inside `invokeService` arrives here as
                            // `FatalErrorDuringRequestHandlingException`; an exception record is
                            // created with the activity's logical name and the error text, and
                            // `errorCN` is returned.
                            res = (IOmsServicesGetProposedResourcesResults)(Object)this.invokeService(GET_PROPOSED_SERVICE_NAME, GET_PROPOSED_RESOURCES_SERVICE_RESULTS, operationInput);
                        }
                        catch (FatalErrorDuringRequestHandlingException e) {
                            LOG.error((Object)("Call to getResoueceDetails to SRM failed for Prepaid Pre-Activation for OrderAction" + this.getorderActionId()));
                            String msgTxt = e.toString();
                            ArrayList<String> params = new ArrayList<String>();
                            params.add(this.getLogicalName());
                            params.add(msgTxt);
                            this.createException(msgTxt, params);
                            return ErrorCode.errorCN;
                        }
                        output = res.getGetProposedResourcesOutput();
                        // Only the first resource is read, matching the request for exactly one
                        // proposed resource.
                        proposedResources = output.getResources(0);
                        if (ActionTypeTPImpl.PA.equals(orderAction.getOrderTypeNameVal())) {
                            try {
                                MassPreActivationUtils preActivateResources = new MassPreActivationUtils();
                                // The item receives the new MSISDN before the kit lookup, so a
                                // `PA` order with no kit record still ends with the number set and
                                // completes as a success.
                                apItem.setAtrValue("MSISDN", proposedResources.getResourceValue());
                                this.prepaidKitInfo = (PrepaidKitInfo)PrepaidKitInfo.findByOrderActionID(this.getorderActionId());
                                if (this.prepaidKitInfo != null) {
                                    this.prepaidKitInfo.setMSISDN(proposedResources.getResourceValue());
                                    // The same `LogicalResource` is reused for pre-activation: its
                                    // type becomes `S` and its value becomes the kit's ICCID, so
                                    // from here on it no longer carries the MSISDN.
                                    proposedResources.setResourceType("S");
                                    proposedResources.setResourceValue(this.prepaidKitInfo.getICCID());
                                    errorCode = preActivateResources.preActivateResource(proposedResources);
                                    if (errorCode == ErrorCode.successCN) {
                                        // This runs only after pre-activation succeeded; it fills
                                        // ICCID and IMSI and relies on `prepaidKitInfo` having
                                        // just been loaded.
                                        errorCode = this.callGetResourceDetailsService(apItem);
                                        if (errorCode != ErrorCode.successCN) {
                                            LOG.error((Object)("Call to getResoueceDetails to SRM failed for Prepaid Pre-Activation for OrderAction" + this.getorderActionId()));
                                            IlMessage msg = new IlMessage(3009, Boolean.valueOf(true));
                                            IlSession.getSession().getMessageStack().push(msg);
                                            return errorCode;
                                        }
                                    } else {
                                        LOG.error((Object)("Call to Preactivate SIM to SRM failed for Prepaid Pre-Activation for OrderAction" + this.getorderActionId()));
                                        IlMessage msg = new IlMessage(3009, Boolean.valueOf(true));
                                        IlSession.getSession().getMessageStack().push(msg);
                                        return errorCode;
                                    }
                                }
                            }
                            catch (Exception e) {
                                LOG.info((Object)"@@@ couldn't preActivate resources or couldn't get info from X_TBPREPAID_INFO");
                                IlMessage msg = new IlMessage(3009, e, true);
                                IlSession.getSession().getMessageStack().push(msg);
                                LOG.debug((Object)"<=== Exit  UpdateNewMSISDN ");
                                return ErrorCode.errorCN;
                            }
                        } else {
                            // Non-`PA` orders reserve the proposed number through OSS; only an
                            // `errorCN` result changes the outcome, and `reserveMSISDN` has
                            // already pushed its own message in that case.
                            if (this.reserveMSISDN(proposedResources, apItem) == ErrorCode.errorCN) {
                                errorCode = ErrorCode.errorCN;
                            }
                        }
                    }
                }
            }
        }
        // Completion is set only on success; any other code leaves the activity open and is
        // returned to the caller.
        if (errorCode == ErrorCode.successCN) {
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            oCompleteActivity.value = true;
        }
        return errorCode;
    }

    /**
     * Besides filling the request, this sets the order action's `APITEM_REL` back to the given
     * item. The request asks for one non-temporary `Regular` resource of type `C` for the item's
     * customer, with activity `PRE`.
     */
    public void setInput(ApItem apItem, OmOrderActionImpl orderAction, GetProposedResourcesInput proposedResourcesInput, OrderActionID orderActionId) {
        orderAction.setAPITEM_RELVal(apItem);
        CustomerProfileID customerId = new CustomerProfileID();
        customerId.setCustomerId(apItem.getCustomerIdVal());
        proposedResourcesInput.setCustomerID(customerId);
        proposedResourcesInput.setOrderActionID(orderActionId);
        proposedResourcesInput.setResourceType("C");
        proposedResourcesInput.setNumberOfProposedResources(1);
        proposedResourcesInput.setResourceTemporary(false);
        proposedResourcesInput.setCategory("Regular");
        proposedResourcesInput.setPreviousIndicatorX1(false);
        proposedResourcesInput.setActivityForResourceX9("PRE");
    }

    /**
     * Builds one `DispResource` carrying the proposed value and type, with the `RS` activity name
     * decoded in the session locale, and hands it to OSS. On `errorCN` it pushes message 1000356
     * and leaves the item unchanged. Otherwise it writes the number to the item's MSISDN attribute
     * and returns the OSS status.
     */
    public ErrorCode reserveMSISDN(LogicalResource proposedResources, ApItem apItem) {
        List<DispResource> resourcesList = new ArrayList<DispResource>();
        String activityNameForReserve = ResourceActivityNameTP.RS.getDecode(IlSession.getSession().getLocale());
        DispResource dispResource = (DispResource)Factory.CreateAnon(DispResource.class);
        dispResource.setvalueVal(proposedResources.getResourceValue());
        dispResource.setexternalTypeVal(proposedResources.getResourceType());
        dispResource.setactivityName(activityNameForReserve);
        resourcesList.add(dispResource);
        ErrorCode eStatus = null;
        if (resourcesList != null && !resourcesList.isEmpty()) {
            eStatus = OssInterface.getOssInstance().handleResources(resourcesList);
            if (eStatus == ErrorCode.errorCN) {
                IlMessage msg = new IlMessage(1000356);
                IlSession.getSession().getMessageStack().push(msg);
                return eStatus;
            }
            apItem.setAtrValue("MSISDN", proposedResources.getResourceValue());
        }
        return eStatus;
    }

    /**
     * Invokes the named service in process with the MDB dispatcher. An `InvocationTargetException`
     * is rethrown with its cause's message, which assumes the cause is not null; any other
     * exception is rethrown with a message naming the service.
     */
    public OperationResults invokeService(String iServiceClassName, String iResultClassName, OperationInputs iInput) throws FatalErrorDuringRequestHandlingException {
        OperationResults res = null;
        try {
            res = (OperationResults)((Object)InprocServiceInvoker.create().invokeService(iServiceClassName, iResultClassName, iInput, InprocServiceInvoker.DispatcherType.MDB));
        }
        catch (InvocationTargetException e) {
            throw new FatalErrorDuringRequestHandlingException(e.getCause().getMessage(), (Throwable)e);
        }
        catch (Exception e) {
            throw new FatalErrorDuringRequestHandlingException("Failed to invoke service - " + iServiceClassName, (Throwable)e);
        }
        return res;
    }

    /**
     * Works only for items that are `RuleAuxMethodsInterfaceImpl`; other items, and items with no
     * SIM components, return `successCN` without calling the service. Otherwise it sets the item's
     * ICCID from the kit and maps the item's order action to a `PRE` SIM resource carrying that
     * ICCID. It then executes `GetResourceDetailsService` and returns that call's status.
     */
    public ErrorCode callGetResourceDetailsService(ApItem apItem) {
        ErrorCode status = ErrorCode.successCN;
        List<RuleAuxMethodsInterface> simComponentList = new ArrayList();
        if (apItem instanceof RuleAuxMethodsInterfaceImpl) {
            simComponentList.addAll(EPCDependentServices.getInstance().retrieveSimComponents((RuleAuxMethodsInterfaceImpl)apItem));
            if (!UtilsImpl.getInstance().isEmpty(simComponentList)) {
                Map<OmOrderAction, DispResource> oAResourceMap = new HashMap<OmOrderAction, DispResource>();
                OmOrderAction oAOnSim = apItem.getOrderActionVal();
                String atrICCIDVal = this.prepaidKitInfo.getICCID();
                apItem.setAtrValue("ICCID",atrICCIDVal);
                DispResource resource = (DispResource)Factory.CreateAnon(DispResource.class);
                resource.setactivityName(ResourceActivityNameTP.PRE.getDecode(IlSession.getSession().getLocale()));
                resource.setexternalType(externalTypeSIM);
                resource.setvalueVal(atrICCIDVal);
                oAResourceMap.put(oAOnSim, resource);
                GetResourceDetailsService resourceDetService = (GetResourceDetailsService)Factory.CreateAnon(GetResourceDetailsService.class);
                GetResourceDetailsServiceRequest serviceRequest = new GetResourceDetailsServiceRequest();
                resourceDetService.setMInnerServiceRequest(serviceRequest);
                resourceDetService.getMInnerServiceRequest().setOaAndResourceMap(oAResourceMap);
                status = resourceDetService.execute();
                // A null response skips the IMSI update but still returns the execute status.
                if (resourceDetService.getMInnerServiceResponse() != null) {
                    List<DispResource> outputList = resourceDetService.getMInnerServiceResponse().getResponseList();
                    this.setIMSIAttribute(outputList, simComponentList);
                }
            }
        } else if (LOG.canLogDebug()) {
            LOG.debug((Object)"No response from SRM.Hence cannot set IMSI attribute");
        }
        return status;
    }

    /**
     * Pairs the lists by index: the i-th response sets `IMSI_ATT` on the i-th SIM component, so
     * `simApItem` needs at least as many entries as `outputList`. Every IMSI is also written to
     * the kit record, which ends up holding the last one. Each response entry must be a
     * `DispResourceImpl`, or the cast fails.
     */
    protected void setIMSIAttribute(List<DispResource> outputList, List<RuleAuxMethodsInterface> simApItem) {
        for (int i = 0; i < outputList.size(); ++i) {
            DispResourceImpl outputResource = (DispResourceImpl)outputList.get(i);
            simApItem.get(i).setAttribute("IMSI_ATT", (Object)outputResource.getm_simImsi());
            this.prepaidKitInfo.setIMSIDetails(outputResource.getm_simImsi());
        }
    }

    /**
     * Only `PA` orders with a parent order fill the list from the order's children; for any other
     * order type the list stays empty and the result is false. For example, a `PA` order with two
     * order actions gives true, and one with a single order action gives false.
     */
    public boolean checkMultiLineKitOrder() {
        boolean isMultiLineKIT = false;
        ListSet orderActions= new TypedListSet(OmOrderAction.class);
        OmOrderActionImpl orderAction = (OmOrderActionImpl)this.getorderActionRef();
        if (ActionTypeTPImpl.PA.equals(orderAction.getOrderTypeNameVal())) {
            OmOrder order = orderAction.getorder();
            if (order != null) {
                ListSetHolder orderActionsH = new ListSetHolder(orderActions);
                order.getAllChildren(orderActionsH, true);
                // The collected children are wrapped in a `ProtectableListSet`, and its size alone
                // decides the result.
                orderActions = new ProtectableListSet(orderActionsH.value);
            }
        }
        if (orderActions.size() > 1) {
            isMultiLineKIT = true;
        }
        return isMultiLineKIT;
    }
}

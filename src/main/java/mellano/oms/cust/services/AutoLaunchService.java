/*
 * Exposes operations that automated jobs call with a single semicolon-delimited string: creating a
 * future resume order, updating a billing parameter for a subscriber, cancelling order actions,
 * running a port-out, and resending process activities. Each public method splits its input on
 * ";", reads fields by fixed position, and builds a request for an ordering, cancellation,
 * mediation or IVR service. Most failures are reported by pushing an IlMessage with code 3009 onto
 * the session message stack and returning ErrorCode.errorCN. The port-out path is the exception: a
 * recoverable failure there is rethrown. Before any service call, port-out sets the session sales
 * channel to the mass channel, and that is the channel the IVR context later reads back.
 */
package mellano.oms.cust.services;

import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.services.order.CancelOrderService;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.ics.AutoLaunchServicesImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.CmInterfacePHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.ocs.CancelOrderServices;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.IllegalEntityStateException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.EntityLockedException;
import com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CancelOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.orderaction.lib.CancelOrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderaction.lib.OrderActionReasonFreeText;
import com.mellano.cih.services.orderaction.lib.OrderActionRef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.phd.infra.MsgPHD;

/**
 * Abstract, so instances come from a concrete subclass. Its only instance state is
 * mMinLengthPortOut; all other data comes from the input string and the current IlSession.
 */
public abstract class AutoLaunchService extends IlEntity implements BusinessObject, NonTransactional
{

    /**
     * In cancelOrderAction this index holds the reason text and is skipped when collecting ids.
     * For example, "A;why;B" cancels A and B with the reason "why".
     */
    private static final int REASON_FREE_TEXT_POSITION = 1;
    /**
     * In doPortOut input the subscriber id is at index 0 and the outgoing operator type at index
     * 1. Order-action ids follow from index mMinLengthPortOut onward.
     */
    private static final int SUBSCRIBER_ID_POSITION = 0;
    private static final int OUTGOING_OPERATOR_TYPE_POSITION = 1;
	
	/**
	 * doPortOut uses this value both as the minimum number of fields and as the first index of
	 * order-action ids. Because the method is public and not final, a subclass can override it and
	 * shift both at once.
	 */
	public int getmMinLengthPortOut() {
		return mMinLengthPortOut;
	}

	/**
	 * The default of 2 matches the two leading port-out fields, subscriber id and operator type.
	 * Changing this public field moves where order-action ids are read from.
	 */
	public int mMinLengthPortOut = 2;

    /**
     * Handle the auto create resume order.
     * 
     * @param iOperationInput semicolon separated input; the second entry is the main item id, the third the resume date
     * @return the status of the operation
     */
    public ErrorCode handleFutureResume(String iOperationInput)
    {

        try
        {
            ErrorCodeHolder ioStatusH = new ErrorCodeHolder();
            IlMessage msg = null;
            String delimeter = ";";
            // The input is split into fields. params[1] is the main item id and params[2] is the
            // resume date; params[0] is not read here, but the whole array is passed on when
            // rescheduling. Input with fewer than three fields throws an index exception, which
            // the catch below turns into errorCN.
            String[] inputParams = iOperationInput.split(";");
            String[] params = iOperationInput.split(delimeter);

            String mainApId = params[1];

            ApItem mainItem = ApController.getCurrentlyAssignedItem(mainApId, ioStatusH);

            // If the assigned item is not its last version, no order is created. Instead the job
            // is rescheduled with the same input, CancelPendingOrdersCN is pushed, and errorCN is
            // returned.
            if (!mainItem.isLastVersion())
            {
                //recheduling the job.
                AutoLaunchServicesImpl.reschedulePendingOrder(inputParams, mainItem);
                msg = new IlMessage(MsgImpl.CancelPendingOrdersCN);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }

            Date futureResumeDate;
            // The resume date is parsed from GUI time format. If this yields null, the check below
            // skips order creation and the method still returns successCN.
            futureResumeDate = DateTime.fromGuiTime(params[2]);

            // The mass service is configured as a resume (RS) action from the mass sales channel,
            // with the parsed date as the service required date.
            MassServicesPHD massService = MassServicesPHD.create();
            massService.setOaType(ActionTypeTP.RS.toString());

            ChangeStatusDetails details = new ChangeStatusDetails();
            details.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
            details.setServiceRequiredDateX1(futureResumeDate);

            massService.setMassDetails(details);


            if (futureResumeDate != null)
            {
                // The data object carries the product and the configured reason.
                // prepareDataForCreateOrderService converts it into the create-and-submit input,
                // which is then invoked immediately.
                DataForCreateOrderService dataForCreateOrderService = initDataForCreateOrderServiceObject(mainApId);

                CreateAndSubmitOrderInput serviceInput = (CreateAndSubmitOrderInput) massService.prepareDataForCreateOrderService(dataForCreateOrderService);
                massService.invokeCreateAndSubmitOrder(serviceInput);

                return ErrorCode.successCN;
            }
            return ErrorCode.successCN;
        }
        catch (Exception e)
        {
            // Any exception, including a bad index or a date parse failure, ends here as message
            // 3009 on the session stack plus errorCN.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Initialize the object to be sent to invokeCreateAndSubmitOrder
     * 
     * @param mainApId
     * @return the initialized data object
     */
    private DataForCreateOrderService initDataForCreateOrderServiceObject(String mainApId)
    {
        // The item is looked up again by id, separately from the caller's lookup, and set as the
        // product of a freshly created data object.
        DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService) Factory.create(DataForCreateOrderService.class);

        ErrorCodeHolder ioStatusH = new ErrorCodeHolder();
        ApItem apItem = ApController.getCurrentlyAssignedItem(mainApId, ioStatusH);
        dataForCreateOrderService.setProduct(apItem);
        dataForCreateOrderService.setSimpleImplementedProductRequired(true);
        // Set the reason code!!!
        String reasonCode = ConfigItemServices.getConfigValueByName("AutoResumeReasonCode");
        dataForCreateOrderService.setReason(reasonCode);

        return dataForCreateOrderService;
    }

    /**
     * Handle the update Billing Param request.
     * 
     * @param iOperationInput semicolon separated main item id and RC suspension limit value
     * @return the status of the operation
     */
    public ErrorCode updateBillingParam(String iOperationInput)
    {
        ErrorCode status = ErrorCode.successCN;
        ErrorCodeHolder getItemStatus = new ErrorCodeHolder();

        String RCSuspensionLimitValue = null;
        String mainItemID = null;
        ApTechImpl mainItem = null;

        try
        {
            String delimeter = ";";
            // Expects the item id at index 0 and the new limit value at index 1. For example,
            // "555;10" updates item 555 with the value "10".
            String[] params = iOperationInput.split(delimeter);

            mainItemID = params[0];
            RCSuspensionLimitValue = params[1];

            // Fetches the item as valid at the current date. The cast requires the returned item
            // to be an ApTechImpl, otherwise the catch below yields errorCN.
            mainItem = (ApTechImpl) ApControllerImpl.getItemByDate(mainItemID, DateTime.getDate(), getItemStatus);

            // A failed lookup returns the holder's own code. If the lookup reports success but the
            // item is null, the holder's successCN is returned and nothing is updated.
            if (getItemStatus.value != ErrorCode.successCN || mainItem == null)
            {
                return getItemStatus.value;
            }

            // The subscriber id string must parse as an int. A NumberFormatException is caught
            // below and turned into errorCN.
            int subscriberID = Integer.parseInt(mainItem.getsubscriberID());
            // Updates the mediation parameter named "RC suspension limit" with the raw string
            // value, and returns the mediation status unchanged.
            status = CmInterfacePHDImpl.getCmInstancePHDImpl().updateParameter(subscriberID, "RC suspension limit", RCSuspensionLimitValue);

            return status;
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Cancel the order action by the specified action ids String.
     * 
     * @param iOperationInput - String that contain order actions seperated by semicolon
     */
    public void cancelOrderAction(String iOperationInput)
    {
        // The application context starts empty. The same MaskInfo instance is given to both the
        // cancel input and the service.
        ApplicationContext applicationContext = new ApplicationContext();
        OrderingContext orderingContext = new OrderingContext();
        MaskInfo maskInfo = new MaskInfo();
        CancelOrderInput cancelOrderInput = new CancelOrderInput();

        String[] params = null;
        String reasonFreeText = null;
        String[] delimeters;
        delimeters = new String[] { ";" };
        params = iOperationInput.split(delimeters[0]);

        // set the reason free text from param
        if (params.length > REASON_FREE_TEXT_POSITION)
        {
            reasonFreeText = params[REASON_FREE_TEXT_POSITION];
        }
        else
        {
            // set default reason free text
            reasonFreeText = "Auto request operation.";
        }

        List<CancelOrderActionData> listOaData = new ArrayList<CancelOrderActionData>();
        // Every field except index 1 becomes a cancel entry. For example, "A;why;B;C" yields
        // entries for A, B and C, each carrying "why".
        for (int i = 0; i < params.length; i++)
        {
            if (i == REASON_FREE_TEXT_POSITION)
            {
                continue;
            }

            CancelOrderActionData orderActionData = fillOrderActionData(params[i], reasonFreeText);
            listOaData.add(orderActionData);
        }
        // The list is copied into an array because setOrderActionsToCancel takes an array.
        CancelOrderActionData[] orderActionDataArray = new CancelOrderActionData[listOaData.size()];
        for (int i = 0; i < listOaData.size(); i++)
        {
            orderActionDataArray[i] = listOaData.get(i);
        }
        // Dependent order actions are cancelled automatically along with the listed ones.
        cancelOrderInput.setAutoCancelDependents(true);
        cancelOrderInput.setOrderActionsToCancel(orderActionDataArray);
        cancelOrderInput.setMaskInfo(maskInfo);

        // The request is always sent from the mass sales channel with an English locale.
        orderingContext.setSalesChannel(new SalesChannelRVT(SalesChannelImplTP.MS.getCode()));
        orderingContext.setLocale(Locale.ENGLISH);
        // set ASM ticket on Session
        try
        {
            // If setting the ticket fails, the failure is only pushed as a message. Whatever
            // ticket the session holds afterwards is still placed in the context.
            OmsAifUtility.setAsmTicketOnSession(IlSession.getSession(), "MassOrdering");
        }
        catch (ApplicationSecurityException e1)
        {
            IlMessage msg = new IlMessage(3009, e1, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        orderingContext.setSecurityToken(IlSession.getSession().getAsmTicket());

        try
        {
            // Every catch below pushes 3009 and returns normally. The method has no return value,
            // so the outcome is visible to callers only through the session message stack.
            CancelOrderService cancelOrderService = (CancelOrderService) Factory.CreateAnon(CancelOrderService.class);
            cancelOrderService.setApplicationContext(applicationContext);
            cancelOrderService.setContext(orderingContext);
            cancelOrderService.setCancelOrderInput(cancelOrderInput);
            cancelOrderService.setMaskInfo(maskInfo);
            cancelOrderService.execute();

        }

        catch (InvalidUsageException e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

        }
        catch (IllegalEntityStateException e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

        }
        catch (EntityLockedException e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

        }
        catch (CihBaseException e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

        }

    }

    /**
     * Fill OrderActionData object.
     * 
     * @param orderActionIdToCancel
     * @param reasonFreeText
     * @return the filled cancel data
     */
    private CancelOrderActionData fillOrderActionData(String orderActionIdToCancel, String reasonFreeText)
    {
        // Every cancelled action gets the same fixed reason code, with the caller's free text
        // attached as user text.
        OrderActionReasonRVT reasonRVT = new OrderActionReasonRVT("30");
        OrderActionReasonFreeText freeText = new OrderActionReasonFreeText();
        freeText.setOrderActionReasonFreeText(reasonFreeText);
        OrderActionID orderActionID = new OrderActionID();
        // The id is set both as the order-action id and as the OMS master id of the same
        // OrderActionID.
        orderActionID.setOrderActionID(orderActionIdToCancel);
        EntityIDBaseAssist.setOMSMasterId(orderActionID, orderActionIdToCancel);
        OrderActionRef orderActionRef = new OrderActionRef();
        orderActionRef.setOrderActionID(orderActionID);
        CancelOrderActionData orderActionData = new CancelOrderActionData();
        orderActionData.setOrderActionRef(orderActionRef);
        orderActionData.setCancelReason(reasonRVT);
        orderActionData.setCancelUserText(freeText);
        return orderActionData;
    }

    /**
     * This method is used to run port out scenario. The input is subscriberID and outgoing operator type followed by a list of OA's to discontinue.
     * 
     * @param iOperationInput
     *            = String that contains subscriberID and outgoing operator type followed by a list of OA's to discontinue.
     * 
     */
    public ErrorCode portOutRequest(String iOperationInput) throws Exception
    {
        try
        {
            // Wraps doPortOut and rethrows anything that escapes it after pushing 3009. A
            // MassRecoverableException is pushed once in doPortOut and again here, so it leaves
            // two messages on the stack.
            return doPortOut(iOperationInput);
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
    }

    /**
     * This method is used to run port out scenario. The input is subscriberID and outgoing operator type followed by a list of OA's to discontinue.
     * 
     * @param iOperationInput
     *            = String that contains subscriberID and outgoing operator type followed by a list of OA's to discontinue.
     * @throws MassRecoverableException
     * @throws FatalErrorDuringRequestHandlingException
     * 
     */
    public ErrorCode doPortOut(String iOperationInput) throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        // Port Out request should be generated only from Mass sales channel!!!
        IlSession.getSession().setsalesChannel(SalesChannelImplTP.MS.getCode());

        // Stays successCN until the loop below hits a failed discontinuation. Any other exception
        // also sets it to errorCN before it is returned.
        ErrorCode status = ErrorCode.successCN;

        String[] delimeters;
        delimeters = new String[] { ";" };

        String[] params = null;

        String oaID = null;
        OmOrderAction omOA = null;

        // Expected layout is subscriber;operatorType;oa1;oa2... For example, "S1;OP;OA1;OA2" ports
        // out S1 to operator type OP and handles OA1 and OA2.
        params = iOperationInput.split(delimeters[0]);
        try
        {
            // Too few fields pushes invalidOperationInputCN and throws. That exception lands in
            // the catch clauses of this method rather than escaping directly.
            if (params.length < getmMinLengthPortOut())
            {
                IlMessage msg = new IlMessage(MsgPHD.invalidOperationInputCN, iOperationInput);
                IlSession.getSession().getMessageStack().push(msg);
                throw new FatalErrorDuringRequestHandlingException(msg.toString());
            }

            // get subscriber id from String
            String subscriberId = null;
            String outgoingOperatorType = null;
            // With the default minimum of 2 this guard always holds after the length check. It
            // only matters if the minimum is lowered below 2.
            if (params.length > 1)
            {
                subscriberId = params[SUBSCRIBER_ID_POSITION];
                outgoingOperatorType = params[OUTGOING_OPERATOR_TYPE_POSITION];
            }

            // The loop condition stops at the first non-success status, so later ids are left
            // untouched. An action in status IN is cancelled outright; any other status
            // discontinues the action related to its item.
            for (int i = getmMinLengthPortOut(); i < params.length && ErrorCode.successCN.equals(status); i++)
            {
                oaID = params[i];
                omOA = OmOrderAction.findAnyOrderActionByID(oaID);
                if (omOA.getStatus() == OrderActionStatusTP.IN)
                {
                    omOA.cancel();
                }
                else
                {
                    status = discontinuePendingOrderAction(omOA.getAPITEM_REL());
                }
            }

            // On failure, PortOutFailedCN is pushed and logged with the subscriber id, then a
            // MassRecoverableException is thrown. Its catch rethrows it, so the IVR status call
            // after this block is skipped.
            if (status != ErrorCode.successCN)
            {

                IlMessage msg = new IlMessage(MsgImpl.PortOutFailedCN);
                IlSession.getSession().getMessageStack().push(msg);

                AutoLaunchServicesImpl autoLaunchServicesImpl = AutoLaunchServicesImpl.createAutoLaunchServicesObj();
                autoLaunchServicesImpl.logMessage(msg.getMsgId(), msg.getMsgText(), subscriberId);

                Exception e = new Exception(msg.getMsgText());
                throw new MassRecoverableException(msg.getMsgText(), e);
            }

            // call to IVR for update subscriber status to be pending
            callIVRPortOut(subscriberId, outgoingOperatorType);
        }
        catch (MassRecoverableException e)
        {
            // The recoverable failure propagates to the caller after 3009 is pushed.
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
        catch (Exception e)
        {
            // All other exceptions, including the invalid-input one above, are not rethrown and
            // end in errorCN.
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return status;
    }

    /**
     * call to IVR for update subscriber status to be pending
     * 
     * @param subscriberID
     * @param outgoingOperatorType
     */
    protected void callIVRPortOut(String subscriberID, String outgoingOperatorType)
    {
        // Builds the IVR status change with action code CE and reason code "NPDEAC". The operator
        // type is added only when it is non-empty.
        ChangeSubscriberStatusRequest changeSubscriberStatusRequestParams = (ChangeSubscriberStatusRequest) Factory.create(ChangeSubscriberStatusRequest.class);
        changeSubscriberStatusRequestParams.setsubscriberIdentifier(subscriberID);
        changeSubscriberStatusRequestParams.setchangeStatusAction(ActionTypeTPImpl.CE.getCode());
        changeSubscriberStatusRequestParams.setreasonCode("NPDEAC");
        if (!Utils.isNullOrEmpty(outgoingOperatorType))
            changeSubscriberStatusRequestParams.setoutgoingOperatorType(outgoingOperatorType);

        // The context takes the session sales channel, which doPortOut set to the mass channel.
        // The IVR call's result is not inspected, and its third argument is null.
        Context context = getContextForPortOut();
        IVRServices.getInstance().changeSubscriberStatus(changeSubscriberStatusRequestParams, context, null);

    }

    /**
     * @param oaID
     * @param reason
     * @param cancelReasonText
     * @return the status of the cancellation
     * @throws FatalErrorDuringRequestHandlingException
     * @throws MassRecoverableException
     */
    protected ErrorCode cancelPendingOrderAction(String oaID, String reason, String cancelReasonText) throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        ErrorCode status = ErrorCode.successCN;

        try
        {
            // Delegates to UtilsPHD and returns its status. Any exception becomes errorCN with
            // 3009 pushed, so this method does not actually throw the declared exceptions from
            // that call.
            status = UtilsPHD.getInstance().runAutomaticCancelOA(oaID, reason, cancelReasonText);
        }

        catch (Exception e)
        {
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return status;
    }

    /**
     * @param iProduct
     * @return the status of the discontinuation
     * @throws MassRecoverableException
     * @throws FatalErrorDuringRequestHandlingException
     */
    protected ErrorCode discontinuePendingOrderAction(ApItem iProduct) throws FatalErrorDuringRequestHandlingException, MassRecoverableException
    {
        ErrorCode status = ErrorCode.successCN;

        List<CancelOAInfo> cancelOAInfo = new ArrayList<CancelOAInfo>();
        // Exactly one cancel entry is built, from the order action held by the given item.
        cancelOAInfo.add(CancelOAInfo.createByOrderAction(iProduct.getOrderActionVal(), true));

        OrderCancellationInput input = (OrderCancellationInput) Factory.create(OrderCancellationInput.class);
        input.setCancelOAInfos(cancelOAInfo);
        // Only order-action level cancellation is requested; the order, offer and group lists are
        // left null.
        input.setCancelOrderInfos(null);
        input.setCancelOfferInfos(null);
        input.setCancelOAGroupInfos(null);
        // The action is discontinued rather than cancelled, and its dependents are not cancelled
        // automatically.
        input.setAutocancelDependents(false);
        input.setDiscontinue(true);

        try
        {

            OrderCancellationOutput output = CancelOrderServices.getInstance().orderCancellation(input);
            // A call that returns without error still counts as failure if no cancelled order
            // actions come back, whether the result is null or empty.
            if (output.getCancelledOrderActions() == null || output.getCancelledOrderActions().isEmpty())
            {
                status = ErrorCode.errorCN;
            }
        }
        catch (Exception e)
        {
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return status;
    }

    /**
     * @return the context used for the port out IVR call
     */
    private Context getContextForPortOut()
    {
        // The sales channel is copied from the session, so the result depends on what the caller
        // set there before.
        Context ctx = (Context) Factory.create(Context.class);
        ctx.setsalesChannel(IlSession.getSession().getSalesChannel());
        // set ASM ticket on Session
        try
        {
            // A failure to set the ticket is only recorded as a message, and the context is still
            // built.
            OmsAifUtility.setAsmTicketOnSession(IlSession.getSession(), "MassOrdering");
        }
        catch (ApplicationSecurityException e1)
        {
            IlMessage msg = new IlMessage(3009, e1, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        String ticket = IlSession.getSession().getAsmTicket();
        // The token id is set only when the session holds a ticket. Otherwise the context goes out
        // without one.
        if (ticket != null)
        {
            ctx.settokenID(ticket);
        }

        return ctx;
    }

    /**
     * ResendNotifyESB is a method to trigger JOB to reenter failed activity.
     * 
     * @param istepInstId
     *            the step instance id
     * @return the status of the resend
     */
    public ErrorCode resendNotifyESB(String istepInstId)
    {

        // Resend the activity through the activity manager.
        return ActivityManager.getInstance().resendActivity(istepInstId, null);
    }

    // Resume Job.
    public ErrorCode retriggerAutoCeaseActivity(String istepInstId)
    {

        // Reenter the activity.
        return ActivityManager.getInstance().resendActivity(istepInstId, null);
    }

}

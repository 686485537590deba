package mellano.oms.phd.ics;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObjItem;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.api.ProcessingException;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APStatusTP.APStatus;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActionTypeTP.ActionType;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.ItemActionTP.ItemAction;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.infra.domains.dynamic.DescTextTP.DescText;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.ItemDetails;
import mellano.oms.osact.foundation.DisplayPendingOrder;
import mellano.oms.osmediation.ServiceReply;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.connector.XMLUtils;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.PHDInitializer;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;
import mellano.oms.phd.infra.domains.RequestStatusPHDTP;
import mellano.oms.phd.services.orderaction.HandlePendingOAInput;
import mellano.oms.phd.services.orderaction.HandlePendingOAOutput;
import mellano.oms.phd.services.orderaction.HandlePendingOAService;

import com.mellano.cih.services.assignedproduct.lib.HandleChangeStatusInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HandleChangeStatusPHD
{

	/**
	 * This is used as the ApContext user whenever this class switches an item to the default
	 * context.
	 */
	public static final String changeStatusCN = "ChangeStatus"; // Needed for ApContext
	/**
	 * A recoverable ICS reply contains this text in its reply data.
	 */
	private static final String ICSRetryCodeCN = "ICS_RequestRetry";
	/**
	 * Constant for DBLogText - To be overriden by derived class
	 */
	public static final String DBLogTextCN = "DBLogText";

	private static final Log _log = LogManagerFactory.get().find(
			HandleChangeStatusPHD.class);

	protected HandlePendingOAService mHandlePendingOAService;
	protected HandlePendingOAInput mHandlePendingOAInput;
	protected HandlePendingOAOutput mHandlePendingOAOutput;


	protected String mCustomerID = null;

	public String getmCustomerID()
	{
		return mCustomerID;
	}

	public void setmCustomerID(String iCustID)
	{
		mCustomerID = iCustID;
	}

	protected String mSubscriberID = null;

	public String getmSubscriberID()
	{
		return mSubscriberID;
	}

	public void setmSubscriberID(String iSubscriberID)
	{
		mSubscriberID = iSubscriberID;
	}
	
	protected ActionTypeTP.ActionType mCollectionAction = null;

	public ActionType getmCollectionAction()
	{
		return mCollectionAction;
	}

	public void setmCollectionAction(ActionType iCol_Action)
	{
		mCollectionAction = iCol_Action;
	}

	protected String mReqImpactLevel = null;

	public String getmReqImpactLevel()
	{
		return mReqImpactLevel;
	}

	public void setmReqImpactLevel(String iReqImpactLevel)
	{
			mReqImpactLevel = iReqImpactLevel;
	}
	
	protected String mItemImpactLevel = null;

	public String getmItemImpactLevel()
	{
		return mItemImpactLevel;
	}

	public void setmItemImpactLevel(String iImpactItemLevel)
	{
		// In component-level mode the given level is kept. Otherwise the configured default
		// replaces it.
		if ( PHDInitializer.getInstance().getmIsCompLevelMode() == Boolean.TRUE )
			mItemImpactLevel = iImpactItemLevel;
		else
			mItemImpactLevel = PHDInitializer.getInstance().getmDefImpactLevel();
	}

	protected String mReasonCode = null;

	public String getmReasonCode()
	{
		return mReasonCode;
	}

	public void setmReasonCode(String iReasonCode)
	{
		mReasonCode = iReasonCode;
	}

	protected Date mSRD = null;

	public Date getmSRD()
	{
		return mSRD;
	}

	public void setmSRD(Date iSRD)
	{
		mSRD = iSRD;
	}

	// The request id in the queue
	protected String mRequestID = null;

	protected String mGiftingIndicator;
	
	public String getmRequestID()
	{
		return mRequestID;
	}

	public void setmRequestID(String iRequestID)
	{
		mRequestID = iRequestID;
	}
	public String getmGiftingIndicator()
	{
		return mGiftingIndicator;
	}
	public void setmGiftingIndicator(String iGiftingIndicator)
	{
		mGiftingIndicator = iGiftingIndicator;
	}
	
	protected List<ApItem> mComponentsList = null;

	public List getmComponentsList()
	{
		return mComponentsList;
	}

	public void setmComponentsList(List iComponentsList)
	{
		mComponentsList = iComponentsList;
	}

	/**
	 * The list is created lazily, so adding works even when no list was set.
	 */
	public void addmComponentsList(ApItem iItem)   
	{
		if (mComponentsList == null)
			mComponentsList = new TypedList(ApItem.class);
		mComponentsList.add(iItem);
	}
	/**
	 * This is the number of fixed fields at the start of the operation input. Offer IDs start at
	 * this index.
	 */
	public int mMinOperInputLength = 8;
	public int getmMinOperInputLength(){
		return mMinOperInputLength;
	}
	public void setmMinOperInputLength(int iLength){
		mMinOperInputLength = iLength;
	}
	
	protected boolean mIsFullProdFlag = false;

	public boolean getmIsFullProdFlag()
	{
		return mIsFullProdFlag;
	}

	public void setmIsFullProdFlag(boolean isFull)
	{
		mIsFullProdFlag = isFull;
	}

	/**
	 * The keys and values are the same billing IDs. Matched IDs are removed as their price plans
	 * are found.
	 */
	protected Map<String, String> pricePlanHM = null;

	protected ApItem mMainComp = null;

	public ApItem getmMainComp()
	{
		return mMainComp;
	}

	public void setmMainComp(ApItem iMainComp)
	{
		mMainComp = iMainComp;
	}

	
	/**
	 * This is filled by walkOnTree and is reset per call of isFullSuspendWithOfferInstAndImpLevel.
	 */
	ListSet additionalItems = null;

	public ActionType getmColActionResume()
	{
		return ActionTypePHDTP.CR;
	}

	public ActionType getmColActionSuspend()
	{
		return ActionTypePHDTP.SC;
	}

	public ActionType getmColActionCease()
	{
		return ActionTypePHDTP.CL;
	}

	public ActionType getmColActionChange()
	{
		return ActionTypePHDTP.HC;
	}

	public static HandleChangeStatusPHD createHandleChangeStatusObj()
	{
		HandleChangeStatusPHD handleChangeStatusObj = (HandleChangeStatusPHD) Factory.CreateAnon(HandleChangeStatusPHD.class);
		return handleChangeStatusObj;
	}

	/**
	 * Registers a change status request in AutoLaunch.
	 * The operation input is a ';' separated list of customer ID, subscriber ID, action, impact level, reason,
	 * SRD, request ID, customer paying indicator and the offer instance IDs.
	 * 
	 * @param handleChangeStatusInput
	 * @return
	 */
	public ErrorCode registerToAutoLaunch(HandleChangeStatusInput handleChangeStatusInput)
	{
		// The request and its operation input are written in one transaction, which is committed
		// at the end.
		IlSession.startTransaction();

		FutureRequest futureRequest = null;
		StringBuilder operationInput = null;

		futureRequest = AutoLaunch.registerRequest(DateTime.getDate(), PHDConstants.msAutoLaunchOperationCodeHandleChangeStatusReqCN, "");

		if (futureRequest == null)
		{
			IlMessage msg = new IlMessage(24);
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.endTransaction(false);
			return ErrorCode.errorCN;
		}
		// The customer ID is kept as step instance ID so the pending requests of the customer can be found
		futureRequest.setStepInstanceId(handleChangeStatusInput.getCustomerIDX1());
	
			String requestID = futureRequest.getRequestId();
					
			if(null == requestID){
				IlMessage msg = new IlMessage(24);
				IlSession.getSession().getMessageStack().push(msg);
				IlSession.endTransaction(false);
				return ErrorCode.errorCN;
			}
		

		// The field order fixes the indexes initOperInput reads: 0 customer, 1 subscriber, 2
		// action, 3 impact level, 4 reason, 5 SRD, 6 request ID, 7 customer-paying indicator, then
		// one offer instance ID per field from index 8. For example, "C;S;A;2;R;<srd>;77;Y;B1;B2"
		// yields offers B1 and B2.
		operationInput = new StringBuilder(128);
		operationInput.append(handleChangeStatusInput.getCustomerIDX1());
		operationInput.append(";");
		operationInput.append(handleChangeStatusInput.getSubscriberIDX1());
		operationInput.append(";");
		operationInput.append(handleChangeStatusInput.getChangeStatusActionX1());
		operationInput.append(";");
		// A null impact level or reason still gets its separator, so the later fields keep their
		// positions.
		if(handleChangeStatusInput.getImpactLevelX1()!= null){
			operationInput.append(handleChangeStatusInput.getImpactLevelX1());
		}
		operationInput.append(";");
		if(handleChangeStatusInput.getReasonCodeX1()!= null){
			operationInput.append(handleChangeStatusInput.getReasonCodeX1());
		}
		operationInput.append(";");
		//SRD
		operationInput.append(handleChangeStatusInput.getSrdX1());
		operationInput.append(";");
		//requestID
		operationInput.append(requestID);
		operationInput.append(";");
		//CustomerPaying ?
		operationInput.append(handleChangeStatusInput.getIsCustomerPayingX1());

		String[] billOffers = handleChangeStatusInput.getOfferInstanceIDX1();
		if (null != billOffers)
		{
			for (int i = 0; i < billOffers.length; i++)
			{
				operationInput.append(";");
				operationInput.append(billOffers[i]);
			}
		}

		ErrorCode errorCode = futureRequest.setOperationInput(operationInput.toString());

		if (errorCode != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(24);
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.endTransaction(false);
			return ErrorCode.errorCN;
		}

		errorCode = futureRequest.setStepInstanceId(handleChangeStatusInput.getCustomerIDX1());
		if (errorCode != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(24);
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.endTransaction(false);
			return ErrorCode.errorCN;
		}

		// If the commit fails, a rollback is attempted and the commit's error code is returned.
		errorCode = IlSession.endTransaction(true);

		if (errorCode != ErrorCode.successCN)
		{
			IlSession.endTransaction(false);
			return errorCode;
		}

		return errorCode;
	}

	/**
	 * This is the main method which handle the AutoLaunch request
	 * @param iOperationInput
	 * @return
	 * @throws Exception 
	 */
	public static ErrorCode handleChangeStatusRequest(String iOperationInput) throws Exception
	{
		
			try 
			{
			// A new instance is made through the Factory for each request, so no field state
			// carries over between requests.
			return createHandleChangeStatusObj().handleChangeStatus(iOperationInput);
			} 
			catch (Exception e) 
			{
				IlMessage msg= new IlMessage(3009, e, true );
				IlSession.getSession().getMessageStack().push(msg);
			
				// The cause's message is preferred when there is one. The stack is flushed before
				// rethrowing, so the pushed messages are handled even though the exception
				// propagates.
				IlMessage dbMsg = new IlMessage(MsgImpl.CollectionRequestFailedToCreateOrderCN,(e.getCause()!=null)?e.getCause().getMessage():e.getMessage(), true );
				IlSession.getSession().getMessageStack().push(dbMsg);
				IlSession.getSession().getMESSAGE_STACKVal().flush();
				throw (e);
			}

		}
	


	
	


	public ErrorCode handleChangeStatus(String iOperationInput) throws Exception
	{

	
			try 
			{

			ErrorCodeHolder retStatusH = new ErrorCodeHolder();
			ErrorCode retErrCode = ErrorCode.successCN;
			ListHolder componenets = new ListHolder();
	

	
			// init operation input
			initOperInput(iOperationInput);

			// check validation of that request
			if (shouldHandleRequest(retStatusH) && retStatusH.value == ErrorCode.successCN)
			{
				// create components list that need to
				// send to ics
				retErrCode = createComponentsList(componenets);
				if (retErrCode != ErrorCode.successCN)
				{
					IlMessage msgError = new IlMessage(MsgPHD.faildToRetrieveCompForCustCN,getmCustomerID());
					IlMessage msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,msgError);
					msg.displayMsg();
					throw new Exception(msg.toString());	
				}
			} 
			else
			{
				if ( retStatusH.value != ErrorCode.successCN)
				{
					IlMessage msgError = getRequestDetailsForException(MsgPHD.internalErrorForCustomerCN,getmCustomerID());
					IlMessage msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,msgError);
					msg.displayMsg();
					throw new Exception(msg.toString());	
				}
				else
				{
					IlMessage msgError = getRequestDetailsForException(MsgPHD.prevRequestForCustExistsCN,getmCustomerID());
					IlMessage msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,msgError);
					msg.displayMsg();
					throw new Exception(msg.toString());	
				}
				
			}
			BooleanHolder isToHoldRequest = new BooleanHolder();
			BooleanHolder isToRejectRequest = new BooleanHolder();
			// The pending order actions are handled in a transaction of their own. "Hold" ends
			// with success without running ICS. "Reject" throws so the request is not retried as
			// normal.
			retStatusH.value = handlePendingOA(isToHoldRequest,isToRejectRequest);
			if (retStatusH.value != ErrorCode.successCN)
			{
				IlMessage msg = new IlMessage(164);
				IlSession.getSession().getMessageStack().push(msg);
				throw new Exception(msg.toString());
			}
			if (isToHoldRequest.value == true)
			{
				List <String>params = new ArrayList<String>();
				params.add(getmRequestID());
				IlMessage msg = new IlMessage(MsgPHD.priorityRequestPutOnHoldCN,params);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.successCN;
			}
			
			if (isToRejectRequest.value)
			{
				List <String>params = new ArrayList<String>();
				params.add(getmRequestID());
				IlMessage msg = new IlMessage(MsgPHD.priorityRequestRejectedCN,params );
				IlSession.getSession().getMessageStack().push(msg );
				throw new FatalErrorDuringRequestHandlingException(msg.toString());
			}
			//After handling pending OA - we need to recreate the components list - as pending OA may canceled some components 
			getCompList();
			// The change set and the full-product flag are rebuilt with the main item reread,
			// because handling the pending order actions may have changed the product.
			if(createComponentsList(componenets) != ErrorCode.successCN){
				IlMessage msgError = new IlMessage(MsgPHD.faildToRetrieveCompForCustCN,getmCustomerID());
				IlMessage msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,msgError);
				msg.displayMsg();
				throw new Exception(msg.toString());	
			}
			
			// run all ics request
			retErrCode = generateAndRunICSRequest(componenets.value);
			if (retErrCode != ErrorCode.successCN)
			{
				IlMessage msg = new IlMessage(MsgPHD.changeStatusFail_ICSCN,getmCustomerID());
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			return ErrorCode.successCN;
		} 
			catch (Exception e) 
			{
				IlMessage msg= new IlMessage(3009, e, true );
				IlSession.getSession().getMessageStack().push(msg);
				throw (e);
			}

	}


	/**
	 * This method initialize the class parameters from the operation input
	 * @param iOperationInput
	 * 
	 */

	public void initOperInput(String iOperationInput) throws Exception
	{
	try 
	{
		
		// String.split drops trailing empty fields. An input whose last fields are empty therefore
		// comes back shorter and can fall below the minimum length.
		String[] inputParams = iOperationInput.split(";");
		// At least eight fields are needed because indexes 0 to 7 are read unconditionally.
		// Anything beyond that is treated as offer instance (billing) IDs.
		if (inputParams.length < getmMinOperInputLength())
		{
			IlMessage msg = new IlMessage(MsgPHD.invalidOperationInputCN,iOperationInput);
			IlSession.getSession().getMessageStack().push(msg);
			throw new Exception(msg.toString());
		}

		// The request ID is taken first so it is available to initDBLogRequestID and to the error
		// messages raised during the rest of the parsing.
		setmRequestID(inputParams[6]);
		initDBLogRequestID();
		// get customer ID and validate
		setmCustomerID(inputParams[0]);
		// get subscriber ID and validate


		setmSubscriberID(inputParams[1]);

		// get action and validate
		String oaType = inputParams[2];
		EncodedStringType.EncodedString orderAction = ActionTypeTP.def.findByExistingCode(oaType);
		if(orderAction == null || orderAction.equals("")){
			IlMessage msgError = new IlMessage(MsgPHD.actionTypeInvalidCN,oaType);
			IlMessage msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,msgError);
			msg.displayMsg();
			throw new Exception(msg.toString());	
		}
		setmCollectionAction((ActionType)ActionTypeTP.def.findByCode(oaType));

		// get impact level
		setmReqImpactLevel(inputParams[3]);

		// get reason
		setmReasonCode(inputParams[4]);

		// SRD to date format GuiFormat
		String srdDateStr = inputParams[5];
		// convert string to data
		setmSRD(DateTime.fromGuiTime(srdDateStr));

		// get request ID
		setmRequestID(inputParams[6]);


		// get gifting indicator
		setmGiftingIndicator(inputParams[7]);
		
		String billingID = null;
		// init price plan HashMap for price plan level request
		pricePlanHM = new HashMap<String, String>();

		// For a resume, the offer IDs are ignored. The price plan map stays empty, so getCompList
		// never filters by price plan.
		if (getmCollectionAction() != getmColActionResume())
		{
			for (int i = getmMinOperInputLength(); i < inputParams.length; i++)
			{
				billingID = inputParams[i];
				pricePlanHM.put(billingID, billingID);
			}
		}
		// The component list is reset before getCompList adds the dominant items of matched price
		// plans.
		mComponentsList = new TypedList(ApItem.class);
		getCompList();
		Map.Entry<String, String> billIDEntry;
		// getCompListByPricePlan removes every billing ID it matched, so each entry still here is
		// an offer ID the product did not match. Each one is reported with message 2000003.
		for (Iterator iter = pricePlanHM.entrySet().iterator(); iter.hasNext();)
		{
			billIDEntry = (Map.Entry<String,String>) iter.next();
			IlMessage msg = new IlMessage(MsgPHD.billingIDInvalidCN,billIDEntry.getValue());
			IlSession.getSession().getMessageStack().push(msg);
		}
			
		} 
		catch (Exception e) 
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
			msg.displayMsg();
			throw (e);
		}
		
	}

	/**
	 * This method init mComponentList , mMainComp
	 * from Ap 
	 * @throws Exception 
	 */
	public void getCompList() throws Exception
	{
	try 
	{
		Collection mainComp = ApItem.findBySubscriberIdState(getmSubscriberID(), APStateTP.AS);

		Iterator iter = null;

		if (mainComp == null || mainComp.isEmpty())
		{
			IlMessage msgError = new IlMessage(MsgPHD.invalidSubscIDCN,getmSubscriberID());
			IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException,msgError);
			msg.displayMsg();
			throw new Exception(msg.toString());	
		}

		iter = mainComp.iterator();

		while (iter.hasNext())
		{
			ApItem item = (ApItem) iter.next();
	
			ErrorCodeHolder statusH = new ErrorCodeHolder();
	
			// The version in effect at the end of the SRD day is used. The first subscriber item
			// whose effective version is not ceased becomes the main component. If every one is
			// ceased, the main component is left as it was.
			ApItem effectiveMainItem = ApController.getItemByDate(item.getAPIdVal(), DateTime.toEndOfDay(getmSRD()), statusH);
			if(null == effectiveMainItem.getStatus() ||	!(APStatusTP.CE.getCode().equals(effectiveMainItem.getStatus())))
	        {
					if (statusH.value != ErrorCode.successCN)
					{
						IlMessage msgError = new IlMessage(MsgPHD.invalidSubscIDCN,getmSubscriberID());
						IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException,msgError);
						msg.displayMsg();
						throw new Exception(msg.toString());
					}
					
					setmMainComp(effectiveMainItem);
			    	break;
			}
		}

		// Filtering by price plan runs only for non-resume actions, in component-level mode, and
		// when offer IDs were given. It runs under the default context with the ChangeStatus user,
		// and the original context is put back afterwards.
		if ((getmCollectionAction() != getmColActionResume()) && (PHDInitializer.getInstance().getmIsCompLevelMode() == Boolean.TRUE) && (!pricePlanHM.isEmpty()))
			{
			//In both level - component level will be done according to price plan ,if price plan enriched - active and suspend
			ApContext originalApContext = ApContext.getContext(getmMainComp());
			ApContext.setUser(changeStatusCN);
			ApContext newContext = ApContext.getDefaultContext();
			getmMainComp().setContext(newContext);
	
			getCompListByPricePlan(getmMainComp());

			ApContext.resetUser();
			getmMainComp().setContext(originalApContext);
			}
		
		} 
		catch (Exception e) 
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
			msg.displayMsg();
			throw (e);
		}
}

	public void getCompListByPricePlan(ApItem iItem) throws Exception
	{
	ApPricePlan pricePlan = null;

	ApItem comp = null;

	Iterator itr;

	ListSet pricePlans = null;

	ListSet pricePlansTmp = null;
	try 
	{
		pricePlans = EpiCollections.EMPTY_LISTSET;
		// Both active and suspended price plans are searched, so a suspended offer can still be
		// targeted.
		pricePlans = (ListSet) iItem.getAllPricePlans(APStatusTP.AC);
		pricePlansTmp = (ListSet) iItem.getAllPricePlans(APStatusTP.SU);
		pricePlans.addAll(pricePlansTmp);

		itr = pricePlans.iterator();

		while (itr.hasNext())
		{
			pricePlan = (ApPricePlan) itr.next();
			if (pricePlanHM.containsKey(pricePlan.getBillingIDVal()))
			{
				comp = pricePlan.getDominantItem();
				addmComponentsList(comp);
				
				// The matched billing ID is removed so that a second plan with the same ID does
				// not add another item. Whatever remains in the map is reported as unmatched by
				// initOperInput.
				pricePlanHM.remove(pricePlan.getBillingIDVal());
				continue;
			}
		}
		} 
		catch (Exception e) 
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
			msg.displayMsg();
			throw (e);
		}
		
	}



	/**
	 * This method determines if the change status request should be handled by this CIH instance, or it should be rejected
	 * It should return SUCCESS and true/false depending on a decison, or ERROR otherwise
	 * 
	 * 
	 * @param ioStatusH - SUCCESS / ERROR
	 * @return  true /false, doesn't make sense when status is not OK
	 */
	protected boolean shouldHandleRequest(ErrorCodeHolder ioStatusH)
	{
		try
		{
			List objList = new TypedList(Object.class);
			DataManager dm = DataManagerFactory.get();
			boolean retVal = false;
			// create temp object for condition
			FutureRequest example = (FutureRequest) dm.createTemporary(FutureRequest.class);
			example.setStepInstanceId(getmCustomerID());
			example.setOperationCode(PHDConstants.msAutoLaunchOperationCodeHandleChangeStatusReqCN);
				
			dm.queryByExample(example, objList);

			// The query is by customer ID (as step instance ID) and operation code CLREQ. Even
			// this request's own entry should be found, so an empty result is treated as an error,
			// not as "nothing pending".
			if (objList == null || objList.size() == 0)
			{
				_log.error("HandleChangeStatusPHD.shouldHandleRequest: objList is null");
				ioStatusH.value = ErrorCode.errorCN;
				return retVal;
			}

			Iterator itr;
			FutureRequest tempReq;
			String tmpSubscriber;
			Date tmpSrd;
			// The requested level falls back to the configured default when empty. The same rule
			// applies to each queued request at 776, so both sides compare as integers.
			int currentImpactLevel = getImpactLevelFromString(getmReqImpactLevel());
			int tempImpactLevel;

			itr = objList.iterator();

			while (itr.hasNext())
			{
				tempReq = (FutureRequest) itr.next();
				
				String[] tmpInputParams = tempReq.getOperationInput().split(";");
				tmpSubscriber = tmpInputParams[1];
				tmpSrd = DateTime.fromGuiTime(tmpInputParams[5]);
				tempImpactLevel = getImpactLevelFromString(tmpInputParams[3]);
				if(tmpSrd == null){
					// When the SRD field is not in GUI format, it is parsed in the layout
					// Date.toString() produces, for example "Mon Jan 01 00:00:00 GMT 2024".
					tmpSrd = DateTimeImpl.fromCustomTimeByPattern(tmpInputParams[5],"EEE MMM dd HH:mm:ss z yyyy");
				}
				
				
				// Another queued request is ignored when any of these hold: it is this same
				// request; it is in status CO, NA, DC or FA; its SRD is strictly later than ours;
				// it is for a different subscriber; or its impact level is not lower than ours.
				// Only a pending request for the same subscriber, with an SRD on or before ours
				// and a lower level, blocks this one. For example, ours at level 3 is blocked by a
				// pending level 2 request one day earlier, but not by a level 3 one.
				if ((getmRequestID().equals(tempReq.getRequestId())|| tempReq.getRequestStatus().equals(RequestStatusTP.CO.getCode())
						|| tempReq.getRequestStatus().equals(RequestStatusTP.NA.getCode()) || tempReq.getRequestStatus().equals(RequestStatusPHDTP.DC.getCode())
						|| tempReq.getRequestStatus().equals(RequestStatusTP.FA.getCode()))
						|| (!tmpSrd.before(getmSRD()) && !tmpSrd.equals(getmSRD()))	|| (tmpSubscriber == null || !tmpSubscriber.equals(getmSubscriberID())) || (tempImpactLevel >= currentImpactLevel))
					continue;

				_log.error("HandleChangeStatusPHD.shouldHandleRequest: Request (" + getmRequestID()
						+ ") cannot be handled because another request(" + tempReq.getRequestId()
						+ ") for the same subscriber with previous start date is pending");
				// A blocking request is reported as success with a false result, which means "not
				// now" rather than an error. The caller turns it into message 2000006.
				ioStatusH.value = ErrorCode.successCN;
				return retVal;
			}

			ioStatusH.value = ErrorCode.successCN;
			retVal = true;
			return retVal;
		} 
		catch (DataManagerException e) 
		{
			_log.error("HandleChangeStatusPHD.shouldHandleRequest: Caught DataManagerException, request cannot be handled");
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			ioStatusH.value = ErrorCode.errorCN;
			return false;
		}
		
		
	}



	/**
	 * This method create components list acording to subscriber state and number of component that need to suspend resume or cease
	 * @param oComponents
	 * @return
	 */

	public ErrorCode createComponentsList(ListHolder oComponents) 
	{
try 
	{
		ListSet oComps = new TypedListSet(ApItem.class);
		ListSet oSubscriber = new TypedListSet(ApItem.class);
	
			// The action decides which rule builds the list. A full-product result sends the
			// single main item, otherwise the collected components are sent.
			if (getmCollectionAction() == getmColActionSuspend())
			{
				if (isFullSuspend(oComps, oSubscriber) == true)
					oComponents.value = oSubscriber;
				else
					oComponents.value = oComps;
			}
			if (getmCollectionAction() == getmColActionResume())
			{
				if (isFullResume(oComps, oSubscriber) == true)
					oComponents.value = oSubscriber;
				else
					oComponents.value = oComps;
			}
			if (getmCollectionAction() == getmColActionCease())
			{
				if (isFullCease(oComps, oSubscriber) == true)
					oComponents.value = oSubscriber;
				else
					oComponents.value = oComps;
			}
		
			// An empty change set is an error (2000020), so no ICS request is built for it.
			if (oComponents.value.isEmpty())
			{
				IlMessage msgError = new IlMessage(MsgPHD.changeStatusReqInvalidCN,getmRequestID(), getMessageLogText());
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException,msgError);
				msg.displayMsg();
				return ErrorCode.errorCN;
			}
			else
				return ErrorCode.successCN;
				} 
			catch (Exception e) 
			{
				IlMessage msg= new IlMessage(3009, e, true );
				IlSession.getSession().getMessageStack().push(msg);
				msg = new IlMessage(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause(), true );
				msg.displayMsg();
				return ErrorCode.errorCN;
	
			}
	
		}

	/**
	 * This method decides if the request includes all subscriber components or not, accrding to request impact-level or offerInstanceID(s) 
	 * @param components
	 * @param subscriber
	 * @return - true / false
	 */

	public boolean isFullSuspend(List components, List subscriber) throws Exception
			{
		try {
			
			if (subscriber == null || components == null)
			{
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException, Integer.valueOf(MsgPHD.inputParamIsNullCN));
				msg.displayMsg();
				throw new Exception(msg.toString());
			}
			// No Filter - full suspend
			if (((getmReqImpactLevel() == null || getmReqImpactLevel().equals("")) && (getmComponentsList() == null || getmComponentsList().isEmpty())))
			{
				subscriber.add(getmMainComp());
				setmIsFullProdFlag(true);
				return mIsFullProdFlag;
			}
			// Work By Impact Level
			if (getmComponentsList() == null || getmComponentsList().isEmpty() )
				return isFullSuspendNoOfferInstID(components, subscriber);
	
	
			//Work by Components but no imact level to enrich just offeerInstanceId
			if (getmReqImpactLevel() == null || getmReqImpactLevel().equals(""))
				return isFullSuspendNoImpactLevel(components, subscriber);
	
			return isFullSuspendWithOfferInstAndImpLevel(components, subscriber);
		} 
		catch (Exception e) 
			{
				IlMessage msg= new IlMessage(3009, e, true );
				IlSession.getSession().getMessageStack().push(msg);
				msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
				msg.displayMsg();
				throw (e);
			}
	}



	/**
	 * This method decides if the request includes all subscriber components or not when no components list(of offerInstID)
	 * but there is ImpactLevel
	 * @param components
	 * @param subscriber
	 * @return
	 */

	public boolean isFullSuspendNoOfferInstID(List components, List subscriber) throws Exception
			{
		try {

			ListSet comps = null;
			Iterator iterator;
			ApItem currItem = null;
			String currImpactLevelSTR = null;

			if (subscriber == null || components == null)
			{
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException, Integer.valueOf(MsgPHD.inputParamIsNullCN));
				msg.displayMsg();
				throw new Exception(msg.toString());
			}

			ApContext originalApContext = ApContext.getContext(getmMainComp());
			ApContext.setUser(changeStatusCN);
			ApContext newContext = ApContext.getDefaultContext();
			getmMainComp().setContext(newContext);

			// The set is every active component plus the main one. Because the main item is in it
			// too, a main item that fails the level also makes the request partial.
			comps = getmMainComp().getAllComponents(APStatusTP.AC);
			comps.add(getmMainComp());
			ApContext.resetUser();
			getmMainComp().setContext(originalApContext);

			if (comps.isEmpty())
			{
				IlMessage msgError = new IlMessage(MsgPHD.failedToRetrieveCompCN,getmMainComp().getAPId());
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException,msgError);
				msg.displayMsg();
				throw new Exception(msg.toString());	
			}

			// first adding the Main Component to the subscriber list and assuming a full suspend;
			// any component that does not pass the impact level condition makes it a partial suspend
			subscriber.add(getmMainComp());
			setmIsFullProdFlag(true);
			iterator = comps.iterator();

			while (iterator.hasNext())
			{
	
					currItem = (ApItem) iterator.next();
					currImpactLevelSTR = getImpactLevelOfItem(currItem);
					
					// Matching items are collected even while the request might still turn out
					// full. In that case the caller uses the subscriber list and ignores these.
					if ((compareImpactLevel(getmReqImpactLevel(), currImpactLevelSTR) == true))
						components.add(currItem);
					else
						setmIsFullProdFlag(false);
			}

			if (getmIsFullProdFlag())
				return mIsFullProdFlag;

			ListSet compList = new TypedListSet(ApItem.class);
			if (isMainCompMandatory(components, compList, subscriber) == true)
			{
				setmIsFullProdFlag(true);
				return mIsFullProdFlag;
			}

			components.addAll(compList);

			return mIsFullProdFlag;
			} 
			catch (Exception e) 
				{
					IlMessage msg= new IlMessage(3009, e, true );
					IlSession.getSession().getMessageStack().push(msg);
					msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
					msg.displayMsg();
					throw (e);
				}
	}
		

	/**
	 * This method decides if the request includes the main componenet according to to the conditions :
	 * impactLevel and offerInstanceID
	 * @param components
	 * @param subscriber
	 * @return true
	 * @throws Exception 
	 */

	public boolean isFullSuspendWithOfferInstAndImpLevel(List components, List subscriber) throws Exception
			{
		try {

			ApItem item = null;
			String currImpactLevelSTR = null;
	
			setmIsFullProdFlag(false);
	
			if (subscriber == null || components == null)
			{
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException, Integer.valueOf(MsgPHD.inputParamIsNullCN));
				msg.displayMsg();
				throw new Exception(msg.toString());
			}
	
			for (int i = 0; i < getmComponentsList().size(); i++)
			{
				item = (ApItem) getmComponentsList().get(i);
	
				// Items that are ceased, suspended or not in AS state are reported with 2000009
				// and skipped.
				if (canBeSuspend(item) == false)
				{
					IlMessage msg = new IlMessage(MsgPHD.itemNotEligibleSuspendCN,item.getAPId());
					IlSession.getSession().getMessageStack().push(msg);
					continue;
				}
	
					// in both levels, if the main item is found to be included in the components list, we suspend the whole product
					// when no impact level is requested or the main item passes the impact level condition
					currImpactLevelSTR = getImpactLevelOfItem(item);
					// The main item among the selected ones makes the request full-product when no
					// level was requested or when the main item passes the level. Otherwise a
					// non-main item is kept only if it passes the level.
					if (item.isMain() && (getmReqImpactLevel() == null || (compareImpactLevel(getmReqImpactLevel(), currImpactLevelSTR) == true)))
					{
						subscriber.add(item);
						setmIsFullProdFlag(true);
						return mIsFullProdFlag;
					}
					else if (compareImpactLevel(getmReqImpactLevel(), currImpactLevelSTR) == true)
						components.add(item);
			}
		
			ListSet compList = new TypedListSet(ApItem.class);
			if (isMainCompMandatory(components, compList, subscriber))
			{
				setmIsFullProdFlag(true);
				return mIsFullProdFlag;
			}
	
			components.addAll(compList);
			// additionalItems is recreated on each call. walkOnTree fills it, and then only the
			// entries that pass the impact level filter are added to the components.
			additionalItems = new TypedListSet(ApItem.class);
			getAdditionalComponentsList();
			removeAdditionalCompsByImpactLevel();
			components.addAll(additionalItems);
	
			setmIsFullProdFlag(false);
			return mIsFullProdFlag;
		} 
		catch (Exception e) 
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
			msg.displayMsg();
			throw (e);
	}

	}	

	/**
	 * This method remove additional components according to their impact level
	 */

	public void removeAdditionalCompsByImpactLevel()
	{
	
			Iterator iter;
			String currImpactLevelSTR = null;
			ApItem currItem = null;
	
			ListSet newAdditionalItems = new TypedListSet(ApItem.class);
	
			iter = additionalItems.iterator();
			while (iter.hasNext())
			{
				currItem = (ApItem) iter.next();
	
				currImpactLevelSTR = getImpactLevelOfItem(currItem);
				if ((compareImpactLevel(getmReqImpactLevel(), currImpactLevelSTR) == true))
				{
					newAdditionalItems.add(currItem);
				}
			}
			additionalItems = newAdditionalItems;
		}

	/**
	 * This method fills the additional component list by walking on the tree of each component in the components list
	 */

	public void getAdditionalComponentsList()
	{
		Iterator iter = getmComponentsList().iterator();
		while (iter.hasNext())
		{
			ApItem comp = (ApItem) iter.next();
			walkOnTree(comp, false);
		}

	}

/**
 * This method recursively walks on the tree of a product and returns true if it finds a non main sub component with price plans,
 * else walks on the tree and adds the components to the additional items list
 * @param iComponent
 * @param checkComp
 * @return
 */

	public boolean walkOnTree(ApItem iComponent, boolean checkComp)
	{
		// This walks the subtree below a selected component. A non-main descendant that has price
		// plans makes the call return true. Its parent then stops walking its remaining children
		// and is not added itself. Non-main descendants without price plans go into
		// additionalItems. For example, X→Y→Z with no plans adds Z and then Y. If Z has plans,
		// neither is added.
		if (iComponent == null)
			return false;

		ApContext originalApContext = ApContext.getContext(iComponent);
		ApContext.setUser(changeStatusCN);
		ApContext newContext = ApContext.getDefaultContext();
		iComponent.setContext(newContext);

		List compPP = iComponent.getPricePlans();
		// The root call passes checkComp false, so the selected component itself is never returned
		// or added, only its descendants.
		if (!compPP.isEmpty() && !iComponent.isMain() && checkComp)
		{
			// Every return path restores the component's original context.
			ApContext.resetUser();
			iComponent.setContext(originalApContext);
			return true;
		}

		List subComponents = iComponent.getSubItems();

		Iterator itr = subComponents.iterator();
		while (itr.hasNext())
		{
			ApObjItem subComp = (ApObjItem) itr.next();
			// Each sub-item is taken in the version matching the temporary context, so the whole
			// walk reads one consistent set of versions.
			ApItem subItem = (ApItem) subComp.getVersionByContext(newContext);
			boolean flag = walkOnTree(subItem, true);
			if (flag)
			{
				ApContext.resetUser();
				iComponent.setContext(originalApContext);
				return false;
			}

		}

		if (!iComponent.isMain() && checkComp)
		{
			additionalItems.add(iComponent);
		}
		ApContext.resetUser();
		iComponent.setContext(originalApContext);
		return false;
	}
	/**
	 * This method checks if it's possible to suspend the main component
	 * @param components - Input list of items (will be filled with main component if needed)
	 * @param subscriber - Output parameter of a suspend compoent of the subcriber
	 * @return

	 */

	public boolean isFullSuspendNoImpactLevel(List components, List subscriber) throws Exception
			{
		try {

			ApItem item = null;
			if (subscriber == null || components == null)
			{
				IlMessage msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,MsgPHD.inputParamIsNullCN);
				msg.displayMsg();
				throw new Exception(msg.toString());
			}
	
			for (int i = 0; i < getmComponentsList().size(); i++)
			{
				item = (ApItem) getmComponentsList().get(i);
	
				if (item.isMain())
				{
					subscriber.add(item);
					setmIsFullProdFlag(true);
					return mIsFullProdFlag;
				}
	
				if (canBeSuspend(item))
				{
					components.add(item);
				}
			}
	
			ListSet compList = new TypedListSet(ApItem.class);
			if (isMainCompMandatory(components, compList, subscriber))
			{
				setmIsFullProdFlag(true);
				return mIsFullProdFlag;
			}
	
			components.addAll(compList);
	
			setmIsFullProdFlag(false);
	
			return mIsFullProdFlag;
		} 
		catch (Exception e) 
			{
				IlMessage msg= new IlMessage(3009, e, true );
				IlSession.getSession().getMessageStack().push(msg);
				msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
				msg.displayMsg();
				throw (e);
			}
	}

	/**
	 * This method get the impact level from Catalog Item of the ApItem by property ImpactLevel 
	 * @param item - Input param of ApItem
	 * @return string that represent the impact Level

	 */

	public String getImpactLevelOfItem(ApItem iItem)
	{
			boolean foundFlag = false;
			Iterator iter;
			iter = iItem.getCATALOG_ITEM().getDynBillPropsVal().iterator();
			String propertyName = null;
			while (iter.hasNext())
			{
				PcDynBillProp curProp = (PcDynBillProp) iter.next();
				propertyName = curProp.getPropertyNameVal();
				if (propertyName.equals(PHDConstants.atrImpactLevelCN))
				{
					// Outside component-level mode, the setter replaces the read value with the
					// configured default, so every item then has the same level.
					setmItemImpactLevel(curProp.getvalue());
					foundFlag = true;
					break;
				}
			}

			// An item whose catalog item has no ImpactLevel property gets the configured default.
			if (foundFlag == false)
				setmItemImpactLevel(PHDInitializer.getInstance().getmDefImpactLevel());

			return getmItemImpactLevel();
	}
	/**
	 * This method decides if it's possible to cease the whole subscriber
	 * or to get all the active components of the subscriber accrding tothe above conditions
	 * @param oComps
	 * @param oSubscriber
	 * @throws Exception 
	 */

	public boolean isFullCease(List oComps, List oSubscriber) throws Exception
			{
		try {
			
			ApItem comp = null;
	
			if (oSubscriber == null || oComps == null)
			{
				IlMessage msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,MsgPHD.inputParamIsNullCN);
				msg.displayMsg();
				throw new Exception(msg.toString());
			}
	
			// With no offer IDs, cease always applies to the whole product.
			if (getmComponentsList() == null || getmComponentsList().isEmpty())
			{
				oSubscriber.add(getmMainComp());
				setmIsFullProdFlag(true);
				return mIsFullProdFlag;
			}
	
			for (int i = 0; i < getmComponentsList().size(); i++)
			{
				comp = (ApItem) getmComponentsList().get(i);
	
				// Only AC or SU items whose version is in AS state can be ceased. Any other item
				// is reported with 2000010 and skipped.
				if ((comp.getItemStatusVal() != APStatusTP.AC && comp.getItemStatusVal() != APStatusTP.SU) || (comp.getVersionStateVal() != APStateTP.AS))
				{
					IlMessage msg = new IlMessage(MsgPHD.itemNotEligibleCeaseCN,comp.getAPId());
					IlSession.getSession().getMessageStack().push(msg);
					continue;
				}
	
				if (comp.isMain())
				{
					oSubscriber.add(comp);
					setmIsFullProdFlag(true);
					return mIsFullProdFlag;
				}
	
				oComps.add(comp);
			}
	
			List compList = new TypedList(Object.class);
			if (isMainCompMandatory(oComps, compList, oSubscriber))
			{
				setmIsFullProdFlag(true);
				return mIsFullProdFlag;
			}
	
			oComps.addAll(compList);
	
			setmIsFullProdFlag(false);
			return mIsFullProdFlag;
		} 
		catch (Exception e) 
			{
				IlMessage msg= new IlMessage(3009, e, true );
				IlSession.getSession().getMessageStack().push(msg);
				msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,	e.getMessage()+ e.getCause());
				msg.displayMsg();
				throw (e);
			}
	}

	/**
	 * This method decides if it is possible to resume the whole subscriber
	 * accrding to the above conditions / if it possible to resume
	 * a set of suspended components according to above rules  
	 * @param oComponents
	 * @param oSubscriber
	 * @return - false - if it is partial resume
	 * true - if it is full resume 
	 * @throws Exception 
	 */

	public boolean isFullResume(List oComponents, List oSubscriber) throws Exception
	{
		try {
			
			if (oSubscriber == null || oComponents == null)
				{
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException, Integer.valueOf(MsgPHD.inputParamIsNullCN));
				msg.displayMsg();
				throw new Exception(msg.toString());
				}

			// The main item being SU with sub-status SC means the whole product is resumed.
			// Otherwise only suspended components with sub-status SC are resumed.
			if (getmMainComp().getItemStatusVal() == APStatusTP.SU && getmMainComp().getItemSubStatusVal() == APSubStatusTPPHD.SC)
			{
				oSubscriber.add(getmMainComp());
				setmIsFullProdFlag(true);
				return mIsFullProdFlag;
			}

			ApContext originalApContext = ApContext.getContext(getmMainComp());
			ApContext.setUser(changeStatusCN);
			ApContext newContext = ApContext.getDefaultContext();
			getmMainComp().setContext(newContext);
			ListSet componentsList = getmMainComp().getAllComponents(APStatusTP.SU);
			ListSet suspendedComponents = new TypedListSet(ApItem.class);

			Iterator iter = componentsList.iterator();

			while (iter.hasNext())
			{
				ApItem item = (ApItem) iter.next();

				if (item.getItemStatusVal() == APStatusTP.SU && item.getItemSubStatusVal() == APSubStatusTPPHD.SC)
					suspendedComponents.add(item);
			}

			ApContext.resetUser();
			getmMainComp().setContext(originalApContext);

			oComponents.addAll(suspendedComponents);

			setmIsFullProdFlag(false);
			return mIsFullProdFlag;
		} 
		catch (Exception e) 
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,	e.getMessage()+ e.getCause());
			msg.displayMsg();
			throw (e);
		}
	}

	/**
	 * This method return the first parent of the comp instance that is mandatory
	 * (keep looking up the components tree till reaching the parent item 
	 * or until finding a component in the hierarchy which is not mandatory)
	 * @param comp
	 * @return
	 */

	public ApItem getMandatoryParentComp(ApItem comp)
	{
		if (comp == null)
			return null;

		if (comp.isMain())
			return comp;

		ApItem parentComp = comp;
		ApContext originalApContext = ApContext.getContext(comp);
		ApContext.setUser(changeStatusCN);
		ApContext newContext = ApContext.getDefaultContext();
		comp.setContext(newContext);

		// This climbs while the item is mandatory and not main. For example, C (mandatory) under B
		// (mandatory) under main A gives A. If B is optional, it gives B.
		while (!parentComp.isMain() && parentComp.isMandatory())
		{
			parentComp = parentComp.getParent();
		}
		ApContext.resetUser();
		comp.setContext(originalApContext);
		return parentComp;
	}

	/**
	 * This method checks if the mandatory parent of each comp in the components list is the main comp,
	 * otherwise adds the mandatory parent to the oCompList
	 * @param iComponents - list of components
	 * @param oCompList - output list (to be filled with the components and not needed to add)
	 * @param oSubscriber - output list - will be contain the subscriber product if necessary
	 * @return - true if full product, false otherwise
	 * @throws Exception 
	 */

	public boolean isMainCompMandatory(List iComponents, List oCompList, List oSubscriber) throws Exception
	{
		try {
		
			ApItem currComp = null;
			ApItem mandComp = null;
	
			if (oSubscriber == null || oCompList == null || iComponents == null)
			{
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException, Integer.valueOf(MsgPHD.inputParamIsNullCN));
				msg.displayMsg();
				throw new Exception(msg.toString());
			}
	
			for (Iterator iter = iComponents.iterator(); iter.hasNext();)
			{
				currComp = (ApItem) iter.next();
	
				// Find Mandatory Parent
				mandComp = getMandatoryParentComp(currComp);
	
				// If mandatory parent is equal to main comp we want to suspened all product and stop search for other
				// components
				if (mandComp.isMain())
				{
					oSubscriber.add(mandComp);
					return true;
				}
	
				// A non-main mandatory parent replaces the component in the change set. The caller
				// appends these parents to its own list.
				oCompList.add(mandComp);
			}
		} 
		catch (Exception e) 
			{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			msg = getRequestDetailsForException(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
			msg.displayMsg();
			throw (e);

			}
		return false;
	}

	/**
	 * This method gets pending Orderaction of mMainCompt and check if pending orders exists if yes notifies the CSR
	 * @return - error code (error if exists pending oa)
	 */


	public ErrorCode checkIfPendingOrderExist()
	{
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();

		ListSet pendingOrders = DisplayPendingOrder.factoryPendingOrders(getmMainComp().getAPId(), oStatusH);

		Iterator iter = pendingOrders.iterator();

		while (iter.hasNext())
		{
			DisplayPendingOrder pOrder = (DisplayPendingOrder) iter.next();

			OmOrderAction pendingOA = pOrder.getPendingOAVal();

			if (pendingOA.isActive())
			{
				notifyCSR(getmMainComp(), pendingOA.getId());
				return ErrorCode.errorCN;
			}
		}
		return ErrorCode.successCN;
	}

	/**
	 * This method checks that the request is valid Request
	 * @param iComponents
	 * @throws Exception 
	 */

	public void checkRequestIsValid(List iComponents) throws Exception

			{
		try {
			if (iComponents == null || iComponents.isEmpty())
			{
				IlMessage msgError = new IlMessage(MsgPHD.changeStatusReqInvalidCN,getmRequestID(), getMessageLogText());
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException,msgError);
				msg.displayMsg();
				throw new Exception(msg.toString());
			}
			
			// A full-product change set must be exactly one item, and that item must be the main
			// one.
			if (getmIsFullProdFlag() && iComponents.size() != 1)
			{
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException, Integer.valueOf(MsgPHD.icsInvokeInvalidCN));
				msg.displayMsg();
				throw new Exception(msg.toString());
			}
			
			if (getmIsFullProdFlag() && !((ApItem) iComponents.get(0)).isMain())
			{
				IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException, Integer.valueOf(MsgPHD.icsReqInvalidCN));
				msg.displayMsg();
				throw new Exception(msg.toString());
			}
			} 
			catch (Exception e) 
				{
					IlMessage msg= new IlMessage(3009, e, true );
					IlSession.getSession().getMessageStack().push(msg);
					msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
					msg.displayMsg();
					throw e;
				}
	}

	
	/**
	 * This method is performe ICS order on a give list of components
	 * @param iComponents
	 * @return
	 */

	public ErrorCode generateAndRunICSRequest(List iComponents)
	{
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		ErrorCode oStatus = null;
		
		try
		{
			checkRequestIsValid(iComponents);
	
			String strICSRequestXML = generateICSRequestXML(getmMainComp(), iComponents);
	
			oStatus = oStatusH.value;	
			ServiceReply icsReply = IcsServicesPHD.getInstance().runIcsRequest(strICSRequestXML);
			if (icsReply.m_errorType.equals("SUCCESS"))
			{
					return ErrorCode.successCN;
			}
			else
			{
				// A reply is recoverable when its data contains ICS_RequestRetry. Either way a
				// failure notification is sent. The warning or fatal choice only decides whether
				// the fatal message is shown, and the code returned follows the notification
				// result.
				if (isRecoverableError(icsReply))
				{
					oStatus = ErrorCode.warningCN;
				}
				else
				{
					oStatus = ErrorCode.fatalCN;
					IlMessage msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException," Collection failed to process"+
																	"ICS request" + getMessageLogText() );
					msg.displayMsg();
				}
				oStatus = notifyICSProcessFailure(getmMainComp(), icsReply.m_errorMessage);
				if(oStatus != ErrorCode.successCN)
				{
					IlMessage msg = new IlMessage(MsgPHD.failedToNotifyCSRCN,getmMainComp().getAPId());
					IlSession.getSession().getMessageStack().push(msg);
					throw new Exception(msg.toString());
				}
			}
		} 
		catch (Exception e) 
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			msg = new IlMessage(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
			msg.displayMsg();
			return ErrorCode.errorCN;
		}
	return ErrorCode.successCN;	
	}

	/**
	 * This method generates the ICS request XML inorder to execute the ICS Service
	 * @param iProduct
	 * @param iComponents
	 * @return generated ICS request string
	 * @throws Exception 
	 */

	public String generateICSRequestXML(ApItem iProduct, List iComponents) throws Exception
	{
		ErrorCodeHolder errCodeH = new ErrorCodeHolder();
		String strICSRequestXML;
		List listIcsParameters = new TypedList(String.class);
		String action = getmCollectionAction().toString();
		// The product tree is built while the collection action still holds the requested value.
		// fillIcsParameters below switches it to HC for a partial request, and after that the
		// per-component action and status lookups would return null.
		DynamicProduct dynProd = buildDynProduct(iProduct, iComponents);
		String strProductXML = IcsServicesPHD.getInstance().productToXml(dynProd, errCodeH);
		if (errCodeH.value != ErrorCode.successCN)
		{
			IlMessage msgError = new IlMessage(MsgPHD.failedConvertProdToXML,iProduct.getAPId());
			IlMessage msg = getRequestDetailsForException(MsgPHD.CollectionFailedInPreValidationException,msgError);
			msg.displayMsg();
			throw new Exception(msg.toString());
		}
		if (getmIsFullProdFlag() == false)
		{
			action = getmColActionChange().toString();
		}
			// The parameter order is validation file, customer ID, action, reason, SRD, reception
			// date, product XML. It must match the "%s" order of the template chosen below.
			fillIcsParameters(listIcsParameters, strProductXML);
		// A full-product request uses the template of the requested action. A partial one uses the
		// HC template.
		IcsTemplatePHD icsTemplate = (IcsTemplatePHD) IcsTemplatePHD.find(action);
		strICSRequestXML = IcsServicesPHD.getInstance().populateParametersInTemplate(icsTemplate.getmIcsTemplate(),listIcsParameters);
		return strICSRequestXML;
	}

	/**
	 * This method create Component List for ICS
	 * @param componentList
	 * @param iComponents
	 * @return
	 */

	public TypedCollection createComponentListForICS(TypedCollection componentList, List iComponents, String parentAction)
	{
		// This copies the component tree and returns null for an empty level. A selected component
		// gets the change action and status only under a parent whose action is NONE. Its own
		// action is passed down, so its sub-items stay unchanged.
		if (componentList == null || componentList.isEmpty())
			return null;
		String action = null;
		String status = null;
		TypedCollection compList = new TypedList(Component.class);
		Iterator iter = componentList.iterator();
		while (iter.hasNext())
		{
			Component comp = (Component) iter.next();
			Component newComp = new Component();
			newComp.setavailableQuantity(comp.getavailableQuantity());
			newComp.setassigned(comp.getassigned());
			newComp.setinstanceId(comp.getinstanceId());
			String apId = comp.getAPID();
			newComp.setAPID(apId);
			newComp.setaction(ItemActionTP.NONE.getCode());
			newComp.setbulkIndicator(comp.getbulkIndicator());
			newComp.setserviceID(comp.getserviceID());
			newComp.setbulkIndicator(comp.getbulkIndicator());
			newComp.setrelationID(comp.getrelationID());

			newComp.setItemDetails(comp.getItemDetails());
			boolean foundFlag = false;
			String componentID = null;
			Iterator comp_iter = iComponents.iterator();

			while (comp_iter.hasNext())
			{
				ApItem component = (ApItem) comp_iter.next();
				componentID = component.getAPId();
				if (componentID.equals(apId))
				{
					foundFlag = true;
					break;
				}
			}

			// the component is in the ComponentsList so the state of the component should be changed
			if (foundFlag)
			{
				// set the relevant action to change status
				action = getRelevantActionForChange();
				if (action != null)
				{
					if (parentAction == ItemActionTP.NONE.getCode())
						newComp.setaction(getRelevantActionForChange());
				}
				// set the relevant new status code and description unless the action is cease
				if (getmCollectionAction() != getmColActionCease())
				{
					if (parentAction == ItemActionTP.NONE.getCode())
					{
						ItemDetails itemDetails = newComp.getItemDetails();
						status = getRelevantStatusCodeForChange();
						if (status != null)
						{
							itemDetails.setItemStatusCode(status);
						}
						status = getRelevantStatusDecodeForChange();
						if (status != null)
							itemDetails.setItemStatus(status);
						newComp.setItemDetails(itemDetails);
					}
				}
			}
			// recursive call for the sub-items

			newComp.setComponent(createComponentListForICS(comp.getComponent(), iComponents, newComp.getaction()));
			compList.add(newComp);
		}

		return compList;
	}
		
	/**
	 * This method bild a product according to the relevant components from components list
	 * @param iProduct
	 * @param iComponents
	 * @return
	 * @throws ProcessingException
	 */

	public DynamicProduct buildDynProduct(ApItem iProduct, List iComponents) throws ProcessingException
	{
	try
	{
		Context context = new Context();
		String salesChannel = IlSession.getSession().getSalesChannel();
		String lng = IlSession.getSession().getlanguageCode().getCode();
		context.setsalesChannel(salesChannel);
		context.setlanguage(lng);
	
		// The product is read as of the current date, not as of the SRD.
		Date versionDate = TimeManagerFactory.get().getCurrentDate();
		GetProductByDateRequest prodRequest = new GetProductByDateRequest();
		prodRequest.setretrieveActionsAsInt(1);
		prodRequest.setdateAsDate(versionDate);
		prodRequest.setapId(iProduct.getAPId());
	
		GetProductByDateResponse res;
		// The product read runs outside the current transaction. The transaction is resumed in
		// finally so it is not left suspended if the read throws.
		Transaction.suspend();
		
		try
		{
			res = ProductConfigurationServices.getProductByDate(prodRequest, context);
		}
		
		finally
		{
			Transaction.resume();
		}
		
		DynamicProduct dynProd = res.getDynamicProduct();
		
		DynamicProduct reqDynProd = new DynamicProduct();
		
		reqDynProd.setAPID(dynProd.getAPID());
		reqDynProd.setorderActionID(dynProd.getorderActionID());
		reqDynProd.setcustomerID(dynProd.getcustomerID());
		reqDynProd.setparentId(dynProd.getparentId());
		reqDynProd.setserviceID(dynProd.getserviceID());
		reqDynProd.setversionID(dynProd.getversionID());
		reqDynProd.setrelationID(dynProd.getrelationID());
		reqDynProd.setaction(ItemActionTP.NONE.getCode());
		reqDynProd.setItemDetails(dynProd.getItemDetails());
		// A full-product request carries no components. A partial one carries the whole component
		// tree, where only the selected components get a new action and status.
		if (getmIsFullProdFlag() == false)
		{
			reqDynProd.setComponent(createComponentListForICS(dynProd.getComponent(), iComponents, reqDynProd.getaction()));
		}
		
		return reqDynProd;
	}
	catch (ProcessingException e) {
		IlMessage msg= new IlMessage(3009, e, true );
		IlSession.getSession().getMessageStack().push(msg);
		msg = new IlMessage(	MsgPHD.CollectionFailedInPreValidationException,e.getMessage()+ e.getCause());
		msg.displayMsg();
		throw (e);
		
		}
	}
	
	/**
	 * This method fills the relevatn parameters needed for ICS request into an ICS List
	 * @param ioListIcsParameters
	 * @param iProductXML
	 * @throws Exception
	 */


	public void fillIcsParameters(List <String>ioListIcsParameters, String iProductXML) throws Exception
	{
		String defReason;
		String action = getmCollectionAction().toString();
		defReason = getmReasonCode();

		ioListIcsParameters.add(IlConnectorBase.getvalidationFileName());
		// mCusomterID
		ioListIcsParameters.add(getmCustomerID());

		// action
		if (getmIsFullProdFlag() == false)
		{
			action = getmColActionChange().toString();
			// This overwrites the collection action, not just the parameter. Everything that runs
			// later sees HC for a partial request, including the default reason lookup below and
			// the action name in a failure notification.
			setmCollectionAction(getmColActionChange());
		}
		
		// action
			ioListIcsParameters.add(action);

		// An empty reason is replaced by the default reason of the action as it stands now, which
		// is HC for a partial request. If there is no default reason, message 2000018 is raised.
		if (defReason == null || defReason.equals(""))
			defReason = getDefaultActionReasonID(getmCollectionAction());
		// defaultReason
		if (defReason != null)
			ioListIcsParameters.add(defReason);
		else
		{
			IlMessage msgError = new IlMessage(MsgPHD.defReasonCodeNotDefined,getmCollectionAction().toString());
			IlMessage msg = new IlMessage(MsgPHD.CollectionFailedInPreValidationException,msgError);
			IlSession.getSession().getMessageStack().push(msg);
			throw new Exception(msg.toString());
		}
		
		// defineSRD
			ioListIcsParameters.add(defineSRD());

		// defineReceptionDate
			ioListIcsParameters.add(defineReceptionDate());

		// productXML
		ioListIcsParameters.add(iProductXML);
	}
	/**
	 * This method decide according to current date and srd what would be the srd string that will be used in the ICS request' param 
	 * @return

	 */
	public String defineSRD()
	{
		if (getmSRD() == null || getmSRD().equals(""))
		{
			// A missing SRD is replaced by the current date and stored, so later steps see the
			// same value.
			setmSRD(TimeManagerFactory.get().getCurrentDate());
		}
		return IcsServicesPHD.getInstance().dateFormat(getmSRD());
	}
	/**
	 * This method decide according to current date and srd what would be the RequestReceptionDate srting that will be used in the ICS request' param 
	 * @return

	 */
	public String defineReceptionDate()
	{

		Date recpDat = TimeManagerFactory.get().getCurrentDate();

		// if requested SRD is in the past the recpDatContext should be set to SRD
		if (getmSRD().before(recpDat))
			return IcsServicesPHD.getInstance().dateFormat(getmSRD());
		// if requested SRD is in the futur the recpDatContext should be set tor current date
		return IcsServicesPHD.getInstance().dateFormat(recpDat);

	}
	/**
	 * This method return the Action's reason dafault value from the OmOrderactionReason
	 * @param iActionType

	 */
	public String getDefaultActionReasonID(ActionType iActionType)
	{
		String retReason = null;

		// The first reason marked as default is used. The result is null when there is none.
		List reasonList = OmorderActionReason.getReasons(iActionType);
		Iterator iter = reasonList.iterator();
		while (iter.hasNext())
		{
			OmorderActionReason curReason = (OmorderActionReason) iter.next();
			if (curReason.isDefault())
			{
				return curReason.getOrderActionReasonId();
			}
		}
		return retReason;
		}
		
	/**
	 * This method return the relevant  ACTION (Gift Specific Action) for Change (CHG) . 
	 @return

	 */
	public String getRelevantActionForChange()
	{
			// Suspend and resume both map to UP, and cease maps to RM. Any other action, including
			// HC, yields null.
			ItemAction action = null;

			if (getmCollectionAction() == getmColActionSuspend())
				action = ItemActionTP.UP;

			if (getmCollectionAction() == getmColActionCease())
				action = ItemActionTP.RM;

			if (getmCollectionAction() == getmColActionResume())
				action = ItemActionTP.UP;

			if (action != null)
				return action.toString();

			return null;
		}
	/**
	 * This method return the relevant STATUS code for apItem according to collection action.
	 * This is the Gift specific status: AC / SU 
	 @return
	 */
	public String getRelevantStatusCodeForChange()
	{
		// Only suspend (SU) and resume (AC) set a new status. Cease and HC return null.
		APStatus stat = null;

		if (getmCollectionAction() == getmColActionSuspend())
			stat = APStatusTP.SU;

		if (getmCollectionAction() == getmColActionResume())
			stat = APStatusTP.AC;
			
		if (stat != null)
			return stat.toString();

		return null;
	}
	
	/**
	 * This method return the corresponding STATUS decode value (Name) for an apItem, according to denomination collection action
	 * This is the Gift specific status: AC / SU
	 @return

	 */
	public String getRelevantStatusDecodeForChange()
	{
		if (getmCollectionAction() == getmColActionSuspend())
			return APStatusTP.SU.getDecode(IlSession.getSession().getLocale());

		if (getmCollectionAction() == getmColActionResume())
			return APStatusTP.AC.getDecode(IlSession.getSession().getLocale());

		return null;
	}

	/**
	 * This method decide if the ics reply is recoverable or not
	 * @param iIcsReply
	 * @return true means its recoverable
	 */

	public boolean isRecoverableError(ServiceReply iIcsReply)
	{
		if (iIcsReply.m_replyDataObject == null)
			return false;

		String replyData = iIcsReply.m_replyDataObject.toString();
		// The retry marker is searched for anywhere in the reply data's string form.
		if (replyData != null && !replyData.equals("") && replyData.indexOf(ICSRetryCodeCN) != -1)
			return true;

		return false;
	}
	
	/**
	 * This method builds the message with key 2000012 from the action, product name+id, current date and iReason
	 * and sends it as a notification.
	 * @param iProduct
	 * @param iReason

	 */


	public ErrorCode notifyICSProcessFailure(ApItem iProduct, String iReason)
	{
	String[] msgParams = new String[4];
	String msgText = "";
		if (iProduct == null)
			return ErrorCode.errorCN;

		msgParams[0] = ApController.getDecodeByValidValue(getmCollectionAction());
		msgParams[1] = new StringBuffer(iProduct.getProductName()).append(" ").append(iProduct.getserviceId()).toString();

		try
		{
			msgParams[2] = IcsServicesPHD.getInstance().dateFormat(DateTime.getDate());
		}
		catch( Exception e )
		{
			// If the formatted date cannot be produced, the raw Date text is used so the
			// notification is still sent.
			msgParams[2] = DateTime.getDate().toString();
		}

		msgParams[3] = iReason;
		IlMessage msg = new IlMessage(MsgPHD.collectionIcsFailureNotificationCN,msgParams, true );
		// The text is localized with the JVM default locale, which may differ from the session
		// locale.
		msgText = msg.localize(Locale.getDefault());
		return handleNotification(msgText);
	}

/**
 * This method builds the message with key 2000013 from the Collection action decode, product name+id, current date and
 * the order action and sends it as a notification.
  * @param iProduct
  * @param iOrderAction
  * @return
 */

	public ErrorCode notifyCSR(ApItem iProduct, String iOrderAction)
	{
	
	String[] msgParams = new String[4];
	String msgText = "";
		if (iProduct == null)
			return ErrorCode.errorCN;

		msgParams[0] = ApController.getDecodeByValidValue(getmCollectionAction());
		msgParams[1] = new StringBuffer(iProduct.getProductName()).append(" ").append(iProduct.getserviceId()).toString();

		try
		{
			msgParams[2] = IcsServicesPHD.getInstance().dateFormat(DateTime.getDate());
		}
		catch( Exception e )
		{
			msgParams[2] = DateTime.getDate().toString();
		}

		msgParams[3] = iOrderAction;
		IlMessage msg = new IlMessage(MsgPHD.pendingOrderNotificationCN,msgParams, true );
		msgText = msg.localize(Locale.getDefault());
		return handleNotification(msgText);
	}

	
	/**
	 * Return the collection Team for a notification
	 * return team's handler from the PHD configuration
	 * 
	 * @param oTeam_H
	 * @return (ErrorCode )Success/Error
	 */
	public ErrorCode getTeamForNotification(StringHolder oTeam_H)
	{
		ErrorCode errorCode = ErrorCode.successCN;
		try
		{
			oTeam_H.value = PHDInitializer.getCollectionHandlerTeam();
			return errorCode;
		}
		catch (Exception e)
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
	
	/**
	 * Return the collection role for a notification
	 * 
	 * return roles's handler from the PHD configuration
	 * @param oRole_H
	 * @return (ErrorCode )Success/Error
	 */
	public ErrorCode getRoleForNotification(StringHolder oRole_H)
	{
		ErrorCode errorCode = ErrorCode.successCN;
		try
		{
			oRole_H.value = PHDInitializer.getCollectionHandlerRole();
			return errorCode;
		}
		catch (Exception e)
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
	/**
	 * Return a default team for notification if the collection handler team is null
	 * 
	 * @param oTeam_H
	 * @return (ErrorCode)
	 */
	public ErrorCode getDefaultTeamForNotification(StringHolder oTeam_H)
	{
		ErrorCode errorCode = ErrorCode.successCN;
		try
		{
			oTeam_H.value = IcsController.getOrganizationOwnerId();
			return errorCode;
		}
		catch (Exception e)
		{
			IlMessage msg= new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Handle notification to send to Collection Team or role send
	 * from notifyICSProcessFailure and notifyCSR.
	 * @param i_msgText
	 * @return (ErrorCode)Success/Error
	 */



	public ErrorCode handleNotification(String i_msgText)
	{
	ErrorCode errorCode = null;
	DescText notifText = null;
	DescText notifName = null;
	String teamId = null;
	StringHolder teamHolder = new StringHolder(teamId);
	String roleId = null;
	StringHolder roleHolder = new StringHolder(roleId);

	// get team from configuration for notification
	errorCode = getTeamForNotification(teamHolder);
	if (errorCode != ErrorCode.successCN)
		return ErrorCode.errorCN;
	teamId = teamHolder.value;

	// get role from configuration for notification
	errorCode = getRoleForNotification(roleHolder);
	if (errorCode != ErrorCode.successCN)
		return ErrorCode.errorCN;
	roleId = roleHolder.value;

	// if team from configuration is null
	if (teamId == null)
	{
		errorCode = getDefaultTeamForNotification(teamHolder);
		if (errorCode != ErrorCode.successCN)
			return ErrorCode.errorCN;
		teamId = teamHolder.value;
	}
	// The notification text is looked up as a DescText by decode or by code under the default
	// locale.
	notifText = (DescText) DescTextTP.def.findByDecodeOrCode(Locale.getDefault(), i_msgText);
	notifName = DescTextTP.NOTIFICATION_DISP_NAME_manualNotification;
	// create notification from OMS to workflow
	return OmsActivityLayer.getInstance().createNotification(null, getmCustomerID(), roleId, teamId, null, null, notifText, notifName, null);
	}

	/**
	 * This method compares the requested impact level with the impact level of an item
	 * @param reqImpactLevel
	 * @param currItemImpactLevel
	 * @return true if the item's impact level is not greater than the requested one
	 */


	public boolean compareImpactLevel(String reqImpactLevel, String currItemImpactLevel)
	{

		// missing or N/A impact levels never match
		if ((reqImpactLevel == null) || (currItemImpactLevel == null))
			return false;
		
		// An NA or N/A on either side never matches, so such an item is always left out of
		// impact-level filtering.
		if (currItemImpactLevel.equals("NA") || currItemImpactLevel.equals("N/A") || reqImpactLevel.equals("NA") || reqImpactLevel.equals("N/A"))
			return false;

		// An item matches when its level is numerically not above the requested level. For
		// example, requested "3" matches item "2" and item "3", but not item "5". Equal strings
		// return true without parsing, and differing non-numeric values throw
		// NumberFormatException.
		if (!(reqImpactLevel.equals(currItemImpactLevel)) && (Integer.parseInt(reqImpactLevel) < Integer.parseInt(currItemImpactLevel)))
			return false;
			
		return true;
	}

	/**
	 * This method return true if a given component can be sent to ICS for a change status, i.e. the component is neither ceased
	 * nor suspended and its version is in active state
	 * @param currItem
	 * @return true if can be suspend
	 */

	public boolean canBeSuspend(ApItem currItem)
	{
		// component should be at Active state + it's status not Ceased or Suspended
		if (currItem.getItemStatusVal() != APStatusTP.CE && currItem.getItemStatusVal() != APStatusTP.SU && currItem.getVersionStateVal() == APStateTP.AS)
			return true;
		else
			return false;
	}

	/**
	 * This method returns log messge, to be overriden by derived class
	 * @return log message
	 */

	public String getMessageLogText()
	{
		// This text is appended to several error messages. The base class contributes none.
		return "";
	}

	/**
	 * Initialize mDatabaseLog request Id - currently not implemented
	 * 
	 */
public void initDBLogRequestID()
{
	
}
/**
 * This only builds the message. Callers decide whether to display or push it.
 */
public IlMessage getRequestDetailsForException(int msgId, Object param) throws Exception
{
	IlMessage msg = new IlMessage(msgId,param);
	return msg;
}
/**
 * Function to handle pendingOA
 * Kept protected in order to use the same code for handling pendingOA both here and in derived classes
 * @return
 */
protected ErrorCode handlePendingOA(BooleanHolder isToHoldRequest,BooleanHolder isToRejectRequest)
{
	if (_log.canLogDebug())
		_log.debug("===> Enter HandleChangeStatusPHD::handlePendingOA");
	ErrorCode retCode = ErrorCode.successCN;
	IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
	try 
	{
	retCode = IlSession.startTransaction();
	if(retCode != ErrorCode.successCN)
	{
		IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));
		retCode = ErrorCode.errorCN;
	}
	else
	{
	boolean isToCommitTransaction = true;
	try
	{
		isToHoldRequest.value = false;
		isToRejectRequest.value = false;
		mHandlePendingOAService = (HandlePendingOAService) Factory.CreateAnon(HandlePendingOAService.class);
		mHandlePendingOAInput = (HandlePendingOAInput) Factory.CreateAnon(HandlePendingOAInput.class);
		mHandlePendingOAService.setHandlePendingOAInput(mHandlePendingOAInput);
		StringBuilder actionTypeForService = new StringBuilder();
			// The service action type is "<code>_CLREQ". The code is the requested action's code
			// for a full-product request, and HC's code otherwise.
			if (getmIsFullProdFlag())
			{
				actionTypeForService.append(getmCollectionAction().getCode());
			}
			else
			{
				actionTypeForService.append(getmColActionChange().getCode());
			}

			actionTypeForService.append("_");
			actionTypeForService.append("CLREQ");
			
			
		mHandlePendingOAInput.setCurrentOaActionType(actionTypeForService.toString());
		mHandlePendingOAInput.setAutoLaunchRequestID(getmRequestID());
		mHandlePendingOAInput.setCurrentOaDueDate(DateTime.toEndOfDay(getmSRD()));
		mHandlePendingOAInput.setCurrentOaReasonID(getmReasonCode());
		mHandlePendingOAInput.setCurrentOaSalesChannel(getSalesChannelForRequest());
		mHandlePendingOAInput.setProduct(getmMainComp());
		mHandlePendingOAInput.setToPerformAutoAction(true);
		preHandlePendingOA();
		retCode = mHandlePendingOAService.execute();
		mHandlePendingOAOutput = mHandlePendingOAService.getHandlePendingOAOutput();
		postHandlePendingOA();
		if (retCode == ErrorCode.successCN)
		{
			if(mHandlePendingOAOutput.isToHoldRequest())
			{
				isToHoldRequest.value = true;
				isToCommitTransaction = true;
			}
			if (mHandlePendingOAOutput.isToRejectRequest())
			{
				isToRejectRequest.value = true;
				// Reject rolls back whatever the service did. If both hold and reject are set,
				// reject wins and the transaction is rolled back.
				isToCommitTransaction = false;
			}
		}

	}
	catch (Exception e) 
	{
		IlMessage msg= new IlMessage(3009, e, true );
		IlSession.getSession().getMessageStack().push(msg);
		isToCommitTransaction = false;
		retCode = ErrorCode.errorCN;
	}
		finally
		{
			// This always ends the transaction. A failure here turns the result into errorCN even
			// when the service succeeded.
			ErrorCode status = IlSession.endTransaction(isToCommitTransaction);
			if (status != ErrorCode.successCN)
			{
				IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(44));
				retCode = ErrorCode.errorCN;
			}
		}
	}
	}
	finally
	{
		// This restores the session that was current before the swap at entry, on every path.
		ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
	}
	if (_log.canLogDebug())
		_log.debug("===> Enter HandleChangeStatusPHD::handlePendingOA");
	return retCode;
}

/**
 * This method populate the context from the input and retrieve the salesChannel from this
 * @return String of salesChannel
 */
protected String getSalesChannelForRequest()
{
	String validationFile = IlConnectorBase.getcontextValidationFileName();
	// The CONTEXT template's one placeholder is filled with the context validation file name. If
	// the result has no sales channel, the ICS controller's context sales channel is used.
	IcsTemplatePHD	contextTemplate = (IcsTemplatePHD) IcsTemplatePHD.find(PHDConstants.msIcsContextTemplateNameCN);
	String conTemplate = contextTemplate.getmIcsTemplate();
	List<String> contextParamList = Collections.singletonList(validationFile);
	conTemplate = populateParametersInTemplate(conTemplate, contextParamList);
	XMLUtils xmlUtils = XMLUtils.getInstance();
	Context ctx = xmlUtils.xmlToContextObj(conTemplate);
	String salesChannel = ctx.getsalesChannel();
	if (salesChannel == null)
	{
		salesChannel = IcsController.controller.getICS_ContextSalesChannel();
	}
	
	return salesChannel;
}
/**
 * This method populate the parameters in the given template
 * 
 * @param iIcsTemplate
 * @param iIcsParameters
 * @return
 */
public String populateParametersInTemplate(String iIcsTemplate, List iIcsParameters)
{
	
	String oIcsTemplate = iIcsTemplate;
	String param = null;
	Iterator iter = iIcsParameters.iterator();
	while (iter.hasNext())
	{
		param = (String) iter.next();
		// Placeholders are filled strictly left to right. Each parameter replaces the first "%s"
		// still left in the template, so the list order must match the placeholder order. For
		// example, "a %s b %s" with ["x", "y"] gives "a x b y". The parameter is escaped first
		// because replaceFirst treats '\' and '$' in the replacement as special.
		oIcsTemplate = oIcsTemplate.replaceFirst("%s", quoteReplacement(param));
	}

	return oIcsTemplate;
}
/**
 * Escapes backslash and dollar so a value passed as a regex replacement is inserted literally. For
 * example, "p$1\q" becomes "p\$1\\q". A string with neither character is returned as it is, with
 * no copy.
 */
public String quoteReplacement(String s) {
    if ((s.indexOf('\\') == -1) && (s.indexOf('$') == -1))
    	return s;
    StringBuffer sb = new StringBuffer();
    for (int i=0; i<s.length(); i++) {
    	char c = s.charAt(i);
    	if (c == '\\') {
    		sb.append('\\');
    		sb.append('\\');
    	}
    	else if (c == '$') {
    		sb.append('\\');
    		sb.append('$');
        }
    	else {
    		sb.append(c);
    	}
    }
    return sb.toString();
}
/**
 * To be overriden by derived classes.
 * Direction logic to perform before invoking HandlePendingOAService
 */
protected void preHandlePendingOA()
{
}
/**
 * To be overriden by derived classes.
 * Direction logic to perform after invoking HandlePendingOAService
 */
protected void postHandlePendingOA()
{
}

/**
 * Converts the impactLevelString to numeric impact level
 * The default ImpactLevel is returned only in case of Empty or null input string;
 * a malformed value results in a NumberFormatException
 * 
 * @param impactLevelString
 * @return
 */
    protected int getImpactLevelFromString(String impactLevelString)
    {
    	// A null or empty string gives the configured default. Any other value must parse as an
    	// integer.
    	int impactLevel;
    	if (null!=impactLevelString && !impactLevelString.isEmpty())
    		impactLevel = Integer.parseInt(impactLevelString);
    	else
    		impactLevel = Integer.parseInt(PHDInitializer.getInstance().getmDefImpactLevel());
    	return impactLevel;
    }
}

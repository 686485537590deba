/*
 * Processes one mass order request. The input string names a request and its population rows, and
 * initAttributes loads them, with the mass header and details, into fields that every later step
 * reads, so it must run first. Once shouldHandleRequest confirms that no earlier unfinished MASS
 * request shares the same step, the header's action type picks a handler. That handler builds one
 * ICS request for the customer, with one order action per population row, from product
 * configurations returned by the product services. Rows that cannot be built are marked REJECTED
 * at once in their own transaction, and handleResponse then writes HANDLED or REJECTED with a
 * reason on the rest. Change requests rebuild the component and price plan tree from the details'
 * component lists, adding, updating or removing items as each entry's action code says.
 */
package mellano.oms.cust.massrequest;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.DateHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.OaStateTransition;
import mellano.oms.apcore.rule_services.builders.NewProductTreeConfigurationBuilder;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.apcore.rule_services.om.ProductTreeServices;
import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.api.IcsInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.FutureRequestHolder;
import mellano.oms.cust.infra.domains.MassPopulationUpdateTP;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.OmsSessionData;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APStatusTP.APStatus;
import mellano.oms.infra.domains.APSubStatusTP.APSubStatus;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActionTypeTP.ActionType;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.ItemActionTP.ItemAction;
import mellano.oms.infra.domains.PayingPurposeTP;
import mellano.oms.infra.domains.PaymentCategoryTP;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.CatalogItem;
import mellano.oms.omsinterface.CeaseRequest;
import mellano.oms.omsinterface.CeaseResponse;
import mellano.oms.omsinterface.ChangeRequest;
import mellano.oms.omsinterface.ChangeResponse;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.IcsBaseResponse;
import mellano.oms.omsinterface.ItemDetails;
import mellano.oms.omsinterface.ItemProperty;
import mellano.oms.omsinterface.OfferRequest;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.Product;
import mellano.oms.omsinterface.ProductRequest;
import mellano.oms.omsinterface.ProductResult;
import mellano.oms.omsinterface.ProvideOfferRequest;
import mellano.oms.omsinterface.ProvideOfferResponse;
import mellano.oms.omsinterface.Reject;
import mellano.oms.omsinterface.ResumeRequest;
import mellano.oms.omsinterface.ResumeResponse;
import mellano.oms.omsinterface.SuspendRequest;
import mellano.oms.omsinterface.SuspendResponse;
import mellano.oms.pc.ChargeRelation;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Instances come from Factory.CreateAnon in getInstance and hold the state of one mass request
 * from initAttributes to the end of handling; the protected hooks such as checkRequestValidation
 * can be overridden by subclasses.
 */
public abstract class HandleMassOperation extends IlEntity implements Persistent, NonTransactional {
	public static final String atch$HandleMassOperation$PrimaryKey = "ObjName";
	protected static final Log log = LogManagerFactory.get().find(HandleMassOperation.class);
	
	/**
	 * Loaded by initAttributes from the request id; its step instance id becomes
	 * mMassOrderActionID, and shouldHandleRequest compares its request id and start date with
	 * sibling requests.
	 */
	protected FutureRequest mCurrentRequest;
	/**
	 * Step instance id of the current request; keys the header and details lookups and the query
	 * for sibling MASS requests.
	 */
	protected String mMassOrderActionID;
	/**
	 * First ";" field of the input string; used in messages and debug logs.
	 */
	protected String mRequestID;
	/**
	 * Remaining ";" fields of the input string, each parsed later as a Long population row id.
	 */
	protected String mPopulationIDs[];
			
	/**
	 * Supplies the action type code and the service required date that createOA normalizes.
	 */
	protected MassRequestHeader mMassRequestHeader;
	/**
	 * Supplies the offer id, the three component lists, the shared attribute list and the reason
	 * code and text for every order action.
	 */
	protected MassRequestDetails mMassRequestDetails;
	/**
	 * Rows handled in this call; every status write goes to these objects, and handleStatus walks
	 * all of them.
	 */
	protected List<MassRequestPopulation> mMassRequestPopulations;	
	
	/**
	 * Taken from the first loaded population row; every ICS request built here is sent for this
	 * one customer.
	 */
	protected String mCustomerID;
	
	protected boolean mIsChildAdded;

	/**
	 * On any creation failure the exception is pushed as message 3009 on the session message stack
	 * and null is returned instead of an instance.
	 */
	public static HandleMassOperation getInstance(){
	    try {
		 return ((HandleMassOperation)Factory.CreateAnon(HandleMassOperation.class));
	    } catch(Exception e) {
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
	    }
	    return null;
	}
	
	/**
	 * Static entry point; an exception from handling is pushed on the message stack again here and
	 * rethrown to the caller.
	 */
	public static ErrorCode handleMassOperaionRequest(String iOperationInput) throws Exception{
	    
	    try {
		return getInstance().handleMassOperaion(iOperationInput);
	    } catch(Exception e) {
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
		throw e;
	    }
	}
	
	
	/**
	 * Returns successCN without an ICS call when the input rows cannot be loaded or
	 * checkRequestValidation fails, throws when another request comes first or the sibling query
	 * fails, and otherwise returns the selected handler's code. For the TPDPortingRequest code no
	 * branch runs, so the ec cleared below is returned as null.
	 */
	public ErrorCode handleMassOperaion(String iOperationInput) throws Exception {
	    
	    try {
		ErrorCodeHolder retStatusH = new ErrorCodeHolder();
		// Fills every instance field; later handlers rely on the header, details, rows and
		// customer id set here.
		ErrorCode ec = initAttributes(iOperationInput);
				
		// Rows are written only when some were loaded before the failure; they get REJECTED with
		// the wrongMassData text, yet the method still returns successCN.
		if(ec == ErrorCode.errorCN) {	
			IlMessage msg = new IlMessage(MsgImpl.wrongMassDataCN, mRequestID);
			IlSession.getSession().getMessageStack().push(msg);	
			if(mMassRequestPopulations!=null && !mMassRequestPopulations.isEmpty()){
				handleStatus(ec, msg.getMsgText());
			}
			return ErrorCode.successCN;
		}
		
		// Two outcomes leave here by exception: a non-success status means the sibling query
		// failed, while success with false means an earlier unfinished MASS request exists for the
		// same step. The exception is caught below, pushed again and rethrown.
		if (!shouldHandleRequest(retStatusH) || retStatusH.value !=ErrorCode.successCN) {
			if (retStatusH.value !=ErrorCode.successCN) {
				IlMessage msg = new IlMessage(MsgImpl.massInternalErrorForCustomerCN, mCustomerID);
				IlSession.getSession().getMessageStack().push(msg);
				throw new Exception(msg.toString());
			}
			IlMessage msg = new IlMessage(MsgImpl.prevMassRequestForCustExistsCN, mCustomerID);
			IlSession.getSession().getMessageStack().push(msg);
			throw new Exception(msg.toString());
		}

		ec = null;
		// get the parameters from the scalable object
		String oaActionTypeDecode = mMassRequestHeader.getREQUEST_ACTION_TYPE();
		// The code is mapped to an ActionType constant, which the branches below compare by
		// identity.
		ActionType oaActionType = (ActionType) (ActionTypeTP.def.findByCode(oaActionTypeDecode));
		
		// In this class the check always returns successCN; an override that returns errorCN ends
		// handling with successCN and sends no ICS request.
		ec = checkRequestValidation(oaActionType);		
		if(ec == ErrorCode.errorCN) {
			return ErrorCode.successCN;
		}
		
		// Handle MassProvideOffer request type
		if (OaNameGroup.getInstance().isPureProvideOA(oaActionType)) {
			ec = handleMassProvideOfferRequest();
		}
		// Handle MassChange request type
		else if (oaActionType == ActionTypeTP.CH) {
			ec = handleMassChangeRequest();
		}
		// Handle MassSuspend request type
		else if (oaActionType == ActionTypeTP.SU) {
			ec = handleMassSuspendRequest();
		}
		// Handle MassResume request type
		else if (oaActionType == ActionTypeTP.RS) {
			ec = handleMassResumeRequest();
		}
		// Handle MassCease request type
		else if (OaNameGroup.getInstance().isPureCeaseOA(oaActionType)) {
			ec = handleMassCeaseRequest();
		}
		// Not implemented - all other request types except TPDPorting, which is left unhandled
		else if (!"TPDPortingRequest".equals(oaActionTypeDecode)) {
			ec = handleMassAddtionaActionsRequest();
		}

		return ec;
	    } catch(Exception e) {
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
		throw e;
	    }		
	}
	
	/**
	 * Each row contributes a product carrying only its identity, with action NONE. A row whose
	 * product cannot be fetched, or whose item state does not allow CE, is rejected in its own
	 * transaction and left out. One CeaseRequest holding all remaining rows is then sent even if
	 * none remain, and handleResponse writes the result to every row; rows already REJECTED keep
	 * that status because handleStatusSingleRow skips them.
	 */
	protected ErrorCode handleMassCeaseRequest() throws ProcessingException {
		DynamicProduct dynamicProduct = null;
		
		CeaseRequest ceaseRequest = new CeaseRequest();
		
		Iterator<MassRequestPopulation> iterator = mMassRequestPopulations.iterator();
		while (iterator.hasNext()) {
			MassRequestPopulation massRequestPopulation = iterator.next();
			
			// A ProcessingException from here, raised for connection or security failures, aborts
			// the loop and the whole request; other fetch failures give null.
			dynamicProduct = createEffeteDynamicProduct(massRequestPopulation);

			if (dynamicProduct == null) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Cannot create Dynamic Product", true);
				continue;
			}
			
			// Checked against the item's current status and sub-status through OaStateTransition,
			// see itemValidForChange.
			if (!itemValidForChange(dynamicProduct.getAPID(), ActionTypeTP.CE)) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Product is invalid for the change.", true);
				continue;
			}
			
			OrderActionRequest orderActionRequest = new OrderActionRequest();
			Product product = new Product();
			product.setDynamicProduct(dynamicProduct);
			
			orderActionRequest.setProduct(product);			
			OrderAction orderAction = new OrderAction();
			// Sets the normalized service required date and the details' reason code and text on
			// the order action.
			createOA(orderAction, massRequestPopulation);
			orderActionRequest.setOrderAction(orderAction);
			
			ceaseRequest.addOrderActionRequest(orderActionRequest);
		}

		Customer customer = new Customer();
		customer.setID(mCustomerID);
		ceaseRequest.setCustomer(customer);

		// The ICS context is built by IcsController under the interface name "Cease".
		IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
		CeaseResponse response = ifc.cease(ceaseRequest, generateContextForMassICS("Cease"));
		// Also decides the status of every row that was not already rejected.
		ErrorCode ec = handleResponse(response);
		return ec;
	}

	/**
	 * The header's service required date passes through checkAndUpdateSRD first: a missing date,
	 * or one earlier than now, becomes the end of the current day, while a later date is kept. If
	 * the check fails, the row is rejected in its own transaction and the order action keeps no
	 * date or reason.
	 */
	protected void createOA(OrderAction iOrderAction, MassRequestPopulation iMassRequestPopulation) {
		StringHolder reason = new StringHolder();
		DateHolder srdH = new DateHolder(mMassRequestHeader.getSERVICE_REQUIRED_DATE());
		ErrorCode er = checkAndUpdateSRD(srdH, reason);
		if (er != ErrorCode.successCN) {
			handleStatusSingleRow(iMassRequestPopulation, er, reason.value, true);
			return;
		}
		iOrderAction.setserviceRequiredDateAsDate(srdH.value);
		iOrderAction.setreason(mMassRequestDetails.getREASON_CODE());
		iOrderAction.setreasonText(mMassRequestDetails.getREASON_TEXT());
	}

	/**
	 * Same flow as handleMassCeaseRequest: rows whose product cannot be fetched or whose item
	 * state does not allow SU are rejected and skipped, and one SuspendRequest with the ICS
	 * context "Suspend" carries all other rows.
	 */
	protected ErrorCode handleMassSuspendRequest() throws ProcessingException {
		DynamicProduct dynamicProduct = null;
		
		SuspendRequest suspendRequest = new SuspendRequest();
		Iterator<MassRequestPopulation> iterator = mMassRequestPopulations.iterator();
		while (iterator.hasNext()) {
			MassRequestPopulation massRequestPopulation = iterator.next();
			
			dynamicProduct = createEffeteDynamicProduct(massRequestPopulation);
			
			if (dynamicProduct == null) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Cannot create Dynamic Product", true);
				continue;
			}
			
			if (!itemValidForChange(dynamicProduct.getAPID(), ActionTypeTP.SU)) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Product is invalid for the suspend.", true);
				continue;
			}
			
			OrderActionRequest orderActionRequest = new OrderActionRequest();
			Product product = new Product();
			product.setDynamicProduct(dynamicProduct);
			
			orderActionRequest.setProduct(product);			
			OrderAction orderAction = new OrderAction();
			createOA(orderAction, massRequestPopulation);
			orderActionRequest.setOrderAction(orderAction);
			
			suspendRequest.addOrderActionRequest(orderActionRequest);
		}
		
		Customer customer = new Customer();
		customer.setID(mCustomerID);
		suspendRequest.setCustomer(customer);

		IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
		SuspendResponse response = ifc.suspend(suspendRequest, generateContextForMassICS("Suspend"));
		ErrorCode ec = handleResponse(response);
		return ec;		
	}
	
	/**
	 * Same flow as handleMassCeaseRequest with the RS action check and the ICS context "Resume";
	 * all rows that pass go into one ResumeRequest.
	 */
	protected ErrorCode handleMassResumeRequest() throws ProcessingException {
		DynamicProduct dynamicProduct = null;		
		ResumeRequest resumeRequest = new ResumeRequest();
		Iterator<MassRequestPopulation> iterator = mMassRequestPopulations.iterator();
		while (iterator.hasNext()) {
			MassRequestPopulation massRequestPopulation = iterator.next();
			
			dynamicProduct = createEffeteDynamicProduct(massRequestPopulation);
			
			if (dynamicProduct == null) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Cannot create Dynamic Product", true);
				continue;
			}
			
			if (!itemValidForChange(dynamicProduct.getAPID(), ActionTypeTP.RS)) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Product is invalid for the resume.", true);
				continue;
			}
			
			OrderActionRequest orderActionRequest = new OrderActionRequest();
			Product product = new Product();
			product.setDynamicProduct(dynamicProduct);
			
			orderActionRequest.setProduct(product);			
			OrderAction orderAction = new OrderAction();
			createOA(orderAction, massRequestPopulation);
			orderActionRequest.setOrderAction(orderAction);
			
			resumeRequest.addOrderActionRequest(orderActionRequest);
		}
		
		Customer customer = new Customer();
		customer.setID(mCustomerID);
		resumeRequest.setCustomer(customer);

		IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
		ResumeResponse response = ifc.resume(resumeRequest,	generateContextForMassICS("Resume"));
		ErrorCode ec = handleResponse(response);
		return ec;		
	}	
	/**
	 * Runs in one transaction, which is started here and always ended in finally, and writes the
	 * outcome to every row through handleStatus. A null response or a null reject list rejects all
	 * rows with a fixed text. A response holding an order or at least one order action marks all
	 * rows HANDLED and returns successCN. Otherwise the reject descriptions become the reason. An
	 * errDataManager reject turns the returned code into warningCN, although the rows are still
	 * rejected.
	 */
	protected ErrorCode handleResponse(IcsBaseResponse iResponse) {
		try {
			IlSession.startTransaction();

			ErrorCode ec = ErrorCode.errorCN;
			StringHolder reason = new StringHolder("");
			boolean isRecoverableError = false;

			if (iResponse == null) {
				handleStatus(ec, "No Response from ICS");
				return ec;
			}

			// Either an order or a non-empty order action list counts as success, whatever rejects
			// the response also holds.
			if ((iResponse.getOrder()) != null || (iResponse.getOrderAction() != null && !iResponse.getOrderAction().isEmpty())) {
				handleStatus(ErrorCode.successCN, null);
				return ErrorCode.successCN;
			}

			TypedCollection rejects = iResponse.getReject();

			if (rejects == null) {
				handleStatus(ec, "No Reasons for failure");
				return ec;
			}

			// An empty reject list skips this loop, so the rows are rejected with the empty reason
			// "", which handleStatusSingleRow keeps since it replaces only null.
			if (!rejects.isEmpty()) {
				Iterator itrator = rejects.iterator();
				while (itrator.hasNext()) {
					Reject reject = (Reject) itrator.next();
					// Each description is followed by one space; rejects with descriptions "A" and
					// "B" give the reason "A B ".
					reason.value += reject.getrejectDescription() + " ";
					// Only this reject code marks the failure as recoverable.
					if ("errDataManager".equals(reject.getrejectCode())) {
						isRecoverableError = true;
					}
				}
			}

			// Rows are written as REJECTED before ec may change to warningCN, so a recoverable
			// failure also leaves them REJECTED.
			handleStatus(ec, reason.value);

			// If error is recoverable, return WARN status. If error is not
			// recoverable, return ERROR status
			if (isRecoverableError) {
				ec = ErrorCode.warningCN;
			}
			return ec;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		} finally {
			IlSession.endTransaction(true);
		}
	}
	
	/**
	 * Passes shouldOpenTransaction false for each row, so the updates belong to whatever
	 * transaction the caller has open, such as the one in handleResponse.
	 */
	protected void handleStatus(ErrorCode iErrorCode, String iMsg) {
		Iterator<MassRequestPopulation> iterator = mMassRequestPopulations.iterator();
		while (iterator.hasNext()) {
			MassRequestPopulation massRequestPopulation = iterator.next();
			handleStatusSingleRow(massRequestPopulation, iErrorCode, iMsg, false);
		}
	}
	
	/**
	 * First rejection wins: a row already REJECTED is never changed. successCN sets HANDLED and
	 * errorCN sets REJECTED, while any other code, such as warningCN, keeps the status and only
	 * replaces the reason. The reason is always overwritten, so success clears it with null, and
	 * an error without a message gets "Cannot Generate ICS".
	 */
	protected void handleStatusSingleRow(MassRequestPopulation iMassRequestPopulation, ErrorCode iErrorCode, String iMsg, boolean shouldOpenTransaction) {
		try {
			// Opened only on request, for callers that update a single row outside
			// handleResponse's transaction.
			if (shouldOpenTransaction) {
				IlSession.startTransaction();
			}

			// If AP is already rejected, do not change anything
			if (MassPopulationUpdateTP.REJECTED.getCode().equals(iMassRequestPopulation.getREQUEST_STATUS())) {
				// The finally block below still ends the transaction opened above.
				return;
			}

			if (iErrorCode == ErrorCode.successCN) {
				iMassRequestPopulation.setREQUEST_STATUS(MassPopulationUpdateTP.HANDLED.getCode());
			}
			else if (iErrorCode == ErrorCode.errorCN) {
				iMassRequestPopulation.setREQUEST_STATUS(MassPopulationUpdateTP.REJECTED.getCode());
			}

			if (iErrorCode == ErrorCode.errorCN && iMsg == null) {
				iMsg = "Cannot Generate ICS";
			}

			iMassRequestPopulation.setREJECT_REASON(iMsg);
		}
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return;
		}finally {
			if (shouldOpenTransaction) {
				IlSession.endTransaction(true);
			}
		}		
	}

	/**
	 * Delegates to the ICS controller, which builds the context named by iInterfaceName.
	 */
	protected Context generateContextForMassICS(String iInterfaceName) {
		return IcsController.controller.generateContextForICS(iInterfaceName);
	}
	
	/**
	 * Fetches the row's product as configured at the current date, using the session's sales
	 * channel and language and retrieveActions set to 1. Exceptions whose message contains
	 * "ClientConnection" or "Security" are rethrown as ProcessingException and abort the whole
	 * mass handling; any other failure is logged and pushed as message 3009, and null is returned,
	 * so callers reject just that row.
	 */
	protected DynamicProduct createDynamicProduct(MassRequestPopulation iMassRequestPopulation) throws ProcessingException {
		try {
			Context context = new Context();
			String salesChannel = IlSession.getSession().getSalesChannel();
			String languag = IlSession.getSession().getlanguageCode().getCode();		
			context.setsalesChannel(salesChannel);
			context.setlanguage(languag);		
			GetProductByDateRequest prodRequest = new GetProductByDateRequest();
			Date versionDate = mellano.epi.util.TimeManagerFactory.get().getCurrentDate();
			prodRequest.setretrieveActionsAsInt(1);
			prodRequest.setdateAsDate(versionDate);		
			prodRequest.setapId(iMassRequestPopulation.getAPID());

			GetProductByDateResponse res = ProductConfigurationServices.getProductByDate(prodRequest, context);
			return res.getDynamicProduct();
		}	
		    catch(Exception e)  {
			String origMsg= e.getMessage();
			if((origMsg!=null) && (origMsg.contains("ClientConnection") || origMsg.contains("Security"))){
				throw new ProcessingException(e);
			}
			// in case we had any problem in getting dynamic product for auto launch request, return null;
			log.debug("HandleMassOperation: Cannot create Dynamic product for Auto Launch request: " + mRequestID);
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		   }		   
	}
	
	/**
	 * Fetches the product again through createDynamicProduct and copies into a new DynamicProduct
	 * only its identity fields and item details, with action NONE. Components, price plans and
	 * item properties are not carried over, so cease, suspend and resume requests name the product
	 * without describing changes to its tree.
	 */
	protected DynamicProduct createEffeteDynamicProduct(MassRequestPopulation iMassRequestPopulation) throws ProcessingException {
		DynamicProduct dynamicProduct = createDynamicProduct(iMassRequestPopulation);
		if (dynamicProduct == null) {
			return null;
		}		
		DynamicProduct reqDynProd = new DynamicProduct();

		reqDynProd.setAPID(dynamicProduct.getAPID());
		reqDynProd.setorderActionID(dynamicProduct.getorderActionID());
		reqDynProd.setcustomerID(dynamicProduct.getcustomerID());
		reqDynProd.setparentId(dynamicProduct.getparentId());
		reqDynProd.setserviceID(dynamicProduct.getserviceID());
		reqDynProd.setversionID(dynamicProduct.getversionID());
		reqDynProd.setrelationID(dynamicProduct.getrelationID());
		reqDynProd.setaction(ItemActionTP.NONE.getCode());
		reqDynProd.setItemDetails(dynamicProduct.getItemDetails());

		return reqDynProd;
}	

	
	/**
	 * Hook for subclasses; in this class every action type passes.
	 */
	protected ErrorCode checkRequestValidation(ActionType iActionType) {
		return ErrorCode.successCN;
	}
	
	/**
	 * Same flow as handleMassCeaseRequest with the CH action check and the ICS context "Change",
	 * except that each row's product comes from createDynamicProductForChange and so carries the
	 * component and price plan changes listed in the details.
	 */
	protected ErrorCode handleMassChangeRequest() throws ProcessingException {
		DynamicProduct dynamicProduct = null;		
		ChangeRequest changeRequest = new ChangeRequest();
		Iterator<MassRequestPopulation> iterator = mMassRequestPopulations.iterator();
		while (iterator.hasNext()) {
			MassRequestPopulation massRequestPopulation = iterator.next();
			
			dynamicProduct = createDynamicProductForChange(massRequestPopulation);

			if (dynamicProduct == null) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Cannot create Dynamic Product", true);
				continue;
			}
			
			if (!itemValidForChange(dynamicProduct.getAPID(), ActionTypeTP.CH)) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Product is invalid for the change.", true);
				continue;
			}
			
			OrderActionRequest orderActionRequest = new OrderActionRequest();
			OrderAction orderAction = new OrderAction();
			createOA(orderAction, massRequestPopulation);
			orderActionRequest.setOrderAction(orderAction);
			
			Product product = new Product();
			product.setDynamicProduct(dynamicProduct);			
			orderActionRequest.setProduct(product);
			changeRequest.addOrderActionRequest(orderActionRequest);
		}

		Customer customer = new Customer();
		customer.setID(mCustomerID);
		changeRequest.setCustomer(customer);

		IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
		ChangeResponse response = ifc.change(changeRequest, generateContextForMassICS("Change"));
		ErrorCode ec = handleResponse(response);
		return ec;
	}

	/**
	 * Builds the change product for one row from two fetches of the same item: dynamicProduct is
	 * the full current tree used as a source, and changedDynamicProduct is the bare copy that
	 * receives the result. The details' component lists are split into AD entries and all other
	 * entries. Only the first key's catalog item type decides whether every listed id is treated
	 * as a component or as a price plan. A null from either fetch, or unmatched lists in
	 * collectComponents, gives null, and the caller rejects the row.
	 */
	protected DynamicProduct createDynamicProductForChange(
			MassRequestPopulation iMassRequestPopulation) throws ProcessingException {

		DynamicProduct dynamicProduct = createDynamicProduct(iMassRequestPopulation);

		if (dynamicProduct == null) {
			return null;
		}

		DynamicProduct changedDynamicProduct = createEffeteDynamicProduct(iMassRequestPopulation);

		if (changedDynamicProduct == null) {
			return null;
		}

		// A null componentsHM from collectComponents rejects the row.
		HashMap<String, String> componentsHM = collectComponents();
		if (componentsHM == null) {
			return null;
		}
		HashMap<String, String> componentsToAddHM = new HashMap<String, String>(); // components to
														// add on the main level
		HashMap<String, String> componentsNotToAddHM = new HashMap<String, String>(); // components to add on nesting levels

		// After this call, each map value still has the form "action=relationID", for example
		// "AD=R1"; index 0 of a split on "=" is the action and index 1 is the relation id.
		sortComponentsByAction(componentsHM, componentsToAddHM,
				componentsNotToAddHM);

		// Check if the components are price plan or regular components
		boolean isPPs = false;
		Iterator keyIter = componentsHM.keySet().iterator();
		String key;
		// Only one key is looked at, so all listed ids are treated as whichever kind the HashMap
		// iterator yields first.
		if (keyIter.hasNext()) {
			key = (String) keyIter.next();
			PcCatalogItem pcPP = PcCatalogItem.getCatalogItemByCidAndVersion(key, -2147483647);
			if (pcPP instanceof PcPricePlan)
				isPPs = true;
		}

		// Component branch: optional components listed for AD are added directly under the main
		// product, and the existing tree is then copied with the other listed actions applied.
		if (!isPPs) { // Components
			TypedCollection compList = new TypedList(Component.class);
			TypedCollection addedCompList = new TypedList(Component.class);
			CompositeCatalogItem pcProduct = (CompositeCatalogItem) (Object) PcCatalogItem
					.getCatalogItemByCidAndVersion(dynamicProduct
					.getCatalogItem().getcatalogID(), -2147483647);

			// Sub-relations of the main product's catalog item, read at the version passed as
			// -2147483647.
			ListSet subRelation = pcProduct.getSubRelations();

			Iterator rel_iter = subRelation.iterator();
			Object object;

			while (rel_iter.hasNext()) {
				Relation relation;
				object = rel_iter.next();

				if (!(object instanceof Relation))
					continue;
				else {
					relation = (Relation) object;
					String compCID = relation.getchildId();

					// if componentsToAddHM doesn't contain the comp but its on the catalog
					if (!componentsToAddHM.containsKey(compCID))
						continue;

					String[] values = componentsToAddHM.get(compCID)
							.split("="); // value is synced to 2 parts - action, relationID
					String relationID = values[1];

					// The catalog relation must have the relation id given for this CID; a CID
					// listed under another relation is skipped here.
					if (relation.getRelationIdVal().equals(relationID)) {
						// Taken from a fresh new-product configuration of the same offer and
						// product; a null result skips this CID without rejecting the row.
						Component addedComponent = findOptionalCompUnderMain(
								dynamicProduct.getAPID(), compCID, relationID);
						if (addedComponent == null) {
							continue;
						} else {
							retrieveAndUpdateComponentsRequestedAttributes(
									iMassRequestPopulation, compCID,
									addedComponent);
							addedCompList
									.add(cleanComponent(addedComponent));
						}
					}
				}
			}

			// Copies the existing component tree, applies not-to-add actions to matching
			// components and adds AD children under matching parents; the fetched product's action
			// is passed as the parent action of the top level.
			compList.addAll(createComponentListForChangeICS(componentsToAddHM,
					componentsNotToAddHM, dynamicProduct.getComponent(),
					dynamicProduct.getaction(), iMassRequestPopulation));
			// The main level ends up holding the copied tree first and the added optional
			// components after it.
			changedDynamicProduct.setComponent(compList);

			Iterator<Component> iter = addedCompList.iterator();

			while (iter.hasNext()) {
				Component component = iter.next();
				changedDynamicProduct.addComponent(component);
			}

			return changedDynamicProduct;
		}

		else { // Price plans
			// Price plan branch: existing main-level price plans listed with a non-AD action are
			// copied with that action, new price plans from charge relations are added for AD
			// entries, and the component tree is processed by createPPListForChangeICS.
			TypedCollection mainPPs = dynamicProduct.getPricePlan(); // main
																		// level
																		// PPs
			TypedCollection ppList = new TypedList(PricePlan.class);

			Iterator<PricePlan> ppIter = mainPPs.iterator();
			while (ppIter.hasNext()) {
				PricePlan pp = ppIter.next();
				String ppCID = pp.getcatalogID();

				// In case componentsNotToAddHM does not contaion the components
				// for checking
				if (!componentsNotToAddHM.containsKey(ppCID)) {
					continue;
				}

				String[] values = componentsNotToAddHM.get(ppCID).split("="); // value is synced to 2 parts - action, relationID
				ActionType compActionType = (ActionType) ActionTypeTP.def
						.findByCode(values[0]);

				// A price plan whose item state does not allow the listed action is left out of
				// the request rather than rejecting the row.
				if (!itemValidForChange(pp.getapID(), compActionType)) {
					continue;
				}

				PricePlan newPP = createNewPricePlan(pp);
				String action = getRelevantActionForChange(compActionType);

				// The action is applied only while the fetched product's action is the NONE code;
				// CE maps to RM, AD to AD and any other action to UP.
				if (action != null
						&& dynamicProduct.getaction() == ItemActionTP.NONE
								.getCode()) {
					newPP.setaction(action);

				}

				// Only SU and RS give a status (SU and AC); for any other non-CE action the status
				// is set to null.
				if (compActionType != ActionTypeTP.CE
						&& dynamicProduct.getaction() == ItemActionTP.NONE
								.getCode()) {
					String status = getRelevantStatusCodeForChange(compActionType);
					newPP.setstatus(status);
				}

				ppList.add(newPP);
			}

			changedDynamicProduct.setPricePlan(ppList);
			CompositeCatalogItem pcMain = (CompositeCatalogItem) (Object) PcCatalogItem
					.getCatalogItemByCidAndVersion(dynamicProduct
					.getCatalogItem().getcatalogID(), -2147483647);

			PcCatalogItem pcProduct = PcCatalogItem
					.getCatalogItemByCidAndVersion(dynamicProduct
							.getProductDefinition().getCatalogItem()
							.getcatalogID(), -2147483647);
			ListSet subRelations = pcMain.getSubRelations();
			// Relations of the product definition are merged with the main item's sub-relations,
			// so charge relations from both levels are searched for new price plans.
			ListSet pcRelations = pcProduct.getRelationsByNativeQuery(false);

			Iterator sub_iter = subRelations.iterator();
			Object object;

			while (sub_iter.hasNext()) {
				object = sub_iter.next();
				pcRelations.add(object);
			}

			Iterator rel_iter = pcRelations.iterator();
			while (rel_iter.hasNext()) {
				ChargeRelation relation;
				object = rel_iter.next();

				if (!(object instanceof ChargeRelation))
					continue;
				else {
					relation = (ChargeRelation) object;
					String ppCID = relation.getchildId();

					// if componentsToAddHM doesn't contain the pp but its on
					// the catalog
					if (!componentsToAddHM.containsKey(ppCID))
						continue;

					String[] values = componentsToAddHM.get(ppCID).split("="); // value is synced to 2 parts - action, relationID

					// A new price plan is built only when both the relation id and the child CID
					// match the AD entry.
					if ((relation.getRelationIdVal().equals(values[1]))
							&& (relation.getchildId().equals(ppCID))) {
						PcPricePlan pcPP = (PcPricePlan) PcCatalogItem
								.getCatalogItemByCidAndVersion(ppCID,
										-2147483647);
						PricePlan newPP = new PricePlan();
						newPP.setaction(ItemActionTP.AD.getCode());
						newPP.setcatalogID(ppCID);
						newPP.setrelationId(values[1]);
						// The price plan code comes from the catalog price plan's external id.
						newPP.setpricePlanCode((String) pcPP
								.getExternalIdVal());
						changedDynamicProduct.addPricePlan(newPP);
					}
				}
			}

			TypedCollection compList = new TypedList(Component.class);
			compList.addAll(createPPListForChangeICS(componentsToAddHM,
					componentsNotToAddHM, dynamicProduct.getComponent(),
					dynamicProduct.getaction()));
			changedDynamicProduct.setComponent(compList);

			return changedDynamicProduct;
		}
	}	
	
	/**
	 * Recursively copies a component tree for a price plan change. Each component is copied with
	 * action NONE. Its existing price plans listed with a non-AD action are kept when the item
	 * state allows that action, and charge relations of its catalog item add new AD price plans
	 * for AD entries. Its children are rebuilt the same way, and iParentAction is handed unchanged
	 * to every level.
	 */
	public TypedCollection createPPListForChangeICS(
			HashMap<String, String> iComponentsToAddHM,
			HashMap<String, String> iComponentsNotToAddHM,
			TypedCollection iComponentList, String iParentAction) throws ProcessingException {
		TypedCollection compList = new TypedList(Component.class);

		// An empty or null list ends the recursion and yields an empty list, never null.
		if (iComponentList == null || iComponentList.isEmpty()) { // Reached a price plan
			return compList;
		}

		Iterator compIter = iComponentList.iterator();
		while (compIter.hasNext()) {
			Component comp = (Component) compIter.next();
			Component newComp = createNewComponent(comp);
			TypedCollection compPPs = comp.getPricePlan();
			TypedCollection ppList = new TypedList(PricePlan.class);

			Iterator<PricePlan> ppIter = compPPs.iterator();
			while (ppIter.hasNext()) {
				PricePlan pp = ppIter.next();
				String ppCID = pp.getcatalogID();

				// In case componentsNotToAddHM does not contaion the components
				// for checking
				if (!iComponentsNotToAddHM.containsKey(ppCID)) {
					continue;
				}

				String[] values = iComponentsNotToAddHM.get(ppCID).split("="); // value is synced to 2 parts - action, relationID
				ActionType compActionType = (ActionType) ActionTypeTP.def
						.findByCode(values[0]);

				if (!itemValidForChange(pp.getapID(), compActionType)) {
					continue;
				}

				PricePlan newPP = createNewPricePlan(pp);
				String action = getRelevantActionForChange(compActionType);

				// getRelevantActionForChange gives a value for every action, so the listed action
				// is always applied here, regardless of the component's own action.
				if (action != null) {
					newPP.setaction(action);
				}

				// The status is set only when the action is not CE and the source component's
				// action is the NONE code; only SU and RS give a non-null status.
				if (compActionType != ActionTypeTP.CE
						&& comp.getaction() == ItemActionTP.NONE.getCode()) {
					String status = getRelevantStatusCodeForChange(compActionType);
					newPP.setstatus(status);
				}

				ppList.add(newPP);
			}

			CompositeCatalogItem pcComp = (CompositeCatalogItem) (Object) PcCatalogItem
					.getCatalogItemByCidAndVersion(comp.getCatalogItem()
							.getcatalogID(), -2147483647);
			ListSet subRelation = pcComp.getSubRelations();

			Iterator rel_iter = subRelation.iterator();
			Object object;
			while (rel_iter.hasNext()) {
				ChargeRelation relation;
				object = rel_iter.next();

				if (!(object instanceof ChargeRelation))
					continue;
				else {
					relation = (ChargeRelation) object;
					String ppCID = relation.getchildId();

					// if componentsToAddHM doesn't contain the pp but its on
					// the catalog
					if (!iComponentsToAddHM.containsKey(ppCID))
						continue;

					String[] values = iComponentsToAddHM.get(ppCID).split("="); // value is synced to 2 parts - action, relationID

					// Both the relation id from the AD entry and the child CID must match the
					// catalog charge relation.
					if ((relation.getRelationIdVal().equals(values[1]))
							&& (relation.getchildId().equals(ppCID))) {
						PcPricePlan pcPP = (PcPricePlan) PcCatalogItem
								.getCatalogItemByCidAndVersion(ppCID,
										-2147483647);
						PricePlan newPP = new PricePlan();
						newPP.setaction(ItemActionTP.AD.getCode());
						newPP.setcatalogID(ppCID);
						newPP.setrelationId(values[1]);
						newPP.setpricePlanCode((String) pcPP
								.getExternalIdVal());
						ppList.add(newPP);
					}
				}
			}

			// Run on child components
			newComp.setComponent(createPPListForChangeICS(
					iComponentsToAddHM, iComponentsNotToAddHM,
					comp.getComponent(), iParentAction));
			// Each copied component carries its kept and new price plans and its recursively
			// rebuilt children.
			newComp.setPricePlan(ppList);
			compList.add(newComp);
		}
		return compList;
	}
	
	
	/**
	 * Entries whose action code maps to AD go to iComponentsToAddHM and every other entry goes to
	 * iComponentsNotToAddHM, with the value kept whole. For example, {C1: "AD=R1", C2: "CE=R2"}
	 * puts C1 in the first map and C2 in the second.
	 */
	protected void sortComponentsByAction(
			HashMap<String, String> iComponentsHM,
			HashMap<String, String> iComponentsToAddHM,
			HashMap<String, String> iComponentsNotToAddHM) {
		for (Map.Entry<String,String> iterator : iComponentsHM.entrySet()) {
			String compCID = iterator.getKey();
			String value = iterator.getValue();
			String[] values = value.split("="); // value is synced to 2 parts -
												// action, relationID
			ActionType compActionType = (ActionType) ActionTypeTP.def
					.findByCode(values[0]);

			if (compActionType == ActionTypeTP.AD) {
				iComponentsToAddHM.put(compCID, value);
			} else {
				iComponentsNotToAddHM.put(compCID, value);
			}
		}
	}
	
	/**
	 * Copies the identifying and billing fields of a price plan with action NONE; status is not
	 * copied, so callers set it where needed.
	 */
	public PricePlan createNewPricePlan(PricePlan iOrigPP) {
		PricePlan newPP = new PricePlan();
		newPP.setnewQuantity(iOrigPP.getnewQuantity());
		newPP.setassigned(iOrigPP.getassigned());
		newPP.setbillingID(iOrigPP.getbillingID());
		String ppId = iOrigPP.getapID();
		newPP.setapID(ppId);
		newPP.setaction(ItemActionTP.NONE.getCode());
		newPP.setrelationId(iOrigPP.getrelationId());
		newPP.setCatalogItem(iOrigPP.getCatalogItem());
		newPP.setpricePlanCode(iOrigPP.getpricePlanCode());
		newPP.setisPayable(iOrigPP.getisPayable());

		return newPP;
	}	
	
	/**
	 * Copies the identifying fields and item details of a component with action NONE; child
	 * components, price plans and item properties are not copied, and callers fill them in.
	 */
	public Component createNewComponent(Component iOrigComponent) {
		Component newComp = new Component();
		newComp.setavailableQuantity(iOrigComponent.getavailableQuantity());
		newComp.setassigned(iOrigComponent.getassigned());
		newComp.setinstanceId(iOrigComponent.getinstanceId());
		newComp.setAPID(iOrigComponent.getAPID());
		newComp.setaction(ItemActionTP.NONE.getCode());
		newComp.setbulkIndicator(iOrigComponent.getbulkIndicator());
		newComp.setserviceID(iOrigComponent.getserviceID());
		newComp.setbulkIndicator(iOrigComponent.getbulkIndicator());
		newComp.setrelationID(iOrigComponent.getrelationID());
		newComp.setItemDetails(iOrigComponent.getItemDetails());
		return newComp;
	}
	
	/**
	 * Builds the map that sortComponentsByAction splits; a null result makes
	 * createDynamicProductForChange return null, and the row is then rejected.
	 */
	protected HashMap<String, String> collectComponents() {

		String componentsCID = mMassRequestDetails.getCATALOG_COMPONENT_ID();
		String compontnsAction = mMassRequestDetails.getCOMPONENT_ACTION();
		String relations = mMassRequestDetails.getPARENT_RELATION_ID();
		// The three ";" lists are matched by position. Ids "C1;C2", actions "AD;CE" and relations
		// "R1;R2" give {C1: "AD=R1", C2: "CE=R2"}. A duplicate CID keeps its last pair. The
		// relation ids must be at least as many as the ids.
		String[] componentsCIDArray = componentsCID.split(";");
		String[] componetnsActionArray = compontnsAction.split(";");
		String[] relationsArray = relations.split(";");

		// When the id and action counts differ, or there are fewer relation ids than ids, null is
		// returned instead of a map.
		if (componentsCIDArray == null || componetnsActionArray == null	|| componentsCIDArray.length != componetnsActionArray.length
				|| relationsArray.length < componentsCIDArray.length) {
			return null;
		}

		HashMap<String, String> componentsHM = new HashMap<String, String>();

		for (int i = 0; i < componentsCIDArray.length; i++) {
			String compCID = componentsCIDArray[i];
			String actionType = componetnsActionArray[i];
			String relation = relationsArray[i];
			// Values use "=" as the separator, and later readers split on it expecting exactly the
			// action at index 0 and the relation id at index 1.
			componentsHM.put(compCID, actionType + "=" + relation);
		}

		return componentsHM;
	}
	
	/**
	 * Builds a single ProvideOfferRequest for the customer, with one quantity-1 offer request per
	 * row for the details' offer. For each mandatory sub-relation of the offer whose child is a
	 * product definition, a default product configured with the row's attributes gets two payers,
	 * prepaid and postpaid, both with the row's payer id and purpose MN. The request is sent only
	 * if at least one product was added; otherwise successCN is returned without an ICS call.
	 */
	protected ErrorCode handleMassProvideOfferRequest() throws ProcessingException {		
		String offerCID = mMassRequestDetails.getCATALOG_OFFER_ID();
		String productCID = null;
	
		ProvideOfferRequest provideOfferRequest = new ProvideOfferRequest();
		Customer customer = new Customer();
		customer.setID(mCustomerID);
		provideOfferRequest.setCustomer(customer);
		
		Context context = new Context();
		String salesChannel = IlSession.getSession().getSalesChannel();
		String lng = IlSession.getSession().getlanguageCode().getCode();		
		context.setsalesChannel(salesChannel);
		context.setlanguage(lng);
		
		boolean productExist = false;
		ErrorCode ec = ErrorCode.successCN;		
		
		Iterator<MassRequestPopulation> iterator = mMassRequestPopulations.iterator();
		while (iterator.hasNext()) {
			MassRequestPopulation massRequestPopulation = iterator.next();
			
			// Read from the combined row and details attributes; the last "PayerID=value" entry
			// wins.
			String payerId = retrievePayerId(massRequestPopulation);
			
			if (payerId == null || payerId.trim().length() == 0) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Payer Id is empty", true);
			    continue;
			}

			OfferRequest offerRequest = new OfferRequest();
			offerRequest.setquantityAsInt(1);
			
			CatalogItem catalogItem = new CatalogItem();
			catalogItem.setcatalogID(offerCID);
			// The offer is looked up by key for every row and cast to ProductOfferDefinition.
			ProductOfferDefinition offer = (ProductOfferDefinition) PcCatalogItem.getCatalogItemByKey(offerCID);
			catalogItem.setname(offer.getNameForGUIVal());			
			offerRequest.setCatalogItem(catalogItem);			
			// Added before its products are built, so a row whose products all fail still leaves
			// its offer request in the provide request.
			provideOfferRequest.addOfferRequest(offerRequest);
				
			ListSet subRelations = offer.getSubRelations();
			
			Iterator iter = subRelations.iterator();
			while (iter.hasNext()) {
				// Every sub-relation is cast to Relation; only product definition children behind
				// a mandatory relation become product requests.
				Relation subRelation = (Relation) iter.next();
				PcCatalogItem productDef = subRelation.getCHILDVal();
				productCID = productDef.getCIdVal();
				if ((Object) productDef instanceof PcProductDefinition) {					
					if (subRelation.getIsMandatoryVal() == BooleanValTP._1) {
						// Attributes are filtered to entries whose first part is this product's
						// CID.
						HashMap<String, String> attributesHM =	retrieveAttributes(massRequestPopulation, productCID);
						DynamicProduct dynamicProduct = createDefaultDynamicProduct(offerCID, productCID, context, attributesHM);
						if (dynamicProduct == null) {
							handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Cannot create Dynamic Product", true);
							// The row is rejected, but this continue moves only to the offer's
							// next relation, not to the next row.
							continue;
						}
						Payer postPayer = new Payer();
						postPayer.setpaymentCategory(PaymentCategoryTP.POST.getCode());
						postPayer.setpayingPurpose(PayingPurposeTP.MN.getCode());
						postPayer.setexternalID(payerId);
						
						Payer prePayer = new Payer();
						prePayer.setpaymentCategory(PaymentCategoryTP.PRE.getCode());
						prePayer.setpayingPurpose(PayingPurposeTP.MN.getCode());
						prePayer.setexternalID(payerId);
												
						dynamicProduct.addPayer(prePayer);
						dynamicProduct.addPayer(postPayer);
						
						ProductRequest productRequest = new ProductRequest();
						CatalogItem catalogProductItem = new CatalogItem();
						catalogProductItem.setcatalogID(productCID);
						catalogProductItem.setname(productDef.getNameForGUIVal());
						
						OrderActionRequest orderActionRequest = new OrderActionRequest();
						
						Product product = new Product();
						product.setDynamicProduct(dynamicProduct);			
						orderActionRequest.setProduct(product);
													
						OrderAction orderAction = new OrderAction();
						createOA(orderAction, massRequestPopulation);
						orderActionRequest.setOrderAction(orderAction);
				
						productRequest.setCatalogItem(catalogProductItem);
						productRequest.setOrderActionRequest(orderActionRequest);					
						offerRequest.addProductRequest(productRequest);

						// Marks that the provide request holds at least one product and may be
						// sent.
						productExist = true;
					}
				}
			}
		}
		
		if (productExist) {
			IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			// The context built above served only for configuration; the ICS call uses the context
			// generated for "Provide".
			context = IcsController.controller.generateContextForICS("Provide");
			ProvideOfferResponse response = ifc.provideOffer(provideOfferRequest, context);
			ec = handleResponse(response);
		}
			
		return ec;
}
	
	/**
	 * Builds a new product configuration for the offer and product with action PR, retrieving all
	 * items, then applies the requested attributes through updatingDynamicProduct, sets action
	 * "AD" and clears the status code. A missing configuration raises message 3232, which the
	 * catch below treats like any other failure. Exceptions whose message contains
	 * "ClientConnection" or "Security" are rethrown as ProcessingException; other failures return
	 * null.
	 */
	public DynamicProduct createDefaultDynamicProduct(String iOfferCID, String iProductCID, Context iContext,HashMap<String, String> iAttributesHM)
			throws ProcessingException {
		try {
			ProductConfigurationServices pcs = ProductConfigurationServices.getInstance();
			Map refParents = pcs._createMapAndSetLanguage(iContext);
			NewProductTreeConfigurationBuilder builder = new NewProductTreeConfigurationBuilder(iOfferCID,
																								iProductCID,
																								ActionTypeTP.PR,
																								refParents,
																								iContext.getsalesChannel());
			builder.setRetrieveAll(true);
			ProductResult pr = ProductTreeServices.getInstance().createNewProductTreeConfiguration(builder);

			DynamicProduct dynProduct = pr.getDynamicProduct();
			if (dynProduct == null) {
				// If we cannot configure - we exit
				List<String> msgParams = new LinkedList<String>();
				msgParams.add(iOfferCID);
				msgParams.add(iProductCID);
				IlMessage msg = new IlMessage(3232,msgParams);				
				throw new ProcessingException(msg.getMsgText());
			}
			updatingDynamicProduct(dynProduct, iAttributesHM);
			dynProduct.setaction("AD");
			dynProduct.getItemDetails().setItemStatusCode(null);
			return dynProduct;

		} catch (Exception e) {
			String origMsg= e.getMessage();
			if((origMsg!=null) && (origMsg.contains("ClientConnection") || origMsg.contains("Security"))){
				throw new ProcessingException(e);
			}
			// in case we had any problem in getting dynamic product
			log.debug("HandleMassOperation: Cannot create Dynamic product for Auto Launch request: " + mRequestID);
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	/**
	 * Row attributes come first and details attributes are appended after them, with a ";" added
	 * between when the row list does not end with one. "" when neither is present.
	 */
	private String joinRequestAttributes(MassRequestPopulation iMassRequestPopulation) {
		String attributes = "";
		String populationAttributes = iMassRequestPopulation.getREQUEST_ATTR_LIST();
		String detailsAttributes = mMassRequestDetails.getCOMP_ATTRS();
		// With row "C1=color=red" and details "C1=color=blue", the result is
		// "C1=color=red;C1=color=blue".
		if (detailsAttributes != null && populationAttributes != null && !populationAttributes.endsWith(";")) {
			detailsAttributes = ";" + detailsAttributes;
		}
		
		if(populationAttributes != null){
			attributes = populationAttributes;
		}
		
		if(detailsAttributes != null){
			attributes += detailsAttributes;
		}
		return attributes;
	}

	/**
	 * Returns null when both attribute sources are absent or the joined list is empty, and an
	 * empty map when no entry names iCID.
	 */
	protected HashMap<String, String> retrieveAttributes( MassRequestPopulation iMassRequestPopulation, String iCID){
		// Row attributes come first and details attributes after them (see joinRequestAttributes).
		// For the same CID and property, a details entry overrides a row entry.
		String attributes = joinRequestAttributes(iMassRequestPopulation);
		if (attributes.equals("")) {
			return null;
		}
		
		String[] attributesArray = attributes.split(";");		
		HashMap<String, String> attributesHM = new HashMap<String, String>();
		
		// Only entries with exactly three "=" parts, "CID=property=value", whose CID equals iCID
		// are kept, and later entries replace earlier ones. For C1,
		// "C1=color=red;PayerID=P1;C1=color=blue" gives {color: blue}, while the two-part PayerID
		// entry is ignored.
		for (int i = 0; i < attributesArray.length; i++) {
			String attributeDetails = attributesArray[i];
			String[] input = attributeDetails.split("=");
			if (input != null){ 
				if(input.length == 3 && input[0].equals(iCID)){				
					attributesHM.put(input[1], input[2]);					
				}
			}
		}		
		return attributesHM;
		}
	
	/**
	 * Returns null when there are no attributes or no PayerID entry.
	 */
	protected String retrievePayerId(MassRequestPopulation iMassRequestPopulation){
		String payerId = null;
		String attributes = joinRequestAttributes(iMassRequestPopulation);
		if (attributes.equals("")) {
			return null;
		}
		
		String[] attributesArray = attributes.split(";");		
		
		for (int i = 0; i < attributesArray.length; i++) {
			String attributeDetails = attributesArray[i];
			String[] input = attributeDetails.split("=");
			if (input != null){ 
				// Only two-part entries named PayerID count, so a value holding "=" is skipped.
				// With "PayerID=P1;C1=x=y" the result is "P1".
				if(input.length == 2 && input[0].equals("PayerID")){				
					payerId = input[1];					
				}
			}
		}
		return payerId;
	}
	
	/**
	 * Keeps only the component's properties named in the requested attributes, setting their
	 * values and clearing their definitions; properties not named are dropped from the list. With
	 * no matching attributes the properties are left unchanged.
	 */
	protected void retrieveAndUpdateComponentsRequestedAttributes(MassRequestPopulation iMassRequestPopulation, String iComponentCID, Component iComp) {
		HashMap<String, String> attributesHM = retrieveAttributes(iMassRequestPopulation, iComponentCID);		
		if (attributesHM != null && !attributesHM.isEmpty()) {
			TypedCollection optionalAttributes = iComp.getItemProperty();
			TypedCollection changedAttributes = new TypedList(ItemProperty.class);
			Iterator iterator = optionalAttributes.iterator();
			while (iterator.hasNext()) {
				ItemProperty ip = (ItemProperty) iterator.next();
				String key = ip.getpropertyName();
				if (attributesHM.containsKey(key)) {
					ip.setvalue(attributesHM.get(key));
					ip.setPropertyDefinition(null);
					changedAttributes.add(ip);
				}
			}
			iComp.setItemProperty(changedAttributes);
		}
	}
	
	/**
	 * Prepares a new product for a provide request. Top-level properties are reduced to those
	 * named in iAttributesHM, with the new values, so a null or empty map leaves an empty list.
	 * Every price plan is marked AD, and those with isMandatory 0 are removed. Property
	 * definitions are cleared, and the components are rebuilt recursively through
	 * _updatingDynamicProduct with the same attributes.
	 */
	public void updatingDynamicProduct(DynamicProduct iDynamicProduct, HashMap<String, String> iAttributesHM) {
		TypedCollection attributes = iDynamicProduct.getItemProperty();
		TypedCollection newAttributes = new TypedList(ItemProperty.class);

		if (iAttributesHM != null && !iAttributesHM.isEmpty()) {
			Iterator iterator = attributes.iterator();
			while (iterator.hasNext()) {
				ItemProperty ip = (ItemProperty) iterator.next();
				String key = ip.getpropertyName();
				if (iAttributesHM.containsKey(key)) {
					ip.setvalue(iAttributesHM.get(key));
					newAttributes.add(ip);
				}
			}
		}

		iDynamicProduct.setItemProperty(newAttributes);
		TypedCollection components = iDynamicProduct.getComponent();
		TypedCollection pricePlans = iDynamicProduct.getPricePlan();
		TypedCollection updatedPricePlans = new TypedList(PricePlan.class);
		// Action AD is set on the original price plan objects, and these same objects go into
		// updatedPricePlans.
		if (pricePlans != null) {
			updatedPricePlans.addAll(pricePlans);
			Iterator<PricePlan> itrator = pricePlans.iterator();
			while (itrator.hasNext()) {
				PricePlan pricePlan = itrator.next();
				pricePlan.setaction(ActionTypeTP.AD.getCode());
				if (pricePlan.getisMandatoryAsInt() == 0) {
					updatedPricePlans.remove(pricePlan);
				}
			}
		}
		iDynamicProduct.setPricePlan(updatedPricePlans);

		// Reads back the filtered list set above, so only kept properties lose their definitions.
		Iterator<ItemProperty> itrator = iDynamicProduct.getItemProperty()
				.iterator();
		while (itrator.hasNext()) {
			ItemProperty itemProperty = itrator.next();
			itemProperty.setPropertyDefinition(null);
		}

		iDynamicProduct.setComponent(_updatingDynamicProduct(components,
				iAttributesHM));
	}

	/**
	 * Configures the dynamic component items as Add transactions and updates
	 * their attributes. Each component has its children and pricing instances
	 * updated too.
	 * 
	 * @param iComponents
	 *            a collection of current non-subscribed components.
	 * @param iAttributesHM
	 *            the requested attribute values by property name
	 * @return the configured collection of components.
	 */
	public TypedCollection _updatingDynamicProduct(
			TypedCollection iComponents, HashMap<String, String> iAttributesHM) {
		if (iComponents == null) {
			return null;
		}

		TypedCollection newComponents = new TypedList(Component.class);
		Iterator<Component> itr = iComponents.iterator();
		while (itr.hasNext()) {
			Component component = itr.next();
			Component newComponent = _updatingOneComponent(component, iAttributesHM);
			// A null from _updatingOneComponent means a default quantity of 0, and that component
			// is dropped.
			if (newComponent != null) {
				newComponents.add(newComponent);
			}
		}

		return newComponents;
	}

	/**
	 * Will return a configuration of a component, bearing in mind it's current
	 * subtree structure of dynamic items.
	 * 
	 * @param iComponent
	 *            the component to configure
	 * @param iAttributesHM
	 *            the requested attribute values by property name
	 * 
	 * @return the configured component, or null if its default quantity is 0
	 */
	public Component _updatingOneComponent(Component iComponent,	HashMap<String, String> iAttributesHM) {

		// main component configuration

		// Will configure such that all items will be "Added"
		iComponent.setaction(ActionTypeTP.AD.getCode());
		// Status code and action are changed before the quantity test, so even a dropped component
		// is modified.
		iComponent.getItemDetails().setItemStatusCode(null);
		if (iComponent.getRelationDefinition().getdefaultQuantityAsInt() == 0)

			return null;

		Iterator itrator = iComponent.getItemProperty().iterator();
		while (itrator.hasNext()) {
			ItemProperty itemProperty = (ItemProperty) itrator.next();
			itemProperty.setPropertyDefinition(null);
		}

		TypedCollection innerAttributes = iComponent.getItemProperty();
		TypedCollection updatedInnerAttributes = new TypedList(ItemProperty.class);
		// A null or empty map leaves the component with an empty property list.
		if (iAttributesHM != null && !iAttributesHM.isEmpty()) {
			Iterator iterator = innerAttributes.iterator();
			while (iterator.hasNext()) {
				ItemProperty ip = (ItemProperty) iterator.next();
				String key = ip.getpropertyName();
				if (iAttributesHM.containsKey(key)) {
					ip.setvalue(iAttributesHM.get(key));
					updatedInnerAttributes.add(ip);
				}
			}
		}
		iComponent.setItemProperty(updatedInnerAttributes);

		TypedCollection pricePlans = iComponent.getPricePlan();
		TypedCollection tempPricePlans = new TypedList(PricePlan.class);
		Iterator itrator1 = pricePlans.iterator();
		while (itrator1.hasNext()) {
			PricePlan pricePlan = (PricePlan) itrator1.next();
			pricePlan.setaction(ActionTypeTP.AD.getCode());
			// Non-mandatory price plans are removed, though each was already marked AD.
			if (pricePlan.getisMandatoryAsInt() != 0) {
				tempPricePlans.add(pricePlan);
			}
		}
		iComponent.setPricePlan(tempPricePlans);
		TypedCollection innerComponents = iComponent.getComponent();

		if (innerComponents == null) { // Leaf - we have nothing to check
			return iComponent;
		}

		TypedCollection newInnerComponents = new TypedList(Component.class);
		Iterator itr = innerComponents.iterator();
		while (itr.hasNext()) {
			Component component = (Component) itr.next();
			// Children with a default quantity of 0 are dropped at every depth.
			Component tempInnerComponent = _updatingOneComponent(component, iAttributesHM);
			if (tempInnerComponent != null) {
				newInnerComponents.add(tempInnerComponent);
			}
		}
		iComponent.setComponent(newInnerComponents);

		return iComponent;
	}	
	
	/**
	 * Rejects every loaded row with the unhandled-type message text, opening no transaction, and
	 * returns errorCN.
	 */
	protected ErrorCode handleMassAddtionaActionsRequest() {
		IlMessage msg = new IlMessage(MsgImpl.unhandledMassOATypeCN);
		IlSession.getSession().getMessageStack().push(msg);
		handleStatus(ErrorCode.errorCN, msg.toString());
		return ErrorCode.errorCN;
	}

		
	/**
	 * The input reads "requestId;populationId;...": "R7;101;102" sets mRequestID "R7" and the
	 * population ids "101" and "102". With no population id, errorCN is returned before any
	 * lookup. Any failed lookup returns errorCN, and rows loaded before it stay in
	 * mMassRequestPopulations for the caller to reject. A population id that is not a number
	 * throws NumberFormatException out of Long.parseLong.
	 */
	protected ErrorCode initAttributes(String iOperationInput) {
			
		String[] splitStringArray=null;
		splitStringArray = iOperationInput.split(";");
		
		mRequestID = splitStringArray[0];
		mPopulationIDs = new String[splitStringArray.length-1];	
		for(int i = 0 ; i < splitStringArray.length - 1 ; i++ ) {
			mPopulationIDs[i] = splitStringArray[i+1];
		}	

		if(mPopulationIDs.length == 0)
		{
		 	return ErrorCode.errorCN;
		}		
			
		// get the request by its request id
		FutureRequest lReqObj = null;
		// The holder is an out-parameter that AutoLaunch fills with the request found.
		FutureRequestHolder lReqObjH = new FutureRequestHolder(lReqObj);
		AutoLaunch.getRequestByRequestId( mRequestID, lReqObjH);
		mCurrentRequest = lReqObjH.value;
	
		mMassOrderActionID = mCurrentRequest.getStepInstanceId();
	
		// One holder is reused for the header, details and every row lookup, and each call
		// replaces its value.
		AnyObjectHolder objHolder = new AnyObjectHolder();
		
		// get Mass Request Header from DB using mass OAid
		if(MassRequestHeader.getMassRequestHeaderByOAID(mMassOrderActionID, objHolder) != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}
		
		mMassRequestHeader = (MassRequestHeader)(objHolder.value);
		
		// get Mass Request Details from DB using mass OAid
		if (MassRequestDetails.getMassRequestDetailsByOAID(mMassOrderActionID, objHolder) != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}				
		mMassRequestDetails = (MassRequestDetails)(objHolder.value);
		// Created only after the header and details load, so an earlier failure leaves the
		// previous value, which is null on a fresh instance.
		mMassRequestPopulations = new ArrayList<MassRequestPopulation>();		
				
		for(int i = 0 ; i < mPopulationIDs.length; i++ ) {						
			Long populationID = Long.parseLong(mPopulationIDs[i]);
			
			// get massPopulation from DB according to population request id
			if (MassRequestPopulation.getMassRequestPopulationByRPId(populationID, objHolder) != ErrorCode.successCN) {
					return ErrorCode.errorCN;
			}
			MassRequestPopulation massRequestPopulation = (MassRequestPopulation) (objHolder.value);
			
			String requeststatus = massRequestPopulation.getREQUEST_STATUS();
			// A row rejected by an earlier run gets its status cleared; otherwise
			// handleStatusSingleRow, which never changes a REJECTED row, could not record the new
			// outcome.
			if (MassPopulationUpdateTP.REJECTED.getCode().equals(requeststatus)) {
				massRequestPopulation.setREQUEST_STATUS(null);
			}		
			mMassRequestPopulations.add(massRequestPopulation);
		}
		
		if(!mMassRequestPopulations.isEmpty()) {
			// All rows are assumed to share this first row's customer.
			mCustomerID = mMassRequestPopulations.get(0).getCUSTOMER_ID();
			
			// Set the salability checks date to the current date
			OmsSessionData sessionData = (OmsSessionData) (Object) IlSession.getSession().getSessionData();
			Date sellingDate = TimeManagerFactory.get().getCurrentDate();
			// The session's salability checks date is set to now so configuration checks run at
			// the current date.
			sessionData.setSalabilityChecksDate(sellingDate);
			return ErrorCode.successCN;
		}
		else {		
			return ErrorCode.errorCN;
		}
	}
	
	/**
	 * Matches MASS requests of this step. An empty result gives errorCN. A different, not
	 * completed (CO) request that started before the current one gives false with successCN.
	 * Otherwise true.
	 */
	protected boolean shouldHandleRequest(ErrorCodeHolder ioStatusH) {
		try {
			List objList = new TypedList(Object.class);
			DataManager dm = DataManagerFactory.get();
			boolean retVal = false;

			// get the mass requests of the current mass order action
			FutureRequest example = (FutureRequest) dm
					.createTemporary(FutureRequest.class);
			// Query by example matches every request with this step instance id and operation code
			// "MASS", including the current request, which the loop skips by request id.
			example.setStepInstanceId(mMassOrderActionID);
			example.setOperationCode("MASS");

			dm.queryByExample(example, objList);

			if (objList == null || objList.size() == 0) {
				ioStatusH.value = ErrorCode.errorCN;
				return retVal;
			}

			FutureRequest currentRequest = mCurrentRequest;
			Iterator itr = objList.iterator();
			FutureRequest tempReq;
			while (itr.hasNext()) {
				tempReq = (FutureRequest) itr.next();
				if (!currentRequest.getRequestId().equals(tempReq.getRequestId())) {
					if (!tempReq.getRequestStatus().equals(RequestStatusTP.CO.getCode())) {
						// Only an unfinished sibling that started before the current one blocks:
						// if the current request started at t2 and a sibling not in CO started at
						// t1 < t2, the result is false with successCN. A sibling that started
						// later does not block.
						if (tempReq.getStartDate().before(currentRequest.getStartDate())) {
							ioStatusH.value = ErrorCode.successCN;
							return retVal;
						}
					}
				}
			}

			ioStatusH.value = ErrorCode.successCN;
			retVal = true;
			return retVal;
		} catch (DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			ioStatusH.value = ErrorCode.errorCN;
			return false;
		}

	}
	
	/**
	 * Normalizes the service required date in place. A missing date, or any time earlier than now,
	 * becomes the end of the current day, while a date at or after now is kept. For example, an
	 * earlier time today becomes the end of today, and a later date stays as it is. Only a null
	 * holder fails, setting the reason "Cannot set SRD".
	 */
	public ErrorCode checkAndUpdateSRD(DateHolder iOrigSRDH, StringHolder iReason) {
		Date currentDate = mellano.epi.util.TimeManagerFactory.get().getCurrentDate();
			
		//Should not occur.
		if (iOrigSRDH == null) {
			iReason.value = "Cannot set SRD";
			return ErrorCode.errorCN;
		}

		if (iOrigSRDH.value == null) {
			iOrigSRDH.value = DateTime.toEndOfDay(currentDate);
		}
		else if ((iOrigSRDH.value).before(currentDate)) {
			iOrigSRDH.value = DateTime.toEndOfDay(currentDate);
		}

		return ErrorCode.successCN;
	}

	/**
	 * Loads the AP item as of now and returns true only when the lookup succeeds, the item exists,
	 * and its allowed transitions include iCompActionType. Allowed actions come from status plus
	 * sub-status, or from status alone when no sub-status is set.
	 */
	public boolean itemValidForChange(String iApID, ActionType iCompActionType) {
		Date currentDate = mellano.epi.util.TimeManagerFactory.get().getCurrentDate();
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		ApItem item = ApController.getItemByDate(iApID, currentDate, oStatus);

		if ((oStatus.value == ErrorCode.successCN) && (item != null)) {
			APSubStatus itemSubStatus = item.getItemSubStatusVal();
			List validActions;
			
			if (itemSubStatus != null) {
				validActions = OaStateTransition.getAvailableActionsStatic(item.getItemStatusVal(), itemSubStatus);
			}
			else {
				validActions = OaStateTransition.getAvailableActionsStatic(item.getItemStatusVal());
			}
					
			if (!validActions.contains(iCompActionType)) {
				return false;
			}
		}
		else {
			return false;
		}

		return true;
	}
	
	/**
	 * Recursively copies the existing component tree for a change request. Under a component
	 * copied with the NONE parent action, each AD entry whose relation id and CID match a relation
	 * of the component's catalog item adds a new cleaned child carrying the requested attributes.
	 * A component whose own relation id and catalog id match a non-AD entry gets that action, the
	 * status for SU or RS, and for CH the requested property values. Children are processed with
	 * the copy's action as parent action, so only items under an unchanged parent can change.
	 */
	public TypedCollection createComponentListForChangeICS(HashMap<String, String> iComponentsToAddHM,
														   HashMap<String, String> iComponentsNotToAddHM,
														   TypedCollection iComponentList,
														   String iParentAction,
														   MassRequestPopulation iMassRequestPopulation)
																   throws ProcessingException {
		TypedCollection compList = new TypedList(Component.class);
		if (iComponentList == null || iComponentList.isEmpty()) { // Reached a
																	// price
																	// plan
			return compList;
		}

		Iterator compIter = iComponentList.iterator();
		while (compIter.hasNext()) {
			Component comp = (Component) compIter.next();
			Component newComp = createNewComponent(comp);
			TypedCollection addedCompList = new TypedList(Component.class);

			// The catalog item is read at the version passed as -2147483647 and cast to
			// CompositeCatalogItem.
			CompositeCatalogItem pcItem = (CompositeCatalogItem) (Object) PcCatalogItem.getCatalogItemByCidAndVersion(comp.getCatalogItem().getcatalogID(),	-2147483647);

			for (Map.Entry<String, String> compToAdd_entry : iComponentsToAddHM.entrySet()) {
				boolean foundFlag = false;
				String compCID = compToAdd_entry.getKey();
				String[] values = compToAdd_entry.getValue().split("="); // value is synced to 2 parts - action, relationID
				String relationID = values[1];
				ListSet subRelation = pcItem.getSubRelations();

				Iterator rel_iter = subRelation.iterator();
				Object object;
				while (rel_iter.hasNext()) {
					object = rel_iter.next();

					if (!(object instanceof Relation))
						continue;
					else {
						Relation relation = (Relation) object;
						if (relation.getRelationIdVal().equals(relationID) && relation.getchildId().equals(compCID)) {
							foundFlag = true;
							break;
						}
					}
				}

				if (foundFlag && iParentAction == ItemActionTP.NONE.getCode()) {
					ProductConfigurationServices pcs = 	ProductConfigurationServices.getInstance();
					Context context = new Context();
					// The configuration for added children always uses the language "EN", not the
					// session language.
					context.setlanguage("EN");
					Map refParents = pcs._createMapAndSetLanguage(context);
					ProductTreeServices.AddChildComponentInput input = new ProductTreeServices.AddChildComponentInput(compCID,
																													-2147483647,
																													relationID,
																													-2147483647,
																													refParents);

					// The new child is configured under the copy, not under the source component.
					input.setParent(newComp);

					Component addedComponent = ProductTreeServices.getInstance().addChildComponent(input);
					retrieveAndUpdateComponentsRequestedAttributes(iMassRequestPopulation, compCID,	addedComponent);
					addedCompList.add(cleanComponent(addedComponent));
				}
			}

			// run on comoponents Not to add
			for (Iterator<String> compNotToAdd_iter = iComponentsNotToAddHM.keySet().iterator(); compNotToAdd_iter.hasNext();) {
				String compCID = compNotToAdd_iter.next();
				String[] values = iComponentsNotToAddHM.get(compCID).split("=");// value is synced to 2 parts - action, relationID
				String relationID = values[1];

				// A component matches only when its relation id and catalog id equal the entry's
				// values and the parent action is the NONE code.
				if (comp.getrelationID().equals(relationID) && comp.getCatalogItem().getcatalogID().equals(compCID) && iParentAction == ItemActionTP.NONE.getCode()) {
					ActionType compActionType = (ActionType) ActionTypeTP.def.findByCode(values[0]);

					// An item whose state does not allow the action keeps the NONE copy unchanged
					// instead of rejecting the row.
					if (!itemValidForChange(comp.getAPID(), compActionType)) {
						continue;
					}

					String action = getRelevantActionForChange(compActionType);
					if (action != null && iParentAction == ItemActionTP.NONE.getCode()) {
						newComp.setaction(action);
					}

					if (compActionType != ActionTypeTP.CE && iParentAction == ItemActionTP.NONE.getCode()) {
						ItemDetails itemDetails = newComp.getItemDetails();
						String status = getRelevantStatusCodeForChange(compActionType);
						if (status != null) {
							itemDetails.setItemStatusCode(status);
						}
						status = getRelevantStatusDecodeForChange(compActionType);
						if (status != null) {
							itemDetails.setItemStatus(status);
						}
						newComp.setItemDetails(itemDetails);
					}

					// For CH, the source properties are copied and then reduced to the requested
					// ones, and the status code is cleared again.
					if (compActionType == ActionTypeTP.CH	&& iParentAction == ItemActionTP.NONE.getCode()) {
						newComp.setItemProperty(comp.getItemProperty());
						retrieveAndUpdateComponentsRequestedAttributes(iMassRequestPopulation, compCID, newComp);
						newComp.getItemDetails().setItemStatusCode(null);
					}
				}
			}


			// Run on child components
			newComp.setComponent(createComponentListForChangeICS(
					iComponentsToAddHM, iComponentsNotToAddHM,
					comp.getComponent(), newComp.getaction(), iMassRequestPopulation));
			// Added children are appended after the recursively copied ones.
			Iterator<Component> iterator = addedCompList.iterator();

			while (iterator.hasNext()) {
				Component addedComp = iterator.next();
				newComp.addComponent(cleanComponent(addedComp));
			}

			compList.add(newComp);
		}

		return compList;
	}	

	/**
	 * Prepares a newly configured component to be sent as an addition. It is marked AD, its status
	 * code and property definitions are cleared, and only mandatory price plans are kept, each
	 * marked AD. Children are kept and cleaned recursively, but property values are not changed
	 * here. The quantity of the component passed in is not checked; only its children are
	 * filtered.
	 */
	public Component cleanComponent(Component iComponent) {
		iComponent.setaction(ActionTypeTP.AD.getCode());
		iComponent.getItemDetails().setItemStatusCode(null);
		Iterator itrator = iComponent.getItemProperty().iterator();
		while (itrator.hasNext()) {
			ItemProperty itemProperty = (ItemProperty) itrator.next();
			itemProperty.setPropertyDefinition(null);
		}

		TypedCollection pricePlans = iComponent.getPricePlan();
		TypedCollection tempPricePlans = new TypedList(PricePlan.class);
		Iterator itrator1 = pricePlans.iterator();
		while (itrator1.hasNext()) {
			PricePlan pricePlan = (PricePlan) itrator1.next();
			pricePlan.setaction(ActionTypeTP.AD.getCode());
			if (pricePlan.getisMandatoryAsInt() != 0) {
				tempPricePlans.add(pricePlan);
			}
		}

		iComponent.setPricePlan(tempPricePlans);
		TypedCollection childComponents = iComponent.getComponent();

		if (childComponents == null) { // Leaf - we have nothing to check
			return iComponent;
		}

		TypedCollection newchildComponents = new TypedList(Component.class);
		Iterator<Component> itrator2 = childComponents.iterator();
		while (itrator2.hasNext()) {
			Component component = itrator2.next();
			// The test reads each child's own relation definition, so only children with a
			// non-zero default quantity are kept and cleaned.
			if (component.getRelationDefinition().getdefaultQuantityAsInt() != 0) {
				Component tempchildComponents = cleanComponent(component);
				newchildComponents.add(tempchildComponents);
			}
		}

		iComponent.setComponent(newchildComponents);
		return iComponent;
	}
	
	/**
	 * Maps SU to the SU status and RS to the AC status as strings; every other action, CE
	 * included, gives null.
	 */
	public String getRelevantStatusCodeForChange(ActionType iActionType) {
		APStatus stat = null;
		if (iActionType == ActionTypeTP.SU) {
			stat = APStatusTP.SU;
		}
		else if (iActionType == ActionTypeTP.RS) {
			stat = APStatusTP.AC;
		}

		if (stat != null) {
			return stat.toString();
		}
		else {
			return null;
		}
	}
	/**
	 * Same mapping as getRelevantStatusCodeForChange, but gives the status's display text in the
	 * session locale.
	 */
	public String getRelevantStatusDecodeForChange(ActionType iActionType) {
		String apStatus = null;
		if (iActionType == ActionTypeTP.SU) {
			apStatus = APStatusTP.SU.getDecode(IlSession.getSession().getLocale());
		}
		else if (iActionType == ActionTypeTP.RS) {
			apStatus = APStatusTP.AC.getDecode(IlSession.getSession().getLocale());
		}

		return apStatus;
	}
	
	/**
	 * Maps CE to RM and AD to AD, and any other action, null included, to UP. Each branch assigns
	 * a constant, so callers always get a value.
	 */
	public String getRelevantActionForChange(ActionType iActionType) {
		ItemAction action = null;
		if (iActionType == ActionTypeTP.CE) {
			action = ItemActionTP.RM;
		}
		else if (iActionType == ActionTypeTP.AD) {
			action = ItemActionTP.AD;
		}
		else { // for all other cases action will be Update
			action = ItemActionTP.UP;
		}

		if (action != null) {
			return action.toString();
		}
		else {
			return null;
		}
	}
	/**
	 * Builds a fresh new-product configuration of the AP item's offer and product with action PR,
	 * using the session's sales channel and language. It returns the first top-level component
	 * with catalog id iCompCID whose relation id equals iRelation, where a null iRelation matches
	 * any. A missing item, no match, or any exception, including the one thrown for a missing
	 * configuration, gives null.
	 */
	public Component findOptionalCompUnderMain(String iAPID, String iCompCID, String iRelation) throws ProcessingException {
		try {
			Date currentDate = mellano.epi.util.TimeManagerFactory.get().getCurrentDate();
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			ApItem item = ApController.getItemByDate(iAPID, currentDate, oStatus);
			if ((oStatus.value == ErrorCode.successCN) && (item != null)) {
				Context context = new Context();
				String salesChannel = IlSession.getSession().getSalesChannel();
				String lng = IlSession.getSession().getlanguageCode().getCode();
				context.setsalesChannel(salesChannel);
				context.setlanguage(lng);
				ProductConfigurationServices pcs = ProductConfigurationServices.getInstance();
				Map refParents = pcs._createMapAndSetLanguage(context);
				NewProductTreeConfigurationBuilder builder = new NewProductTreeConfigurationBuilder(item.getOffer().getCatalogItemIdVal(),
																									item.getProductDefinitionIdVal(),
																									ActionTypeTP.PR, refParents,
																									context.getsalesChannel());
				ProductResult pr = ProductTreeServices.getInstance().createNewProductTreeConfiguration(builder);
				if (pr != null && pr.getDynamicProduct() != null) {
					DynamicProduct dynamicProduct = pr.getDynamicProduct();
					TypedCollection components = dynamicProduct.getComponent();
					Iterator itr = components.iterator();
					while (itr.hasNext()) {
						Component component = (Component) itr.next();
						// Only top-level components are searched; nested components are not.
						if (iRelation == null || iRelation.equals(component.getrelationID())) {
							if (component.getCatalogItem().getcatalogID().equals(iCompCID)) {
								return component;
							}
						}
					}

					return null;
				} else { // extreme exception.
					List<String> msgParams = new LinkedList<String>();
					msgParams.add(item.getOffer().getCatalogItemIdVal());
					msgParams.add(item.getProductDefinitionIdVal());
					IlMessage msg = new IlMessage(3232, msgParams);					
					throw new ProcessingException(msg.getMsgText());
				}
			}
			return null;
		}catch(Exception e) {
			log.debug("HandleMassOperation: Cannot create Dynamic product for Auto Launch request: " + mRequestID + "ApID="+iAPID);
			// in case of error we return null as if no component was actually found;
			return null;
		}
	}	
	
	/**
	 * Builds and sends a Change ICS request exactly as handleMassChangeRequest does, returning
	 * handleResponse's code directly.
	 */
	protected ErrorCode handleMassTpdPortInRequest() throws ProcessingException {
		ChangeRequest changeRequest = new ChangeRequest();		
		Iterator<MassRequestPopulation> iterator = mMassRequestPopulations.iterator();
		while (iterator.hasNext()) {
			MassRequestPopulation massRequestPopulation = iterator.next();	
			DynamicProduct dynamicProduct = createDynamicProductForChange(massRequestPopulation);
			if (dynamicProduct == null) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Cannot create Dynamic Product", true);
				continue;
			}
			if (!itemValidForChange(dynamicProduct.getAPID(), ActionTypeTP.CH)) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Product is invalid for the change.", true);
				continue;
			}			
			OrderActionRequest orderActionRequest = new OrderActionRequest();
			OrderAction orderAction = new OrderAction();
			createOA(orderAction, massRequestPopulation);
			orderActionRequest.setOrderAction(orderAction);
			Product product = new Product();
			product.setDynamicProduct(dynamicProduct);			
			orderActionRequest.setProduct(product);
			changeRequest.addOrderActionRequest(orderActionRequest);
		}
		Customer customer = new Customer();
		customer.setID(mCustomerID);
		changeRequest.setCustomer(customer);
		IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
		ChangeResponse response = ifc.change(changeRequest, generateContextForMassICS("Change"));
		return handleResponse(response);
	}
	
	/**
	 * Same steps as handleMassTpdPortInRequest: change products per row, rows that fail are
	 * rejected and skipped, and one Change request is sent with the context "Change".
	 */
	protected ErrorCode handleMassTpdPortOutRequest() throws ProcessingException {
		ChangeRequest changeRequest = new ChangeRequest();
		Iterator<MassRequestPopulation> iterator = mMassRequestPopulations.iterator();
		while (iterator.hasNext()) {
			MassRequestPopulation massRequestPopulation = iterator.next();
			DynamicProduct dynamicProduct = createDynamicProductForChange(massRequestPopulation);

			if (dynamicProduct == null) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Cannot create Dynamic Product", true);
				continue;
			}			
			if (!itemValidForChange(dynamicProduct.getAPID(), ActionTypeTP.CH)) {
				handleStatusSingleRow(massRequestPopulation, ErrorCode.errorCN, "Product is invalid for the change.", true);
				continue;
			}			
			OrderActionRequest orderActionRequest = new OrderActionRequest();
			OrderAction orderAction = new OrderAction();
			createOA(orderAction, massRequestPopulation);
			orderActionRequest.setOrderAction(orderAction);			
			Product product = new Product();
			product.setDynamicProduct(dynamicProduct);			
			orderActionRequest.setProduct(product);			
			changeRequest.addOrderActionRequest(orderActionRequest);
		}
		Customer customer = new Customer();
		customer.setID(mCustomerID);
		changeRequest.setCustomer(customer);
		IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
		ChangeResponse response = ifc.change(changeRequest, generateContextForMassICS("Change"));
		return handleResponse(response);
	}	

}

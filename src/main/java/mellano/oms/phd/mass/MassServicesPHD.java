/*
 * Builds and sends ordering-service requests for one mass-ordering job, one request line at a
 * time. A caller gets an instance from create() and sets the mass request ID, job ID, default
 * order action type and the mass header and line details on it. The prepare methods turn a
 * DataForCreateOrderService into an OrderBaseInput made of an order header, a single order action
 * and, optionally, one implemented product or offer, plus behavior options. The invoke methods
 * wrap that input with a shared ordering context that is built lazily, dispatch it in-process by
 * service class name, and hand the output to a post step. That step turns error messages into
 * FatalErrorDuringRequestHandlingException and, after submit or start-process calls, writes the
 * created order action IDs onto the job's line entities.
 */
package mellano.oms.phd.mass;

import mellano.core.CoreException;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cih.mapping.CihAssignedProductFilter;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cih.mapping.CihOrderFilter;
import mellano.oms.cih.mapping.ImplementedOfferMapper;
import mellano.oms.cih.services.base.InprocServiceInvoker;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.EhCacheProviderImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OrderActionOperationTP;
import mellano.oms.infra.domains.PaymentCategoryTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.mass.MassDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.MassRequestLine;
import mellano.oms.mass.MassRequestLineEntity;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.pc.PcServicesPHD;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.MultiLineMessage;
import com.mellano.cih.common.datatypes.OrderActionReason;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ProductMessages;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.common.datatypes.rvt.PaymentCategory;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.customeraccount.lib.DistributionChannelId;
import com.mellano.cih.services.customeraccount.lib.PostPaidChannelID;
import com.mellano.cih.services.customerprofile.lib.CustomerProfile;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileHeader;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileID;
import com.mellano.cih.services.customerprofile.lib.CustomerProfileRef;
import com.mellano.cih.services.oms.lib.StartOrderingProcessInput;
import com.mellano.cih.services.oms.lib.StartOrderingProcessOutput;
import com.mellano.cih.services.oms.rvt.domain.ActivityNameRVT;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionOperationRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderModeRVT;
import com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CancelOrderOutput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.CreateOrderInput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.order.lib.OrderBaseInput;
import com.mellano.cih.services.order.lib.OrderDataSettingOptions;
import com.mellano.cih.services.order.lib.OrderDetails;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.RetrieveAssignedProductForConfigurationInput;
import com.mellano.cih.services.order.lib.UpdateOrderInput;
import com.mellano.cih.services.order.lib.UpdateOrderOutput;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;
import com.mellano.cih.services.orderingactivities.lib.CompatibilityChecksOptions;
import com.mellano.cih.services.orderingactivities.lib.ImplementedDistributionChannel;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import com.mellano.svcparams.IOmsServicesCreateAndSubmitOrderInputs;
import com.mellano.svcparams.IOmsServicesCreateAndSubmitOrderResults;
import com.mellano.svcparams.IOmsServicesCreateOrderInputs;
import com.mellano.svcparams.IOmsServicesCreateOrderResults;
import com.mellano.svcparams.IOmsServicesRetrieveAssignedProductForConfigurationInputs;
import com.mellano.svcparams.IOmsServicesRetrieveAssignedProductForConfigurationResults;
import com.mellano.svcparams.IOmsServicesStartOrderingProcessInputs;
import com.mellano.svcparams.IOmsServicesStartOrderingProcessResults;
import com.mellano.svcparams.IOmsServicesUpdateOrderInputs;
import com.mellano.svcparams.IOmsServicesUpdateOrderResults;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the state of one job, which every method shares. The ordering context is built on first
 * use and then reused by every later service call on the instance. Changes to the session or to
 * massDetails after that first call have no effect on later calls unless setOrderingContext
 * replaces the context or sets it to null.
 */
public class MassServicesPHD
{
	/**
	 * Application name passed to OmsAifUtility when createOrderingContext puts an ASM ticket on
	 * the session.
	 */
	protected static final String ApplicationNameForUAMSLogin = "MassOrdering";
	// service names + response class names
	protected static final String CREATE_AND_SUBMIT_ORDER_SERVICE_NAME		= "mellano.oms.cih.services.order.CreateAndSubmitOrderService";
	/**
	 * Each service name is paired with the fully qualified name of its results class.
	 * invokeService passes both to the invoker, and the matching invoke method casts the returned
	 * OperationResults to that results interface.
	 */
	protected static final String CREATE_AND_SUBMIT_ORDER_SERVICE_RESULTS	= "com.mellano.svcparams.IOmsServicesCreateAndSubmitOrderResults";

	protected static final String CREATE_ORDER_SERVICE_NAME					= "mellano.oms.cih.services.order.CreateOrderService";
	protected static final String CREATE_ORDER_SERVICE_RESULTS				= "com.mellano.svcparams.IOmsServicesCreateOrderResults";

	protected static final String UPDATE_ORDER_SERVICE_NAME					= "mellano.oms.cih.services.order.UpdateOrderService";
	protected static final String UPDATE_ORDER_SERVICE_RESULTS				= "com.mellano.svcparams.IOmsServicesUpdateOrderResults";

	protected static final String START_ORDERING_PROCESS_SERVICE_NAME		= "mellano.oms.cih.services.processmanager.StartOrderingProcessService";
	protected static final String START_ORDERING_PROCESS_SERVICE_RESULTS	= "com.mellano.svcparams.IOmsServicesStartOrderingProcessResults";

	protected static final String RETRIEVE_ASSIGNED_PRODUCT_FOR_CONFIGURATION_SERVICE_NAME		= "mellano.oms.cih.services.order.RetrieveAssignedProductForConfigurationService";
	protected static final String RETRIEVE_ASSIGNED_PRODUCT_FOR_CONFIGURATION_RESULTS			= "com.mellano.svcparams.IOmsServicesRetrieveAssignedProductForConfigurationResults";

	/**
	 * the Mass Request in process
	 */
	protected String 									massRequestID 			= null;

	/**
	 * the default Order Action type to be used in service calls
	 * <p>
	 * can be overridden per call by the override action type of the input data
	 */
	protected String									oaType					= null;

	/**
	 * Read only by createBehaviorOptions, which uses it as the activity of the compatibility-check
	 * options. If it is still null there, the ActivityNameRVT is built from null.
	 */
	protected String									activityName			= null;

	/**
	 * Key used by getAllLineEntitiesMap when it calls MassRequestLineEntity.findByJobID. It must
	 * be set before a submit or start-process call, otherwise the created order action IDs cannot
	 * be matched to this job's lines.
	 */
	protected String									jobID ;


	/**
	 * Default date format
	 */
	protected static final String DATE_FORMAT = "dd/MM/yyyy-hh:mm:ss z";

	/**
	 * Mass Header data
	 */
	protected MassHeader 								massHeader;

	/**
	 * input line details for mass
	 */
	protected MassDetails 								massDetails;
	
	/**
	 * Builds the instance through Factory.CreateAnon and then attaches a new in-process invoker.
	 * invokeService depends on that invoker, so an instance obtained any other way needs
	 * serviceInvoker set first.
	 */
	public static MassServicesPHD create()
	{
		MassServicesPHD instance = (MassServicesPHD)Factory.CreateAnon(MassServicesPHD.class);

		instance.serviceInvoker	= InprocServiceInvoker.create();
		return instance;
	}

	/**
	 * @return the activityName
	 */
	public String getActivityName() {
		return activityName;
	}

	/**
	 * @param activityName the activityName to set
	 */
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * @return the jobID
	 */
	public String getJobID() {
		return jobID;
	}

	/**
	 * @param jobID the jobID to set
	 */
	public void setJobID(String jobID) {
		this.jobID = jobID;
	}

	/**
	 * get the Mass line details
	 * @return the Mass line details
	 */
	public MassDetails getMassDetails() {
		return massDetails;
	}

	/**
	 * set the Mass line details
	 * @param massDetails the Mass line details
	 */
	public void setMassDetails(MassDetails massDetails) {
		this.massDetails = massDetails;
	}

	/**
	 * get the Mass Header data
	 * @return the Mass Header data
	 */
	public MassHeader getMassHeader() {
		return massHeader;
	}

	/**
	 * set the Mass Header data
	 * @param massHeader the Mass Header data
	 */
	public void setMassHeader(MassHeader massHeader) {
		this.massHeader = massHeader;
	}

	/**
	 * @return the Mass Request ID
	 */
	public String getMassRequestID() {
		return massRequestID;
	}

	/**
	 * @param massRequestID the Mass Request ID
	 */
	public void setMassRequestID(String massRequestID) {
		this.massRequestID = massRequestID;
	}

	/**
	 * @return Type of current Order Action
	 */
	public String getOaType() {
		return oaType;
	}

	/**
	 * @param oaType Type of current Order Action
	 */
	public void setOaType(String oaType) {
		this.oaType = oaType;
	}
	
	/**
	 * Invoker for calling services
	 */
	protected InprocServiceInvoker<OperationInputs, OperationResults> serviceInvoker;

	/**
	 * Ordering context for calling services
	 */
	protected OrderingContext orderingContext					= null;


	public OrderingContext getOrderingContext() {
		return orderingContext;
	}

	/**
	 * Replaces the cached context. Passing null makes the next invoke call, or the next
	 * createImplementedProduct call, rebuild it from the current session and massDetails.
	 */
	public void setOrderingContext(OrderingContext oCtx)
	{
		orderingContext = oCtx;
	}

	/**
	 * @return Ordering Fw service invoker
	 */
	public InprocServiceInvoker<OperationInputs, OperationResults> getServiceInvoker() {
		return serviceInvoker;
	}

	/**
	 * Dispatches through the MDB dispatcher type. An InvocationTargetException is unwrapped so
	 * that the fatal error carries the message thrown inside the service. Any other exception is
	 * wrapped with a message that names the service class. A null result is returned unchanged.
	 */
	public 	OperationResults invokeService(
		String 				iServiceClassName
		, String 				iResultClassName
		, OperationInputs 	iInput
	)
	throws FatalErrorDuringRequestHandlingException
	{
		OperationResults res = null;
		try {
			res = serviceInvoker.invokeService(iServiceClassName, iResultClassName, iInput, InprocServiceInvoker.DispatcherType.MDB);
		} catch(InvocationTargetException e) {
			throw new FatalErrorDuringRequestHandlingException(e.getCause().getMessage(), e);
		} catch (Exception e) {
			throw new FatalErrorDuringRequestHandlingException("Failed to invoke service - "
				+ iServiceClassName, e);
		}

		return res;
	}
	
	/**
	 * Resolves the line's identifier to an assigned product ID and then reads the current assigned
	 * item for that ID. A null item or a non-success status is fatal, and the message carries both
	 * input fields. For example, type "OrderingProductID" with value "123" looks up item "123"
	 * directly, while any other type first maps the value through the service-ID query.
	 */
	public ApItem getRelevantProduct(MassRequestLine line)
		throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		ErrorCodeHolder					oStatus			= new ErrorCodeHolder();
		String					idType = line.getIdentifierTypeX1();
		String					idValue = line.getProductIdentifierX1();
		ApItem					item		= null;

		String apID = null;
		// equals is called on the identifier type, so a null type throws NullPointerException here
		// before any lookup happens.
		if (idType.equals("OrderingProductID")) {
			apID = idValue;
		} else {
			// Every identifier type other than "OrderingProductID" is treated as a service ID. The
			// lookup yields null when the database has no match, and that null is then passed on
			// as the AP ID.
			apID = findApIDAccordingToServiceID(idValue);
		}

		// locate the assigned item according to IDs
		item = ApController.getCurrentlyAssignedItem(apID, oStatus);
		if (
			(item == null)
		|| 	(oStatus.value != ErrorCode.successCN)
		) {
			StringBuilder sb = new StringBuilder("Unable to Locate Assigned Item according to input ID info: ");

			sb.append("IdentifierType=");
			sb.append(idType);
			sb.append(", ProductIdentifier=");
			sb.append(idValue);
			throw new FatalErrorDuringRequestHandlingException(sb.toString());
		}

		return item;
	}

	/**
	 * Sends a one-element list to JdbcBridgePHD and reads the result map back under the same
	 * service ID, so it returns null when that ID has no entry.
	 */
	public String findApIDAccordingToServiceID(String serviceID) throws MassRecoverableException {
		Connection conn = null;
		try {

			final Map<String, String> resultMap = JdbcBridgePHD.findApIDAccordingToServiceID(Collections.singletonList(serviceID));

			return resultMap.get(serviceID);

		} catch (SQLException e) {
			// An SQLException is recorded in two places. Message 3009 is pushed onto the current
			// session's message stack, and the error is also rethrown as recoverable, so the
			// caller may retry the line instead of failing the job.
			IlMessage msg;
			msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			throw new MassRecoverableException(e.getMessage(), e);
		}
	}
	
	/**
	 * Invokes CreateAndSubmitOrderService and stores the created order action IDs on the line entities
	 * @param serviceInput
	 */
	public CreateAndSubmitOrderOutput invokeCreateAndSubmitOrder(CreateAndSubmitOrderInput serviceInput)
		throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		
		// Wraps the input in the generic operation input together with the shared ordering context
		// and a new application context. The post step throws if the output carries any
		// information message or any failed product message. So an output returned from here has
		// passed that check, and its action process IDs have already been written to the matching
		// line entities.
		IOmsServicesCreateAndSubmitOrderInputs	operationInput	= new IOmsServicesCreateAndSubmitOrderInputs();
		
		operationInput.setCreateAndSubmitOrderInput(serviceInput);
		
		// Built once per instance and reused afterwards, including its ASM ticket and its sales
		// channel.
		if (orderingContext == null)
		{
			orderingContext = createOrderingContext();
		}

		operationInput.setOrderingContext(orderingContext);
		operationInput.setApplicationContext(new ApplicationContext());
		IOmsServicesCreateAndSubmitOrderResults 	res				= null;

		// The result must implement the interface named in
		// CREATE_AND_SUBMIT_ORDER_SERVICE_RESULTS; otherwise this cast throws ClassCastException,
		// which is not wrapped as a fatal error.
		res = (IOmsServicesCreateAndSubmitOrderResults) (Object) invokeService(
			CREATE_AND_SUBMIT_ORDER_SERVICE_NAME, CREATE_AND_SUBMIT_ORDER_SERVICE_RESULTS, operationInput);
		
		CreateAndSubmitOrderOutput serviceOutput = res.getCreateAndSubmitOrderOutput();
		
		// Runs before the output is returned, so callers never receive an output whose messages
		// were not checked.
		postCreateAndSubmitOrderService (serviceOutput);
		return serviceOutput;
	}
	
	/**
	 * Invokes CreateOrderService
	 * @param serviceInput
	 * @return service output
	 */
	public CreateOrderOutput invokeCreateOrder(CreateOrderInput serviceInput)
		throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		// Wraps the input the same way as invokeCreateAndSubmitOrder. Its post step only checks
		// messages, so no order action IDs are recorded for an order that is created but not
		// submitted.
		IOmsServicesCreateOrderInputs	operationInput	= new IOmsServicesCreateOrderInputs();

		// update the service input on generic wrapper defined in OMS
		operationInput.setCreateOrderInput(serviceInput);

		if (orderingContext == null)
		{
			orderingContext = createOrderingContext();
		}
	
		// set ordering context in the operation input
		operationInput.setOrderingContext(orderingContext);
		// set application context
		operationInput.setApplicationContext(new ApplicationContext());
		
		IOmsServicesCreateOrderResults 	res				= null;

		res = (IOmsServicesCreateOrderResults) (Object) invokeService(
			CREATE_ORDER_SERVICE_NAME, CREATE_ORDER_SERVICE_RESULTS, operationInput);
		
		CreateOrderOutput serviceOutput = res.getCreateOrderOutput();
		
		postCreateOrderService (serviceOutput);
		return serviceOutput;
	}

	/**
	 * Invokes UpdateOrderService
	 * @param serviceInput
	 * @return service output
	 */
	public UpdateOrderOutput invokeUpdateOrder(UpdateOrderInput serviceInput)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		// Same wrapping and message check as invokeCreateOrder, but for UpdateOrderService. No
		// line entities are touched.
		IOmsServicesUpdateOrderInputs	operationInput	= new IOmsServicesUpdateOrderInputs();

		// update the service input on generic wrapper defined in OMS
		operationInput.setUpdateOrderInput(serviceInput);

		if (orderingContext == null)
		{
			orderingContext = createOrderingContext();
		}

		// set ordering context in the operation input
		operationInput.setOrderingContext(orderingContext);
		// set application context
		operationInput.setApplicationContext(new ApplicationContext());

		IOmsServicesUpdateOrderResults 	res				= null;

		res = (IOmsServicesUpdateOrderResults) (Object) invokeService(
			UPDATE_ORDER_SERVICE_NAME, UPDATE_ORDER_SERVICE_RESULTS, operationInput);

		UpdateOrderOutput serviceOutput = res.getUpdateOrderOutput();

		postUpdateOrderService (serviceOutput);
		return serviceOutput;

	}


	/**
	 * @param iOrderIDstr order ID as string
	 */
	public StartOrderingProcessOutput invokeStartOrderingProcess(String iOrderIDstr)
		throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		
		// Converts the string to an OrderID through CihOrderFilter and then delegates to the
		// OrderID overload.
		OrderID orderIDobj = CihOrderFilter.orderID2CihOrderID(iOrderIDstr);
		return invokeStartOrderingProcess (orderIDobj);
	}
	
	/**
	 * Invokes StartOrderingProcessService and stores the order action IDs on the line entities
	 * @param iOrderID
	 */
	public StartOrderingProcessOutput invokeStartOrderingProcess(OrderID iOrderID)
		throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
			
		// The request carries only the order ID. Unlike the three order services, this output's
		// messages are not checked; the post step only stores the order action IDs of the returned
		// action processes on the job's line entities.
		IOmsServicesStartOrderingProcessInputs	operationInput	= new IOmsServicesStartOrderingProcessInputs();
		StartOrderingProcessInput				input			= new StartOrderingProcessInput();

		// update the service input on generic wrapper defined in OMS
		input.setOrderID(iOrderID);
		operationInput.setStartOrderingProcessInput(input);

		if (orderingContext == null)
		{
			orderingContext = createOrderingContext();
		}

		// set ordering context in the operation input
		operationInput.setOrderingContext(orderingContext);
		// set application context
		operationInput.setApplicationContext(new ApplicationContext());
		IOmsServicesStartOrderingProcessResults 	res				= null;

		res = (IOmsServicesStartOrderingProcessResults) (Object) invokeService(
			START_ORDERING_PROCESS_SERVICE_NAME, START_ORDERING_PROCESS_SERVICE_RESULTS, operationInput);

		StartOrderingProcessOutput serviceOutput = res.getStartOrderingProcessOutput();
		postStartOrderingProcessService(serviceOutput);

		return serviceOutput;
	}
	
	/**
	 * @return ordering context built from the current session
	 */
	public OrderingContext createOrderingContext()
		throws MassRecoverableException
	{
		// create the ordering context
		IlSession		session		= IlSession.getSession();

		// Puts an ASM ticket on the current session under the mass ordering application name. This
		// must happen before the context reads session.getAsmTicket(). A security failure is
		// reported as recoverable, not fatal.
		try {
			OmsAifUtility.setAsmTicketOnSession(session
				, ApplicationNameForUAMSLogin
				);
		} catch (ApplicationSecurityException e) {
			throw new MassRecoverableException("Failed to Create ASM Ticket for Ordering Context", e);
		}

		OrderingContext orderingContext = new OrderingContext();

		// The context copies the ticket and locale of whichever session is current when it is
		// built. Switching sessions afterwards does not update it.
		orderingContext.setSecurityToken(session.getAsmTicket());
		orderingContext.setLocale(session.getLocale());

		// retrieve sales channel
		// if defined, prefer setting from the input line - otherwise, take it from session
		if (massDetails != null) {
			if (massDetails.getSalesChannelX1() == null) {
				orderingContext.setSalesChannel(CihOmsIntermediateFilter.salesChannelStr2SalesChannelRVT(
					session.getsalesChannel()
					));
			} else {
				orderingContext.setSalesChannel(new SalesChannelRVT(
					massDetails.getSalesChannelX1()
					));
			}
		}

		return orderingContext;
	}
	
	/**
	 * @return the previous session
	 */
	public IlSession  setMassSessionAndGetPrevMassSession()
	{
		// switch to the activity session and copy the user data from the previous session
		IlSession prevSession = ActivityManager.getInstance().setSessionAndGetPrevSession();

		// After ActivityManager switches sessions, IlSession.getSession() returns the new activity
		// session. The copies below carry the user's identity, ASM ticket, locale, privileges,
		// role, security profile, sales channel and team into it, so that service calls made in
		// the new session act as the same user.
		IlSession newSession = IlSession.getSession();

		newSession.setAsmTicket(prevSession.getAsmTicket());
		newSession.setLanguageCodeVal(prevSession.getLanguageCodeVal());
		newSession.setLocale(prevSession.getLocale());
		newSession.setPrivileges(prevSession.getPrivileges());
		newSession.setRoleIdVal(prevSession.getRoleIdVal());
		newSession.setSecurityProfileIdVal(prevSession.getsecurityProfileId());
		newSession.setsalesChannel(prevSession.getSalesChannel());
		newSession.setTeamVal(prevSession.getTeamVal());
		newSession.setTeamName(prevSession.getTeamName());
		newSession.setUser(prevSession.getUser());
		newSession.setUserId(prevSession.getUserId());

		// Callers hand this session to unsetMassSessionAndSetPrevMassSession to switch back once
		// the mass work is done.
		return prevSession;

	}
	
	/**
	 * Reverses setMassSessionAndGetPrevMassSession. Pass it the session that method returned.
	 */
	public void unsetMassSessionAndSetPrevMassSession(IlSession prevSession)
	{
		// restore the previous session
		ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(prevSession);
	}

	/**
	 * Prepare data required for all usages of CreateOrderService or CreateAndSubmitOrderService
	 * (e.g. Provide, upgrade, Terminate, Suspend etc.)
	 *
	 * @param iData
	 *
	 * @return Request to be used in service call
	 */
	public OrderBaseInput prepareDataForCreateOrderService (
			DataForCreateOrderService iData
	)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		// With no class name given, a CreateAndSubmitOrderInput is built. Any other OrderBaseInput
		// subclass, such as CreateOrderInput, can be named and is then created by name through
		// Factory.
		String className = iData.getOrderBaseInputClassName();
		if (className == null) {
			className = "com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput";
		}
		OrderBaseInput	 orderInput		=(OrderBaseInput)Factory.create(className);

		// order Info
		Order order =  createOrderInfo(iData);
		orderInput.setOrder(order);

		// order action data
		// for simplicity, we assume we have a single order action
		OrderActionData orderActionData = new OrderActionData();
		// The action type is oaType unless the data sets an override type, in which case the
		// override is used.
		OrderAction orderAction = createOrderActionInfo(iData);
		orderActionData.setOrderActionInfo(orderAction);

		// Without a product, no modified products are set and the order action carries only its
		// header information.
		if (iData.getProduct() != null)
		{
			ImplementedProduct implProduct = null;
			// The simple path builds the product locally with action NONE and makes no service
			// call, and it skips the optional configuration items. The full path fetches the
			// assigned product for configuration from the service and then applies the line's
			// optional configuration items to it.
			if (iData.isSimpleImplementedProductRequired())
			{
				implProduct = createSimpleImplementedProduct(iData);
			}
			else
			{
				
				implProduct = createImplementedProduct(iData);
				
				// update the possible Optional Configuration Items specified in Mass to the ImplementedProducts
				updateImplProdAccordingToOptionalConfigurationItems (implProduct, orderActionData);
			}

			// for simplicity, we assume we have a single implemented product
			ImplementedProduct prods[] = { implProduct };
			orderActionData.setModifiedProducts(prods);
		}
		// add order action(s) to order input
		orderInput.setOrderActions(new OrderActionData[] { orderActionData } );

		// behavior options
		OrderDataSettingOptions behaviorOptions = createBehaviorOptions(iData);
		orderInput.setBehaviorOptions(behaviorOptions);

		return orderInput;
	}

	/**
	 * Prepare the request for provision of an offer.
	 * <p>
	 * The input implOffer is updated according to the input data and the Optional Configuration Items,
	 * and set on the order action.
	 *
	 * @param iData
	 * @param iImplOffer
	 *
	 * @return Request to be used in service call
	 */
	public OrderBaseInput prepareDataForCreateOrderServiceForProvide (
			DataForCreateOrderService iData
			, ImplementedOffer iImplOffer
	)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		// Reuses the base preparation and then works on the offer's first child implemented
		// product: it applies the pcnID distribution channel and the optional configuration items,
		// then sets this offer as the only implemented offer of the first order action. The offer
		// must have at least one child product, and the base input must hold at least one order
		// action, which the base preparation provides.
		OrderBaseInput orderInput= prepareDataForCreateOrderService (iData);

		// If the child product has no top-level details, the update does nothing.
		updateImplementedTopLevelProductDetails(iData, iImplOffer.getChildImplementedProducts(0).
				getImplementedTopLevelProductDetails());

		//update the Optional Configuration Items specified in Mass to the Order's Simple ImplementedProducts
		updateImplProdAccordingToOptionalConfigurationItems (iImplOffer.getChildImplementedProducts(0), orderInput.getOrderActions(0)) ;

		// for simplicity, we assume we have a single order action
		orderInput.getOrderActions(0)
		.setImplementedOffers(new ImplementedOffer[] { iImplOffer});

		return orderInput;
	}

	/**
	 * @param iData
	 * @return behavior options for the order service
	 */
	public OrderDataSettingOptions createBehaviorOptions(DataForCreateOrderService iData) {

		// The header-only flag drives three settings. For example, isOrderHeaderOnly true gives
		// AllOrderDataReturned false, AttributesRequired false and ReturnOrderHeaderOnly true, and
		// false gives the reverse. Eligibility and quotation flags are copied unchanged.
		OrderDataSettingOptions behaviorOptions = new OrderDataSettingOptions();
		behaviorOptions.setAllOrderDataReturned(! iData.isOrderHeaderOnly());
		behaviorOptions.setAttributesRequired(!iData.isOrderHeaderOnly());
		behaviorOptions.setEligibilityCheckRequired(iData.isEligibilityCheckRequired());
		behaviorOptions.setQuotationRequired(iData.isQuotationRequired());
		behaviorOptions.setReturnOrderHeaderOnly(iData.isOrderHeaderOnly());
		// Compatibility options are set only when a check is required. Otherwise the flag and its
		// options keep the defaults of OrderDataSettingOptions.
		if (iData.isCompatibilityCheckRequired()){
			behaviorOptions.setCompatibilityCheckRequired(iData.isCompatibilityCheckRequired());
			CompatibilityChecksOptions options=new CompatibilityChecksOptions();
			options.setActivity(new ActivityNameRVT(activityName));
			behaviorOptions.setCompatibilityChecksOptions(options);
		}
		return behaviorOptions;
	}

	/**
	 * @param iData
	 * @return Order Info
	 */

	public Order createOrderInfo (DataForCreateOrderService iData)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException  {

		Order order = new Order();

		// set order ID - for Order for existing order
		OrderID orderID = iData.getOrderID();
		// The order ID is set only when the data names an existing order.
		if ( orderID != null ) {
			order.setOrderID(orderID);
		}

		// Every order carries the mass request ID as its file reference. This is null if
		// setMassRequestID was never called.
		order.setMassFileReference(massRequestID);

		// customer header
		CustomerProfileHeader customerProfileHeader = createCustomerProfileHeader(iData);
		order.setCustomerProfileHeader(customerProfileHeader);

		// order details
		OrderDetails orderDetails	= createOrderDetails(iData);
		order.setOrderDetails(orderDetails);
		
		
		return order;
	}

	/**
	 * @param iData
	 * @return Order Action info
	 */
	public OrderAction createOrderActionInfo(DataForCreateOrderService iData) {

		OrderAction orderAction = new OrderAction();

		MassRequestLine line	= iData.getLine();

		if (line != null) {
			orderAction.setMassFileLineReference(String.valueOf(line.getRequestLineNumber()));
		}

		// order action details
		OrderActionDetails orderActionDetails			= createOrderActionDetails(iData);
		orderAction.setOrderActionDetails(orderActionDetails);

		return orderAction;
	}

	/**
	 * @param iData
	 * @return Order Action details
	 */
	public OrderActionDetails createOrderActionDetails(DataForCreateOrderService iData) {

		// Override rule: the data's override type wins over the default oaType. For example,
		// oaType "X" with override null gives "X", and with override "Y" gives "Y".
		// createImplementedTopLevelProductDetails applies the same rule, so both carry the same
		// type.
		String					relevantOAType	= oaType;
		String					overrideOAType	= iData.getOverrideActionType();
		if (overrideOAType != null) {
			relevantOAType = overrideOAType;
		}
		OrderActionTypeRVT actionType = new OrderActionTypeRVT(relevantOAType);

		OrderActionDetails 			orderActionDetails 	= new OrderActionDetails();
		orderActionDetails.setActionType(actionType);
		// The action-level required date comes from the data. The order-level date is taken
		// separately from massDetails in createOrderDetails.
		orderActionDetails.setServiceRequireDate(iData.getmSRD());
		MassRequestLine				line		= iData.getLine();

		if (line != null) {
			// The external order action ID comes from the request line and is left unset when
			// there is no line.
			orderActionDetails.setExternalOrderActionID(line.getExternalLineIDX1());
		}

		// The data's own reason wins, and the mass details reason is the fallback. When both are
		// null, no reason list is set.
		String reason = iData.getReason();
		if (reason == null && massDetails != null) {
			reason = massDetails.getReasonX1();
		}
		if (reason != null) {
			// Builds one operation entry with the CR operation code, the current date from
			// DateTime.getDate() and the reason wrapped in an OrderActionReasonRVT.
			OrderActionOperation[]		orderActionOperation = new OrderActionOperation[1];
			OrderActionOperationRVT		orderActionOperationRVT	= new OrderActionOperationRVT(OrderActionOperationTP.CR.getCode());
			OrderActionReason			orderActionReason		= new OrderActionReason();
			OrderActionReasonRVT		orderActionReasonRVT	= new OrderActionReasonRVT(reason);
			orderActionReason.setReason(orderActionReasonRVT);

			orderActionOperation[0] = new OrderActionOperation();
			orderActionOperation[0].setOperation(orderActionOperationRVT);
			orderActionOperation[0].setOperationDate(DateTime.getDate());
			orderActionOperation[0].setReason(orderActionReason);

			orderActionDetails.setOrderActionReasonList(orderActionOperation);
		}

		return orderActionDetails;
	}

	/**
	 * @param iCustomerID
	 * @return customer profile ID for the input customer ID
	 */
	public CustomerProfileID createCustomerProfileID (String iCustomerID) {

		// The same value goes into both the customer ID and the OMS master ID of the profile ID.
		CustomerProfileID customerProfileID = new CustomerProfileID();
		customerProfileID.setCustomerId(iCustomerID);
		EntityIDBaseAssist.setOMSMasterId(customerProfileID, iCustomerID);

		return customerProfileID;
	}

	/**
	 * @param iData Data required for createOrder operations
	 * @return customer profile header for the input customer ID
	 */
	public CustomerProfileHeader createCustomerProfileHeader (DataForCreateOrderService iData)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException  {

		// When the data has no customer ID, it is filled from the product's customer. This changes
		// iData, so later calls on the same data see the product's customer ID. With neither a
		// customer ID nor a product, the call fails as a fatal internal error.
		if (iData.getCustomerID() == null) {
			ApItem					product		= iData.getProduct();
			if (product != null) {
				iData.setCustomerID(product.getCustomerIdVal());	//normal case
			}
		}
		String	custID	= iData.getCustomerID();
		if (custID == null) {
			throw new FatalErrorDuringRequestHandlingException(
					"Internal Error: customerID not found during "
						+ getClass().getName() + "::createCustomerProfileHeader()");
		}

		CustomerProfileID customerProfileID = createCustomerProfileID(custID);
		CustomerProfileHeader customerProfileHeader = new CustomerProfileHeader();
		customerProfileHeader.setCustomerProfileID(customerProfileID);

		return customerProfileHeader;
	}

	/**
	 * @param iCustomerID
	 * @return customer profile for the input customer ID
	 */
	public CustomerProfile createCustomerProfile(String iCustomerID) {

		// A null customer ID gives a null profile here, whereas createCustomerProfileHeader throws
		// in that case.
		if (iCustomerID == null) {
			return null;
		}
		CustomerProfileID customerProfileID = createCustomerProfileID(iCustomerID);

		CustomerProfileRef customerProfileRef = new CustomerProfileRef();
		customerProfileRef.setCustomerProfileID(customerProfileID);

		CustomerProfile customerProfile = new CustomerProfile();
		customerProfile.setCustomerProfileRef(customerProfileRef);

		return customerProfile;
	}

	/**
	 * @param iData
	 * @return Order details
	 */
	public OrderDetails createOrderDetails(DataForCreateOrderService iData) {

		// Reads nothing from iData. The service required date comes from massDetails, or is null
		// when there are no details, and the order mode is always the DE code of DynOrderModeTP.
		Date serviceRequiredDate = null;

		OrderDetails	orderDetails		= new OrderDetails();

		if (massDetails != null) {
			serviceRequiredDate = massDetails.getServiceRequiredDateX1();
		}

		orderDetails.setServiceRequiredDate(serviceRequiredDate);

		orderDetails.setOrderMode(new OrderModeRVT(DynOrderModeTP.DE.getCode()));

		return orderDetails;
	}

	/**
	 * @param iData Data required for createOrder operations
	 * @return Implemented Product according to input data
	 */
	public ImplementedProduct createImplementedProduct(DataForCreateOrderService iData)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException  {

		// Requires a product. It then calls the retrieve-for-configuration service for that
		// assigned product, using the shared ordering context, which is built here if no earlier
		// call has created it.
		ApItem	prod	= iData.getProduct();
		
		if (prod == null) {
			throw new FatalErrorDuringRequestHandlingException(
					"Internal Error: Product not found during "
						+ getClass().getName() + "::createImplementedProduct()");
		}
		RetrieveAssignedProductForConfigurationInput input=prepareRequestForRetrieveAssignedProductForConfigurationInputs(prod);

		IOmsServicesRetrieveAssignedProductForConfigurationInputs operationInput=new IOmsServicesRetrieveAssignedProductForConfigurationInputs();

		// update the service input on generic wrapper defined in OMS
		operationInput.setRetrieveAssignedProductForConfigurationInput(input);

		if (orderingContext == null) {
			orderingContext = createOrderingContext();
		}

		// set ordering context in the operation input
		operationInput.setOrderingContext(orderingContext);
		// set application context
		operationInput.setApplicationContext(new ApplicationContext());

		IOmsServicesRetrieveAssignedProductForConfigurationResults 	res = null;

		res = (IOmsServicesRetrieveAssignedProductForConfigurationResults) (Object)invokeService(
				RETRIEVE_ASSIGNED_PRODUCT_FOR_CONFIGURATION_SERVICE_NAME
				, RETRIEVE_ASSIGNED_PRODUCT_FOR_CONFIGURATION_RESULTS, operationInput);
		// Only the first returned entry is read, matching the single product reference in the
		// request.
		ImplementedProduct implProd = res.getRetrieveAssignedProductForConfigurationOutput()
				.getAssignedProductsForConfiguration(0).getImplementedProduct();

		// Applies the pcnID distribution channel to the details of the product returned by the
		// service.
		updateImplementedTopLevelProductDetails(iData, implProd.getImplementedTopLevelProductDetails());
		return implProd;
	}

	/**
	 * Input for service used to retrieve product for configuration
	 * @param product assigned product to retrieve
	 * @return service input
	 */
	public RetrieveAssignedProductForConfigurationInput
		prepareRequestForRetrieveAssignedProductForConfigurationInputs (ApItem product) {

		// assigned product identifier
		AssignedProductID assignedProductID = CihAssignedProductFilter.apItem2AssignedProductID(product);
		// Builds one product reference, turns quotation and compatibility checks off, and uses the
		// default oaType as the action type. The data's override type does not reach this request.
		AssignedProductRef apRef = new AssignedProductRef();

		apRef.setAssignedProductID(assignedProductID);

		AssignedProductRef[] refs = { apRef };
		RetrieveAssignedProductForConfigurationInput input = new RetrieveAssignedProductForConfigurationInput();
		input.setAssignedProducts(refs);
		input.setQuotationRequired(false);
		input.setCompatibilityCheckRequired(false);
		input.setOrderActionType(new OrderActionTypeRVT(oaType));

		return input;
	}

    /**
     * update Optional Configuration Items specified in Mass to the ImplementedProduct
     *
     * @param iImplProd
     * @throws FatalErrorDuringRequestHandlingException
     * @throws MassRecoverableException
     */
    public void updateImplProdAccordingToOptionalConfigurationItems (ImplementedProduct iImplProd) throws FatalErrorDuringRequestHandlingException, MassRecoverableException

    {
        // No handler is created when massDetails has no items. Otherwise an
        // OptionalConfigurationHandlerForMass receives the product, the items and a date format,
        // and any non-success result from execute becomes a fatal error carrying the handler's
        // message. getOptionalConfigurationItems reads massDetails, so massDetails must be set.
        OptionalConfigurationItem[] items = getOptionalConfigurationItems();
        String                      dateFormat = DATE_FORMAT;

        if (items == null || 0 == items.length) {
            // No ORC Items in request, should NOT update
            return;
        }

        OptionalConfigurationHandlerForMass service = (OptionalConfigurationHandlerForMass)Factory.CreateAnon(OptionalConfigurationHandlerForMass.class);

        service.setImplProd(iImplProd);
        service.setItems(items);

        // When a header is present, its format replaces DATE_FORMAT and is passed on unchanged.
        if (null != massHeader) {
            dateFormat = massHeader.getDateFormat();
        }

        service.setDateFormat(dateFormat);

        ErrorCode res = service.execute();

        if (res != ErrorCode.successCN) {
            throw new FatalErrorDuringRequestHandlingException(service.getErrorMessage());
        }
    }
	
	/**
	 * update Optional Configuration Items specified in Mass to the ImplementedProduct
	 *
	 * @param iImplProd
	 * @param iOrderActionData
	 */

	public void updateImplProdAccordingToOptionalConfigurationItems (
			ImplementedProduct iImplProd
			, OrderActionData iOrderActionData)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

			// This variant also passes the order action data to the handler. It takes the date
			// format straight from massHeader, with no default, so massHeader must be set whenever
			// the line has items.
			OptionalConfigurationItem[] items = getOptionalConfigurationItems();

			if (items == null || 0 ==items.length) {
				// No ORC In Request,should not be updated
				return;
			}

		OptionalConfigurationHandlerForMass service = (OptionalConfigurationHandlerForMass)Factory.CreateAnon(
					OptionalConfigurationHandlerForMass.class);

			service.setImplProd(iImplProd);
			service.setOrderActionData(iOrderActionData);

			service.setItems(items);

			service.setDateFormat(massHeader.getDateFormat());

			ErrorCode res = service.execute();

			if (res != ErrorCode.successCN) {
				throw new FatalErrorDuringRequestHandlingException(service.getErrorMessage());
			}

	}
	
    protected OptionalConfigurationItem[] getOptionalConfigurationItems()
    {
    	// Reads the items from massDetails, so this requires massDetails to be set. A null or
    	// empty array makes both update methods return without action.
    	OptionalConfigurationItem[] items = massDetails.getOptionalConfigurationItemX1();
    	return items;
	}


	/**
	 * @param serviceOutput
	 */
	protected void postCreateAndSubmitOrderService(CreateAndSubmitOrderOutput serviceOutput)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		// Messages are checked first, so a failed output throws before any order action ID is
		// written. After that, the job's line entities are loaded and matched to the returned
		// action processes.
		checkAndHandleMessages(
			serviceOutput.getInformationMessages()
			,serviceOutput.getMessages()
		);
		Map<Long, MassRequestLineEntity> allLineEntitiesMap = getAllLineEntitiesMap();

		// get action processes and store OA IDs on the respective line entities
		ActionProcess[] processes = serviceOutput.getActionProcesses();
		storeOrderActionIDsOnLineEntities (processes, allLineEntitiesMap);

	}
	/**
	 * @param serviceOutput
	 */
	protected void postCreateOrderService(CreateOrderOutput serviceOutput)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		checkAndHandleMessages(
				serviceOutput.getInformationMessages()
				,serviceOutput.getMessages()
		);
		//nothing to store here
	}
	/**
	 * @param serviceOutput
	 */
	protected void postUpdateOrderService(UpdateOrderOutput serviceOutput)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		checkAndHandleMessages(
				serviceOutput.getInformationMessages()
				,serviceOutput.getMessages()
		);
		//nothing to store here
	}

	/**
	 * @param serviceOutput
	 */
	protected void postStartOrderingProcessService(StartOrderingProcessOutput serviceOutput)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		// No message check happens here. It only loads the job's line entities and stores the
		// order action IDs of the returned processes on them.
		Map<Long, MassRequestLineEntity> allLineEntitiesMap = getAllLineEntitiesMap();
		// get action processes and store OA IDs on the respective line entities
		ActionProcess[] processes = serviceOutput.getActionProcesses();
	    storeOrderActionIDsOnLineEntities (processes, allLineEntitiesMap);
	}

	/**
	 * @return line entities of the current job, by source line number
	 */
	protected Map<Long, MassRequestLineEntity> getAllLineEntitiesMap()
	throws FatalErrorDuringRequestHandlingException {
		// get all line entities of the job
		List<MassRequestLineEntity> allLineEntities = null;
		try {
			// Any lookup failure becomes fatal, and only the failure's message is kept in the new
			// exception.
			allLineEntities = MassRequestLineEntity.findByJobID(jobID);
		} catch (Exception e) {
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}
		if(allLineEntities == null || allLineEntities.isEmpty()) Collections.<Long, MassRequestLineEntity>emptyMap();
		// create map of source line number to line entity
		Map<Long, MassRequestLineEntity> allLineEntitiesMap = new HashMap<>();
		if(allLineEntities != null){
			for (MassRequestLineEntity e: allLineEntities) {
				allLineEntitiesMap.put(e.getSourceLineNubmer(), e);
			}
		}
		return allLineEntitiesMap;
	}

	/**
	 * @param processes
	 * @param allLineEntitiesMap
	 */
	protected void storeOrderActionIDsOnLineEntities(
		ActionProcess[] processes, Map<Long, MassRequestLineEntity> allLineEntitiesMap) {
		// With no line entities, nothing is looked up at all. For each process, its ID is the
		// order action ID. The action's request line ID is parsed as a long and matched against
		// source line numbers, so requestLineId "12" selects key 12L. Unmatched lines are skipped,
		// and a matched entity gets the order action ID as key2.
		if(allLineEntitiesMap == null || allLineEntitiesMap.isEmpty()) return;
		for (ActionProcess actProcess : processes) {
			// extract the process - which is actually the order action
			String oaID = actProcess.getProcessID();
			OmOrderAction currOA = OmOrderAction.findOrderActionByID(oaID);
			// A request line ID that is not numeric throws NumberFormatException, which is not
			// wrapped.
			Long lineID = Long.parseLong(currOA.getrequestLineId());
			// set the OA ID to the line entity
			MassRequestLineEntity lineEntity = allLineEntitiesMap.get(lineID);

			if (lineEntity != null) {
				lineEntity.setKey2(oaID);
			}
		}
	}
	
	/**
	 * Builds the product without any service call. It sets action NONE, the product's AP ID,
	 * top-level details from the data, the contact ID if one is given, and the product's temporary
	 * ID. It requires a product and fails fatally without one.
	 */
	public ImplementedProduct createSimpleImplementedProduct(DataForCreateOrderService iData)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		
		ApItem	prod	= iData.getProduct();
		
		if (prod == null) {
			throw new FatalErrorDuringRequestHandlingException(
					"Internal Error: Product not found during "
						+ getClass().getName() + "::createSimpleImplementedProduct()");
		}

		// create the Implemented Product
		ImplementedProduct implProd = new ImplementedProduct();

		ItemActionTP.ItemAction itemAction = ItemActionTP.NONE;
		
		ImplementedProductActionRVT implementedProductActionRVT = new ImplementedProductActionRVT(itemAction.getCode());
		// Implemented product action - always NONE
		implProd.setAction(implementedProductActionRVT);
		
		// use the assigned product identifier
		String					apID	= prod.getAPId();
		// update the assigned product ID
		AssignedProductID assignID = createAssignedProductID(apID);
		
		implProd.setAssignedProductID(assignID);

		ImplementedTopLevelProductDetails implementedTopLevelProductDetails = createImplementedTopLevelProductDetails(iData);
		// update implemented top level product details to the implemented product
		implProd.setImplementedTopLevelProductDetails(implementedTopLevelProductDetails);

		// The contact ID is set only when present, so an unset contact leaves the product's field
		// untouched.
		String contactID = iData.getContactID();
		if (contactID != null){
			implProd.setContactIDX1(contactID);
		}

		implProd.setTemporaryID(prod.getTemporaryIdVal());
		
		return implProd;		
	}

	/**
	 * @param apID
	 * @return assigned product ID for the input AP ID
	 */
	public AssignedProductID createAssignedProductID(String apID) {
		
		AssignedProductID	assignID		= null;
		
		// Delegates the conversion of the AP ID string to CihAssignedProductFilter.
		assignID = CihAssignedProductFilter.apid2AssignedProductID(apID);
		
		return assignID;
	}

	/**
	 * @param iData
	 * @return Implemented top level product details
	 */
	public ImplementedTopLevelProductDetails createImplementedTopLevelProductDetails(
		DataForCreateOrderService iData
		)
		throws FatalErrorDuringRequestHandlingException, MassRecoverableException  {
		
		// Uses the same override rule as createOrderActionDetails, then applies the pcnID
		// distribution channel. A customer profile header is added only when the data already has
		// a customer ID, so createCustomerProfileHeader cannot fail for a missing ID at this
		// point.
		OrderActionTypeRVT orderActionTypeRVT = null;
		String					relevantOAType	= oaType;
		String					overrideOAType	= iData.getOverrideActionType();
		if (overrideOAType != null) {
			relevantOAType = overrideOAType;
		}
		orderActionTypeRVT = new OrderActionTypeRVT(relevantOAType);

		ImplementedTopLevelProductDetails implementedTopLevelProductDetails = new ImplementedTopLevelProductDetails();
		// set the implemented Top Level Product Details
		implementedTopLevelProductDetails.setOrderActionType(orderActionTypeRVT);

		updateImplementedTopLevelProductDetails(iData, implementedTopLevelProductDetails);

		 if (iData.getCustomerID() != null) {
			CustomerProfileHeader customerProfileHeader = new CustomerProfileHeader();
			// create the customer profile header
			customerProfileHeader = createCustomerProfileHeader(iData);
		    implementedTopLevelProductDetails.setCustomerProfileHeader(customerProfileHeader);
		}
		
		return implementedTopLevelProductDetails;
	}

	/**
	 * @param iData
	 * @param iTopLevelProductDetails
	 */
	public void updateImplementedTopLevelProductDetails(
			DataForCreateOrderService iData
			, ImplementedTopLevelProductDetails iTopLevelProductDetails)
	{

		// Null details are ignored. Only pcnID changes anything: for example, pcnID "P1" gives a
		// distribution channel whose postpaid channel has billing master ID "P1" and payment
		// category POST. Without a pcnID, the details are left as they were.
		if (iTopLevelProductDetails == null) {
			return;
		}

		// update changed field on impl product details
		String pcnID = iData.getPcnID();
		if (pcnID != null) {
			ImplementedDistributionChannel  distributionChannel	= new ImplementedDistributionChannel();

			iTopLevelProductDetails.setDistributionChannel(distributionChannel);
			DistributionChannelId channelID	= new DistributionChannelId();
			PostPaidChannelID postPaidChannel = new PostPaidChannelID();
			EntityIDBaseAssist.setBillingMasterId(postPaidChannel, pcnID);
			channelID.setPostpaidChannel(postPaidChannel);
			distributionChannel.setDistributionChannelID(channelID);
			distributionChannel.setPaymentCategory(new PaymentCategory(PaymentCategoryTP.POST.getCode()));
			iTopLevelProductDetails.setDistributionChannel(distributionChannel);
		}

	}

	/**
	 * @param idata
	 * @return reference to the assigned product of the input data
	 */
	public AssignedProductRef createAssigneddProductRef(DataForCreateOrderService idata)
	throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		
		// Builds a reference to the data's assigned product using the same filter as the
		// configuration request.
		AssignedProductRef apRef = new AssignedProductRef();
		 
		AssignedProductID apID = CihAssignedProductFilter.apItem2AssignedProductID(idata.getProduct());
		apRef.setAssignedProductID(apID);
		
		return apRef;
	}
	
	/**
	 * @param iPcOffer
	 * @return implemented offer mapped from the catalog offer
	 */
	public ImplementedOffer createImplementedOfferForInputPCOffer(
		ProductOfferDefinition iPcOffer) {
		
		// A new offer is filled from the catalog offer by ImplementedOfferMapper, with null passed
		// as the third argument.
		ImplementedOffer implOffer = new ImplementedOffer();
		ImplementedOfferMapper.getInstance().mapavailableOfferInImplOffer(
			implOffer, iPcOffer, null);
		
		return implOffer;
	}
	
	/**
	 * Ensures the offer of the input product is not a bundle
	 * @param idata
	 */
	public static void ensureSimpleOffer(DataForCreateOrderService idata)
	throws FatalErrorDuringRequestHandlingException {
		
		// With no product, no check is made. Otherwise the product's catalog offer is checked as
		// the source offer.
		ApItem	product	= idata.getProduct();
		if (product != null) {
			ProductOfferDefinition mOfferDef = product.getService_PC().getPcOffer();
			ensureSimpleOffer(mOfferDef, false);
		}
	}
	
	public static void ensureSimpleOffer(ProductOfferDefinition iPCOffer
			, boolean isTargetOffer)
	throws FatalErrorDuringRequestHandlingException {
		
		// A non-bundle offer passes. A bundle throws with a message such as "Source Offer 'X' is
		// not a Simple Offer", or "Target Offer 'X' ..." when isTargetOffer is true.
		if (! iPCOffer.isBundle()) {
			return;
		}
		StringBuilder strB = new StringBuilder();
		if (isTargetOffer) {
			strB.append("Target ");
		} else {
			strB.append("Source ");
		}
		strB.append("Offer '");
		strB.append(iPCOffer.getNameForGUIVal());
		strB.append("' is not a Simple Offer");
		
		throw new FatalErrorDuringRequestHandlingException(strB.toString());
	}
	
	/**
	 * Returns null for null input. Otherwise it gives text like
	 * "SubProductIDElement[type=A,value=B]".
	 */
	public static String toString(SubProductIDElement iIDElem) {
		
		if (iIDElem == null) {
			return null;
		}
		
		StringBuilder strB = new StringBuilder("SubProductIDElement[type=");
		strB.append(iIDElem.getTypeX1());
		strB.append(",value=");
		strB.append(iIDElem.getValueX1());
		strB.append("]");
		return strB.toString();
	}

	/**
	 * Check validationFeedback, and if failed, throw out a fatal exception
	 * @param validationFeedback
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	protected void checkValidationFeedbackAndHandle(ValidationFeedback validationFeedback)
	throws FatalErrorDuringRequestHandlingException{

   		// A null feedback passes, and so does a status whose string value is "0". A missing status
   		// or any other value throws, with the class's simple name followed by the joined message
   		// texts.
   		String message;
		if (validationFeedback != null && (validationFeedback.getStatus() == null || !"0".equals(validationFeedback.getStatus()
				.getValueAsString())))
		{
			Message[] messageArray = validationFeedback.getMessages();
			message = messageArrayToString(messageArray);
			throw new FatalErrorDuringRequestHandlingException(this.getClass().getSimpleName()+ " validations failed: "+message);
		}
	}

	/**
	 * Check operation output messages, and if any, throw out a fatal exception
	 * @param messages
	 * @param productMessages
	 * @throws FatalErrorDuringRequestHandlingException
	 */


	protected void checkAndHandleMessages(Message[] messages, ProductMessages[] productMessages) throws FatalErrorDuringRequestHandlingException{

		// Any plain message fails the call, even an informational one. Product messages fail only
		// where their validation feedback is not successful. Plain messages are checked first, so
		// when both kinds exist, only the plain message text is reported.
		String	str;
		str = messageArrayToString(messages);
		if (str !="")
		{
			throw new FatalErrorDuringRequestHandlingException(str);
		}

		str = messageArrayToString(productMessages);
		if (!str.isEmpty())
		{
			throw new FatalErrorDuringRequestHandlingException(str);
		}
	}

	protected String ValidationFeedbackToString(ValidationFeedback validationFeedback){

		// Uses the same status rule as checkValidationFeedbackAndHandle but returns text instead
		// of throwing. It gives "" for null or successful feedback.
		String message="";
		if (validationFeedback != null && (validationFeedback.getStatus() == null || !"0".equals(validationFeedback.getStatus()
				.getValueAsString())))
		{
			Message[] messageArray = validationFeedback.getMessages();
			message = messageArrayToString(messageArray);
		}

		return message;
	}

	protected String productMessagesToString(ProductMessages iMessage)
	{
		// Gives "" for a null entry or for successful feedback. Otherwise it builds "apID = msg1;
		// msg2; " followed by the NEW_LINE constant. A failing entry must carry a product
		// reference, which is used to read the AP ID.
		if (iMessage == null)
			{return "";}
		AssignedProductRef prodRef=iMessage.getProductReference();
		ValidationFeedback vfb=iMessage.getMessages();
		String str=ValidationFeedbackToString(vfb);
		if (str=="")
			{return "";}

		String apID = APEnitityIDBaseIDVersionAssist.getAPID(prodRef.getAssignedProductID());
		StringBuilder strBldr=new StringBuilder(apID);
		strBldr.append(" = ");
		strBldr.append(str);
		strBldr.append(PHDConstants.NEW_LINE);

		return strBldr.toString();
	}

	protected String messageArrayToString(Message[] messageArray){

		// Null or empty input gives "". Otherwise each message text is followed by "; ", so texts
		// "A" and "B" give "A; B; ".
		if (messageArray == null || messageArray.length ==0){
			return "";
		}
		StringBuilder message = new StringBuilder();
		for (int i = 0; i < messageArray.length; i++)
		{
			message.append(messageArray[i].getMessageText());
			message.append ("; ");
		}

		return message.toString();
	}

	protected String messageArrayToString(ProductMessages[] messageArray){

		// Concatenates the text of each product entry that is not empty. Entries that passed
		// validation add nothing, so an array with only such entries gives an empty string.
		if (messageArray == null || messageArray.length ==0){
			return "";
		}
		StringBuilder message = new StringBuilder();
		for (ProductMessages currMessage:messageArray)
		{
			String str=productMessagesToString(currMessage);
			if (str!="")
				{message.append(str);}
		}

		return message.toString();
	}
	
	protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_NAME		= "mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService";
	protected static final String RETRIEVE_CATALOG_PRODUCT_SERVICE_RESULTS	= "com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults";

	/**
	 * Cache region ID for implemented offers. findOfferInCache keeps the last key and the cache
	 * instance it used in the two fields below, so they reflect the most recent lookup.
	 */
	protected static final String 	OFFER_CACHE_ID	= "OfferID";
	protected        String 		offerKey		= null;
	protected       EhCacheProviderImpl offerCache	= null;

	/**
	 * @param identification
	 * @return cached implemented offer, or null if not in cache
	 */
	protected ImplementedOffer findOfferInCache(PcServicesPHD.CatalogItemIdentification identification) {
		
		// Resolves the catalog offer from the identification and builds the key from its catalog
		// ID, "_" and the details' sales channel. For example, catalog ID "100" with channel "R"
		// gives "100_R". It only reads from the cache and returns null on a miss. It requires
		// massDetails and a catalog item that is a ProductOfferDefinition.
		ImplementedOffer offer = null;
		ProductOfferDefinition pcOffer = null;
		pcOffer = (ProductOfferDefinition)PcServicesPHD.getInstance().getCatalogItemByIdentification(identification);
		
		offerKey = pcOffer.getcId() + "_" + massDetails.getSalesChannelX1();
		offerCache = EhCacheProviderImpl.getInstance();

		// check if already in offer cache
		Object	cachedObject = offerCache.get(offerKey, OFFER_CACHE_ID);
		
		if (cachedObject != null) {
			offer = (ImplementedOffer) cachedObject;
		}
		return offer;
	}

	/**
	 * @param iPcOffer
	 * @return implemented offer mapped from the catalog offer
	 */
	protected ImplementedOffer createImplementedOffer(ProductOfferDefinition iPcOffer) {
		
		// Uses the same mapping as createImplementedOfferForInputPCOffer; this is the protected
		// variant.
		ImplementedOffer implOffer = new ImplementedOffer();
		ImplementedOfferMapper.getInstance().mapavailableOfferInImplOffer(
			implOffer, iPcOffer, null);
		
		return implOffer;
	}

	protected void runCancelOrderActions(String oaID, String reason, String cancelReasonText)
	throws FatalErrorDuringRequestHandlingException {

		// A failure is reported with a message chosen in order: the exception's own message when
		// it has no cause, otherwise the cause's message, otherwise the first line of a
		// CoreException cause's MultiLineMessage. The result may still be null.
		try{
			UtilsPHD.getInstance().runAutomaticCancelOA(oaID, reason, cancelReasonText);
		}
		catch (Exception e)
		{
			String errMsg = null;

			if(e.getCause() == null)
			{
				errMsg = e.getMessage();
			}
			else
			{
				errMsg = e.getCause().getMessage();
				if(errMsg == null)
					{errMsg = getMessagefromCoreException(e);}

			}
			throw new FatalErrorDuringRequestHandlingException(errMsg, e);
		}
	}

	protected void runCancelOrderActions(String oaID, String reason, String cancelReasonText
			, CancelOrderOutput cancelOrderOutput)
	throws FatalErrorDuringRequestHandlingException {

		try{
			// Same message extraction as the three-argument form, but the CancelOrderOutput is
			// passed through to UtilsPHD.
			UtilsPHD.getInstance().runAutomaticCancelOA(oaID, reason, cancelReasonText, cancelOrderOutput);
		}
		catch (Exception e)
		{
			String errMsg = null;

			if(e.getCause() == null)
			{
				errMsg = e.getMessage();
			}
			else
			{
				errMsg = e.getCause().getMessage();
				if(errMsg == null)
					{errMsg = getMessagefromCoreException(e);}

			}
			throw new FatalErrorDuringRequestHandlingException(errMsg, e);
		}
	}

	public void executeCancelOrderActions(String oaID, String reason, String cancelReasonText
			, CancelOrderOutput cancelOrderOutput)
	throws FatalErrorDuringRequestHandlingException {

		// Public entry point to the protected four-argument runCancelOrderActions.
		runCancelOrderActions(oaID, reason, cancelReasonText, cancelOrderOutput);
	}

	public void runCancelOrders(String orderID, String reason, String cancelReasonText
			, CancelOrderOutput cancelOrderOutput)
	throws FatalErrorDuringRequestHandlingException {
		try{
			// Cancels a whole order rather than a single order action, with the same message
			// extraction as runCancelOrderActions.
			UtilsPHD.getInstance().runAutomaticCancelOrder(orderID, reason, cancelReasonText, cancelOrderOutput);
		}
		catch (Exception e)
		{
			String errMsg = null;

			if(e.getCause() == null)
			{
				errMsg = e.getMessage();
			}
			else
			{
				errMsg = e.getCause().getMessage();
				if(errMsg == null)
					{errMsg = getMessagefromCoreException(e);}

			}
			throw new FatalErrorDuringRequestHandlingException(errMsg, e);
		}
	}

	protected String getMessagefromCoreException(Exception e){

		// Returns null unless the cause is a CoreException whose localizable string is a
		// MultiLineMessage with at least one message. In that case it returns the text of the
		// first message.
		String errMsg = null;
		if( e.getCause() instanceof CoreException){
			CoreException coreException = (CoreException) e.getCause();
			if(coreException.getLocalizableString() instanceof MultiLineMessage) {
				MultiLineMessage multiMsg = (MultiLineMessage) coreException.getLocalizableString();

				if(multiMsg.getMessages() != null && multiMsg.getMessages().length > 0){

					errMsg = multiMsg.getMessages()[0].getMessageText();
				}

			}
		}
		return errMsg;
	}

}

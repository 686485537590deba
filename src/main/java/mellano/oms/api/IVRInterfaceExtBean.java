/*
 * Exposes subscriber operations for IVR callers as an EJB session bean, and every business method
 * follows one sequence. It first refuses work until Bootstrap reports the server started, then
 * takes a start time and rejects a null request or null Context with a ValidationException. It
 * then obtains an IVRInterfaceExtEx delegate from Factory.CreateAnon for IVRInterfaceExtCls, hands
 * it this bean's SessionContext and returns the delegate's response unchanged. A finally block
 * reports the elapsed milliseconds to the performance log, so the timing covers validation
 * failures and delegate exceptions but not the start-up check. The only instance state is the
 * SessionContext that the container injects before business calls.
 */
package mellano.oms.api;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.oms.infra.Factory;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.AddFNFserviceRequest;
import mellano.oms.omsinterface.AddFNFserviceResponse;
import mellano.oms.omsinterface.CeasePortOutRequest;
import mellano.oms.omsinterface.CeasePortOutResponse;
import mellano.oms.omsinterface.ChangeFNFNumberRequest;
import mellano.oms.omsinterface.ChangeFNFNumberResponse;
import mellano.oms.omsinterface.ChangeMSISDNRequest;
import mellano.oms.omsinterface.ChangeMSISDNResponse;
import mellano.oms.omsinterface.ChangeOwnershipRequest;
import mellano.oms.omsinterface.ChangeOwnershipResponse;
import mellano.oms.omsinterface.ChangePlanRequest;
import mellano.oms.omsinterface.ChangePlanResponse;
import mellano.oms.omsinterface.ChangeServiceStatusRequest;
import mellano.oms.omsinterface.ChangeServiceStatusResponse;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.CheckPromotionalBalanceRequest;
import mellano.oms.omsinterface.CheckPromotionalBalanceResponse;
import mellano.oms.omsinterface.ConsultFNFNumbersRequest;
import mellano.oms.omsinterface.ConsultFNFNumbersResponse;
import mellano.oms.omsinterface.GetAvailablePlansRequest;
import mellano.oms.omsinterface.GetAvailablePlansResponse;
import mellano.oms.omsinterface.GetTemporaryServicesRequest;
import mellano.oms.omsinterface.GetTemporaryServicesResponse;
import mellano.oms.omsinterface.PlanForTariffRequest;
import mellano.oms.omsinterface.PlanForTariffResponse;
import mellano.oms.omsinterface.ReplaceOfferRequest;
import mellano.oms.omsinterface.ReplaceOfferResponse;
import mellano.oms.omsinterface.RetrieveMainBOPlanRequest;
import mellano.oms.omsinterface.RetrieveMainBOPlanResponse;
import mellano.oms.omsinterface.RetrievePUKbyMSISDNRequest;
import mellano.oms.omsinterface.RetrievePUKbyMSISDNResponse;
import mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest;
import mellano.oms.omsinterface.RetrieveRemainSuspDaysResponse;
import mellano.oms.omsinterface.SearchAPbyMSISDNRequest;
import mellano.oms.omsinterface.SearchAPbyMSISDNResponse;
import mellano.oms.omsinterface.UpdateFNFNumberRequest;
import mellano.oms.omsinterface.UpdateFNFNumberResponse;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Holds no business logic of its own: each operation only guards, delegates and times, so
 * behaviour changes belong in the delegate, not here.
 */
public class IVRInterfaceExtBean implements SessionBean {


	/**
	 * Injected by the container through setSessionContext and forwarded to every delegate. If a
	 * business method ran before injection, the delegate would receive null.
	 */
	private SessionContext sessionContext = null;

	/**
	 * Shared by all instances; each business method writes one entry labelled with the class name
	 * and an operation name, carrying the elapsed milliseconds.
	 */
	private static final Log _plog = LogManagerFactory.get().findPerformance(IVRInterfaceExtBean.class);

	/**
	 * Message for a missing request object, or for a required field inside it in the operations
	 * that check one; CONTEXT_EMPTY covers a null Context.
	 */
	private static final String INPUT_PARAMETER_EMPTY = "Input parameter is empty";
	private static final String CONTEXT_EMPTY = "Context is empty";

	/**
	 * The lifecycle callbacks are empty because the bean keeps nothing besides sessionContext to
	 * set up on creation or release on passivation or removal.
	 */
	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	@Override
	public void setSessionContext(SessionContext sessionContext) {
		// Called by the container before any business method, so every delegate created later sees
		// this context.
		this.sessionContext = sessionContext;
	}


	/**
	 * Besides a null request, this operation also rejects a request whose MSISDN is null, before
	 * any delegate is created.
	 */
	public RetrievePUKbyMSISDNResponse retrievePUKbyMSISDN(RetrievePUKbyMSISDNRequest parameter,
			Context context) throws RemoteException, ValidationException, ProcessingException {
		// Runs before startTime is taken and outside the try, so a server still starting throws
		// ProcessingException and leaves no performance entry.
		enforceServerStarted();
		// Wall-clock start. The finally block subtracts it from the end time; for example, a start
		// of 1000 and an end of 1250 logs 250 ms.
		long startTime = System.currentTimeMillis();
		try {

			// The request is checked before the context, so when both are null the caller sees
			// INPUT_PARAMETER_EMPTY. These checks sit inside the try, so rejected calls are still
			// timed.
			if((parameter== null) || (parameter.getMSISDN() == null)){
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if(context == null){
				throw new ValidationException(CONTEXT_EMPTY);
			}

			// The delegate is obtained on every call through Factory.CreateAnon with the
			// implementation class. The cast throws ClassCastException if the factory returns an
			// object that does not implement IVRInterfaceExtEx.
			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			// Has to precede the delegate call so the delegate runs with this bean's container
			// context.
			ifc.setSessionContext(sessionContext);
			return ifc.retrievePUKbyMSISDN(parameter,context);

		}

		finally {
			// Runs on normal return and on any exception, so failed calls are timed too. Here the
			// entry is written without first asking canLogPerformance.
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::retrievePUKbyMSISDN");
		}
	}

	public mellano.oms.omsinterface.PlanForTariffResponse planForTariff(
			PlanForTariffRequest parameter, Context context) throws RemoteException,
			ValidationException, ProcessingException{
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {

			// This operation requires the subscriber identifier as well as the request object; any
			// other fields are left to the delegate to check.
			if( (parameter== null) || (parameter.getsubscriberIdentifier() == null)){
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if(context == null){
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.planForTariff(parameter, context);

		}

		finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::planForTariff");
		}
	}

	public ConsultFNFNumbersResponse consultFNFNumbers(
			ConsultFNFNumbersRequest parameter, Context context) throws RemoteException,
			ValidationException, ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {

			// Only the request object itself is null-checked here; its contents reach the delegate
			// unvalidated by this bean.
			if(parameter== null){
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if(context == null){
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);
			return ifc.consultFNFNumbers(parameter, context);

		}

		finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::consultFNFNumbers");
		}
	}

	public ChangeSubscriberStatusResponse changeSubscriberStatus(
			ChangeSubscriberStatusRequest parameter, Context context)
	throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			// The doubled parentheses have no effect; this is the same plain null check as in the
			// other operations.
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.changeSubscriberStatus(parameter, context);
		} finally {
			long endTime = System.currentTimeMillis();
			// Guarded by canLogPerformance, so the entry is skipped when performance logging is
			// off, though endTime is still computed.
			if(_plog.canLogPerformance())
           _plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeSubscriberStatus");
		}
	}

	public mellano.oms.omsinterface.ChangeServiceStatusResponse changeServiceStatus(
			ChangeServiceStatusRequest parameter, Context context)
	throws RemoteException, ValidationException, ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}
			// Same delegate sequence as the other operations; the SessionContext is set before the
			// call so the delegate can use it.
			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.changeServiceStatus(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			// Logged unconditionally, unlike the guarded entries in changeSubscriberStatus and
			// several later operations.
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeServiceStatus");
		}
	}

	public mellano.oms.omsinterface.ChangePlanResponse changePlan(
			ChangePlanRequest parameter, Context context)
	throws RemoteException, ValidationException, ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			// Each call gets its delegate afresh from the factory, so no delegate state is carried
			// between calls through this bean.
			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.changePlan(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changePlan");
		}
	}

	public mellano.oms.omsinterface.ChangeMSISDNResponse changeMSISDN(
			ChangeMSISDNRequest parameter, Context context)
	throws RemoteException, ValidationException, ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			// The response object from the delegate is returned as is; this bean neither inspects
			// nor wraps it.
			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.changeMSISDN(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeMSISDN");
		}
	}

	public mellano.oms.omsinterface.ChangeFNFNumberResponse changeFNFNumber(
			ChangeFNFNumberRequest parameter, Context context)
	throws RemoteException, ValidationException, ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			// Any ValidationException or ProcessingException raised by the delegate passes
			// straight through to the caller after the finally block logs the time.
			return ifc.changeFNFNumber(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeFNFNumber");
		}
	}

	public mellano.oms.omsinterface.UpdateFNFNumberResponse updateFNFNumber(
			UpdateFNFNumberRequest parameter, Context context)
	throws RemoteException, ValidationException, ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			// Same sequence as changeFNFNumber: validate, delegate with the session context, then
			// log the elapsed time in finally.
			return ifc.updateFNFNumber(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::updateFNFNumber");
		}
	}

	public CeasePortOutResponse ceasePortOut(CeasePortOutRequest parameter, Context context)
	throws RemoteException, ValidationException,
	ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if(parameter== null){
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if(context == null){
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.ceasePortOut(parameter, context);
		}

		finally {
			long endTime = System.currentTimeMillis();
			// Guarded logging, as in changeSubscriberStatus; with performance logging disabled
			// this call leaves no entry.
			if(_plog.canLogPerformance())
           _plog.performance(endTime - startTime, "IVRInterfaceExtBean::ceasePortOut");
		}
	}

	public mellano.oms.omsinterface.CheckPromotionalBalanceResponse checkPromotionalBalance(
			CheckPromotionalBalanceRequest parameter, Context context)
	throws RemoteException, ValidationException, ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if(parameter== null){
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if(context == null){
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			// Delegates with the same request and context objects the caller passed, so any
			// changes the delegate makes to them are visible to the caller.
			return ifc.checkPromotionalBalance(parameter, context);
		}

		finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::checkPromotionalBalance");
		}
	}

	public mellano.oms.omsinterface.ChangeOwnershipResponse changeOwnership(
			ChangeOwnershipRequest parameter, Context context)
	throws RemoteException, ValidationException, ProcessingException {

		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx)Factory.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			// Null checks only; further rules for the ownership transfer, if any, live in the
			// delegate.
			return ifc.changeOwnership(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeOwnership");
		}
	}

	/**
	 * Throws the ProcessingException if the server has not finished its start-up.
	 *
	 * @throws ProcessingException if the server has not finished its start-up
	 */
	private void enforceServerStarted() throws ProcessingException
	{
		// Queried on every business call. When it reports that start-up is unfinished, the caller
		// gets a ProcessingException asking to try again later, and no validation or delegation
		// happens.
		if(!Bootstrap.isStarted(false)) {
			throw new ProcessingException("Mellano Ordering server has not finished its start-up. Please try again later.");
		}
	}


	public GetAvailablePlansResponse getAvailablePlans(
			GetAvailablePlansRequest parameter, Context context)
	throws RemoteException, ProcessingException, ValidationException {

		// The start-up gate again precedes the timer, so an early rejection writes no performance
		// entry.
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory
					.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.getAvailablePlans(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			// Logging is guarded by canLogPerformance, as in every operation from here to the end
			// of the class.
			if(_plog.canLogPerformance())
           _plog.performance(endTime - startTime, "IVRInterfaceExtBean::getAvailablePlans");
		}

	}

	/**
	 *Service Name: ReplaceOffer.
	 */
	public ReplaceOfferResponse replaceOffer(
			ReplaceOfferRequest parameter, Context context)
	throws ProcessingException, ValidationException{

		// Declares only ProcessingException and ValidationException; the body follows the same
		// guard, validate, delegate and time sequence.
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory
					.CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.replaceOffer(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			if(_plog.canLogPerformance())
           _plog.performance(endTime - startTime, "IVRInterfaceExtBean::replaceOffer");
		}

	}

	public RetrieveMainBOPlanResponse retrieveMainBOPlan(
			RetrieveMainBOPlanRequest parameter,
			Context context) throws ProcessingException,
			ValidationException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			// The factory call is split across two lines but is the same CreateAnon lookup used by
			// every other operation.
			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory
	                .CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.retrieveMainBOPlan(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			if(_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::retrieveMainBOPlan");
		}

	}

	/*
	 * @see mellano.oms.api.IVRInterfaceExt#searchAPbyMSISDN(mellano.oms.omsinterface.SearchAPbyMSISDNRequest, mellano.oms.omscontext.Context)
	 */
	public SearchAPbyMSISDNResponse searchAPbyMSISDN(SearchAPbyMSISDNRequest parameter,
			Context context) throws ProcessingException,
			ValidationException {

		// Follows the shared sequence; the request is not checked for an MSISDN here, even though
		// retrievePUKbyMSISDN makes that check.
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory
	                .CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.searchAPbyMSISDN(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			if(_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::searchAPbyMSISDN");
		}

	}

	/*
	 * @see mellano.oms.api.IVRInterfaceExt#getTemporaryServices(mellano.oms.omsinterface.GetTemporaryServicesRequest, mellano.oms.omscontext.Context)
	 */
	public GetTemporaryServicesResponse getTemporaryServices(GetTemporaryServicesRequest parameter,
			Context context) throws ProcessingException,
			ValidationException {

		// Same sequence; a null request or Context is rejected inside the try, so even those calls
		// are timed when logging is enabled.
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory
	                .CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.getTemporaryServices(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			if(_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::getTemporaryServices");
		}

	}

	/*
	 * @see mellano.oms.api.IVRInterfaceExt#addFNFservice(mellano.oms.omsinterface.AddFNFserviceRequest, mellano.oms.omscontext.Context)
	 */
	public AddFNFserviceResponse addFNFservice(AddFNFserviceRequest parameter, Context context)
			throws ProcessingException, ValidationException {

		// Same sequence as the other FNF operations, with logging guarded by canLogPerformance.
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory
	                .CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.addFNFservice(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			if(_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::addFNFservice");
		}
	}
	/*
	 * @see mellano.oms.api.IVRInterfaceExt#retrieveRemainSuspDays(mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest, mellano.oms.omscontext.Context)
	 */
	public RetrieveRemainSuspDaysResponse retrieveRemainSuspDays(
			RetrieveRemainSuspDaysRequest parameter, Context context)
			throws RemoteException, ProcessingException,
			ValidationException {
		// The start-up check precedes timing here as everywhere, so calls rejected during start-up
		// are absent from the performance log.
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if ((parameter == null)) {
				throw new ValidationException(INPUT_PARAMETER_EMPTY);
			}
			if (context == null) {
				throw new ValidationException(CONTEXT_EMPTY);
			}

			IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory
	                .CreateAnon(IVRInterfaceExtCls.class);
			ifc.setSessionContext(sessionContext);

			return ifc.retrieveRemainSuspDays(parameter, context);
		}
		finally {
			long endTime = System.currentTimeMillis();
			// The entry is labelled retrieveRemainingVoluntarySuspendDays rather than the method
			// name, so timings for this operation must be searched under that label.
			if(_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::retrieveRemainingVoluntarySuspendDays");
		}

	}
}

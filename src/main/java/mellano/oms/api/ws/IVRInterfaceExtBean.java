/*
 * Exposes subscriber operations as session bean methods. Each method forwards a wrapped request
 * and context to an IVRInterfaceExtEx implementation and wraps the answer in the matching response
 * type. Every public operation runs the same sequence. It checks that the server has finished
 * start-up and notes the start time. It then rejects a null request or context with a
 * ValidationException, obtains the implementation through Factory, hands it the bean's
 * SessionContext, and calls the same-named method with the unwrapped delegates. A finally block
 * records the elapsed milliseconds. The only state shared between calls is the container-supplied
 * SessionContext and the static performance log.
 */
package mellano.oms.api.ws;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.oms.api.IVRInterfaceExtCls;
import mellano.oms.api.IVRInterfaceExtEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.ValidationException;
import mellano.oms.infra.Factory;
import mellano.oms.omscontext.ws.Context;
import mellano.oms.omsinterface.ws.AddFNFserviceRequest;
import mellano.oms.omsinterface.ws.AddFNFserviceResponse;
import mellano.oms.omsinterface.ws.CeasePortOutRequest;
import mellano.oms.omsinterface.ws.CeasePortOutResponse;
import mellano.oms.omsinterface.ws.ChangeFNFNumberRequest;
import mellano.oms.omsinterface.ws.ChangeFNFNumberResponse;
import mellano.oms.omsinterface.ws.ChangeMSISDNRequest;
import mellano.oms.omsinterface.ws.ChangeMSISDNResponse;
import mellano.oms.omsinterface.ws.ChangeOwnershipRequest;
import mellano.oms.omsinterface.ws.ChangeOwnershipResponse;
import mellano.oms.omsinterface.ws.ChangePlanRequest;
import mellano.oms.omsinterface.ws.ChangePlanResponse;
import mellano.oms.omsinterface.ws.ChangeServiceStatusRequest;
import mellano.oms.omsinterface.ws.ChangeServiceStatusResponse;
import mellano.oms.omsinterface.ws.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ws.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.ws.CheckPromotionalBalanceRequest;
import mellano.oms.omsinterface.ws.CheckPromotionalBalanceResponse;
import mellano.oms.omsinterface.ws.ConsultFNFNumbersRequest;
import mellano.oms.omsinterface.ws.ConsultFNFNumbersResponse;
import mellano.oms.omsinterface.ws.GetAvailablePlansRequest;
import mellano.oms.omsinterface.ws.GetAvailablePlansResponse;
import mellano.oms.omsinterface.ws.GetTemporaryServicesRequest;
import mellano.oms.omsinterface.ws.GetTemporaryServicesResponse;
import mellano.oms.omsinterface.ws.PlanForTariffRequest;
import mellano.oms.omsinterface.ws.PlanForTariffResponse;
import mellano.oms.omsinterface.ws.ReplaceOfferRequest;
import mellano.oms.omsinterface.ws.ReplaceOfferResponse;
import mellano.oms.omsinterface.ws.RetrieveMainBOPlanRequest;
import mellano.oms.omsinterface.ws.RetrieveMainBOPlanResponse;
import mellano.oms.omsinterface.ws.RetrievePUKbyMSISDNRequest;
import mellano.oms.omsinterface.ws.RetrievePUKbyMSISDNResponse;
import mellano.oms.omsinterface.ws.RetrieveRemainSuspDaysRequest;
import mellano.oms.omsinterface.ws.RetrieveRemainSuspDaysResponse;
import mellano.oms.omsinterface.ws.SearchAPbyMSISDNRequest;
import mellano.oms.omsinterface.ws.SearchAPbyMSISDNResponse;
import mellano.oms.omsinterface.ws.UpdateFNFNumberRequest;
import mellano.oms.omsinterface.ws.UpdateFNFNumberResponse;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The public methods are thin adapters with no business logic, so changes in behaviour belong in
 * the object obtained from Factory. Changes to validation, the start-up gate or timing must be
 * repeated in every method, because each method carries its own copy of that code.
 */
public class IVRInterfaceExtBean implements SessionBean {
	/**
	 * Stays null until the container calls setSessionContext. Each operation passes this value on
	 * to its implementation object, so a call made before it was set would hand that object null.
	 */
	private SessionContext sessionContext = null;
	/**
	 * Static, so it is shared by all instances and threads of this bean. It receives one timing
	 * entry per call, labelled with "IVRInterfaceExtBean::" followed by an operation name.
	 */
	private static final Log _plog = LogManagerFactory.get().findPerformance(IVRInterfaceExtBean.class);

	/**
	 * The lifecycle callbacks are empty because the bean holds no resources of its own. The
	 * implementation object is obtained inside each call rather than kept in a field, so nothing
	 * needs to be released or restored on activation, passivation or removal.
	 */
	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * The container calls this before any business method. The stored context is the one later
	 * handed to every implementation object.
	 */
	public void setSessionContext(SessionContext context) {
		sessionContext = context;
	}

	/**
	 * Serves as the reference for every operation below. The server check comes before startTime
	 * and outside the try, so a call rejected during start-up throws ProcessingException without
	 * producing a timing entry.
	 */
	public RetrievePUKbyMSISDNResponse retrievePUKbyMSISDN(RetrievePUKbyMSISDNRequest parameter, Context context)
			throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		// Measures wall-clock milliseconds. If the call starts at 1000 and the finally block reads
		// 1250, the log receives 250. Validation failures and exceptions from the implementation
		// also pass through the finally block, so they are timed as well.
		long startTime = System.currentTimeMillis();

		try {
			// The request is tested before the context. When both are null, the caller sees "Input
			// parameter is empty" rather than "Context is empty".
			if (parameter != null) {
				if (context != null) {
					// The result of Factory.CreateAnon is cast to IVRInterfaceExtEx. If Factory
					// returned another type, the cast would throw ClassCastException inside the
					// try, and the call would still be timed.
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					// Runs before the business call so the implementation already holds the bean's
					// container context when its method executes.
					ifc.setSessionContext(sessionContext);
					// Unwraps the request and context to their delegates, lets the implementation
					// work on those, and wraps its result back into the response type. Any
					// exception from the implementation propagates unchanged, because no catch
					// clause intercepts it.
					return new RetrievePUKbyMSISDNResponse(
							ifc.retrievePUKbyMSISDN(parameter._getDelegateRetrievePUKbyMSISDNRequest(),
									context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			// Logs unconditionally, whereas several later methods first ask canLogPerformance.
			// Both forms record the same elapsed value.
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::retrievePUKbyMSISDN");
		}
	}

	/**
	 * Same flow as retrievePUKbyMSISDN. It unwraps a PlanForTariffRequest, wraps the result in
	 * PlanForTariffResponse, and logs under the planForTariff label.
	 */
	public PlanForTariffResponse planForTariff(PlanForTariffRequest parameter, Context context) throws RemoteException,
			ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new PlanForTariffResponse(ifc.planForTariff(
							parameter._getDelegatePlanForTariffRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::planForTariff");
		}
	}

	/**
	 * Follows the shared pattern for consultFNFNumbers. Each request type supplies its own
	 * _getDelegate method, and the name must match the request class for the forwarding line to
	 * compile.
	 */
	public ConsultFNFNumbersResponse consultFNFNumbers(ConsultFNFNumbersRequest parameter, Context context)
			throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new ConsultFNFNumbersResponse(ifc.consultFNFNumbers(
							parameter._getDelegateConsultFNFNumbersRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::consultFNFNumbers");
		}
	}

	/**
	 * Forwards changeSubscriberStatus. A null request or context is rejected before Factory is
	 * consulted, so invalid input never causes an implementation object to be obtained.
	 */
	public ChangeSubscriberStatusResponse changeSubscriberStatus(ChangeSubscriberStatusRequest parameter,
			Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new ChangeSubscriberStatusResponse(ifc.changeSubscriberStatus(
							parameter._getDelegateChangeSubscriberStatusRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeSubscriberStatus");
		}
	}

	/**
	 * Forwards changeServiceStatus with the same checks and timing. The label in its finally block
	 * names this operation, which keeps its entries distinct from changeSubscriberStatus.
	 */
	public ChangeServiceStatusResponse changeServiceStatus(ChangeServiceStatusRequest parameter, Context context)
			throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new ChangeServiceStatusResponse(ifc.changeServiceStatus(
							parameter._getDelegateChangeServiceStatusRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeServiceStatus");
		}
	}

	/**
	 * Forwards changePlan. The response constructor is only reached when the implementation
	 * returns normally; on an exception no response object is built, but the duration is still
	 * logged.
	 */
	public ChangePlanResponse changePlan(ChangePlanRequest parameter, Context context) throws RemoteException,
			ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new ChangePlanResponse(ifc.changePlan(parameter._getDelegateChangePlanRequest(),
							context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changePlan");
		}
	}

	/**
	 * Forwards changeMSISDN using the shared sequence. The start-up gate, the null checks and the
	 * timing label are all local to this method.
	 */
	public ChangeMSISDNResponse changeMSISDN(ChangeMSISDNRequest parameter, Context context) throws RemoteException,
			ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new ChangeMSISDNResponse(ifc.changeMSISDN(parameter._getDelegateChangeMSISDNRequest(),
							context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeMSISDN");
		}
	}

	/**
	 * Forwards changeFNFNumber. It is kept separate from updateFNFNumber below because each uses
	 * its own request, delegate and response types.
	 */
	public ChangeFNFNumberResponse changeFNFNumber(ChangeFNFNumberRequest parameter, Context context)
			throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new ChangeFNFNumberResponse(ifc.changeFNFNumber(
							parameter._getDelegateChangeFNFNumberRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeFNFNumber");
		}
	}

	/**
	 * Forwards updateFNFNumber. The blank line inside the inner branch has no effect, since the
	 * return statement already ends that path.
	 */
	public UpdateFNFNumberResponse updateFNFNumber(UpdateFNFNumberRequest parameter, Context context)
			throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();

		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new UpdateFNFNumberResponse(ifc.updateFNFNumber(
							parameter._getDelegateUpdateFNFNumberRequest(), context._getDelegateContext()));

				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::updateFNFNumber");
		}
	}

	/**
	 * Forwards ceasePortOut. It is the first method here whose performance entry depends on
	 * canLogPerformance.
	 */
	public CeasePortOutResponse ceasePortOut(CeasePortOutRequest parameter, Context context) throws RemoteException,
			ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new CeasePortOutResponse(ifc.ceasePortOut(parameter._getDelegateCeasePortOutRequest(),
							context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			// The entry is written only when canLogPerformance returns true. The elapsed time is
			// computed either way, so the cost of the two clock reads is paid regardless.
			if (_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::ceasePortOut");
		}
	}

	/**
	 * Forwards checkPromotionalBalance and logs unconditionally, like the methods before
	 * ceasePortOut.
	 */
	public CheckPromotionalBalanceResponse checkPromotionalBalance(CheckPromotionalBalanceRequest parameter,
			Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new CheckPromotionalBalanceResponse(ifc.checkPromotionalBalance(
							parameter._getDelegateCheckPromotionalBalanceRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::checkPromotionalBalance");
		}
	}

	/**
	 * Forwards changeOwnership. It is the last operation that declares RemoteException, and it
	 * logs without the canLogPerformance guard.
	 */
	public ChangeOwnershipResponse changeOwnership(ChangeOwnershipRequest parameter, Context context)
			throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new ChangeOwnershipResponse(ifc.changeOwnership(
							parameter._getDelegateChangeOwnershipRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			_plog.performance(endTime - startTime, "IVRInterfaceExtBean::changeOwnership");
		}
	}

	/**
	 * Shared gate called first by every public operation. It consults Bootstrap and turns an
	 * unfinished start-up into a ProcessingException whose message asks the caller to retry later.
	 */
	private void enforceServerStarted() throws ProcessingException {
		if (!Bootstrap.isStarted(false)) {
			throw new ProcessingException(
					"Acme Fulfillment server has not finished its start-up. Please try again later.");
		}
	}

	/**
	 * This method and every one after it declare only ProcessingException and ValidationException,
	 * not RemoteException, and guard their log call with canLogPerformance.
	 */
	public GetAvailablePlansResponse getAvailablePlans(GetAvailablePlansRequest parameter, Context context)
			throws ProcessingException, ValidationException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new GetAvailablePlansResponse(ifc.getAvailablePlans(
							parameter._getDelegateGetAvailablePlansRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			// Guarded logging as in ceasePortOut. When performance logging is off, the call
			// returns or throws with no entry written.
			if (_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::getAvailablePlans");
		}
	}

	/**
	 * Forwards replaceOffer. The result of the implementation's replaceOffer is the only content
	 * placed into the ReplaceOfferResponse.
	 */
	public ReplaceOfferResponse replaceOffer(ReplaceOfferRequest parameter, Context context)
			throws ProcessingException, ValidationException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new ReplaceOfferResponse(ifc.replaceOffer(
							parameter._getDelegateReplaceOfferRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			if (_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::replaceOffer");
		}
	}

	/**
	 * Forwards retrieveMainBOPlan using the shared sequence: the start-up gate, the request check
	 * before the context check, then delegation and guarded timing.
	 */
	public RetrieveMainBOPlanResponse retrieveMainBOPlan(RetrieveMainBOPlanRequest parameter, Context context)
			throws ProcessingException, ValidationException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new RetrieveMainBOPlanResponse(ifc.retrieveMainBOPlan(
							parameter._getDelegateRetrieveMainBOPlanRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			if (_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::retrieveMainBOPlan");
		}
	}

	/**
	 * Forwards searchAPbyMSISDN. The SessionContext is set on the implementation before the search
	 * is called, as in every operation here.
	 */
	public SearchAPbyMSISDNResponse searchAPbyMSISDN(SearchAPbyMSISDNRequest parameter, Context context)
			throws ProcessingException, ValidationException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new SearchAPbyMSISDNResponse(ifc.searchAPbyMSISDN(
							parameter._getDelegateSearchAPbyMSISDNRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			if (_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::searchAPbyMSISDN");
		}
	}

	/**
	 * Forwards getTemporaryServices. A ValidationException raised by the null checks comes from
	 * this bean, while any raised later comes from the implementation; both propagate to the
	 * caller.
	 */
	public GetTemporaryServicesResponse getTemporaryServices(GetTemporaryServicesRequest parameter, Context context)
			throws ProcessingException, ValidationException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new GetTemporaryServicesResponse(ifc.getTemporaryServices(
							parameter._getDelegateGetTemporaryServicesRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			if (_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::getTemporaryServices");
		}
	}

	/**
	 * Forwards addFNFservice. Adding a new operation means copying this whole method shape,
	 * including the gate, both null checks and the finally block, and choosing a unique log label.
	 */
	public AddFNFserviceResponse addFNFservice(AddFNFserviceRequest parameter, Context context)
			throws ProcessingException, ValidationException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new AddFNFserviceResponse(ifc.addFNFservice(
							parameter._getDelegateAddFNFserviceRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			if (_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::addFNFservice");
		}
	}

	/**
	 * Forwards retrieveRemainSuspDays through the same gate, validation, delegation and guarded
	 * timing as the methods above.
	 */
	public RetrieveRemainSuspDaysResponse retrieveRemainSuspDays(RetrieveRemainSuspDaysRequest parameter,
			Context context) throws ProcessingException, ValidationException {
		enforceServerStarted();
		long startTime = System.currentTimeMillis();
		try {
			if (parameter != null) {
				if (context != null) {
					IVRInterfaceExtEx ifc = (IVRInterfaceExtEx) Factory.CreateAnon(IVRInterfaceExtCls.class);
					ifc.setSessionContext(sessionContext);
					return new RetrieveRemainSuspDaysResponse(ifc.retrieveRemainSuspDays(
							parameter._getDelegateRetrieveRemainSuspDaysRequest(), context._getDelegateContext()));
				} else
					throw new ValidationException("Context is empty");
			} else
				throw new ValidationException("Input parameter is empty");
		} finally {
			long endTime = System.currentTimeMillis();
			// The label differs from the method name, so entries for retrieveRemainSuspDays appear
			// as "IVRInterfaceExtBean::retrieveRemainingVoluntarySuspendDays". Log searches and
			// dashboards must use that text to find this operation.
			if (_plog.canLogPerformance())
				_plog.performance(endTime - startTime, "IVRInterfaceExtBean::retrieveRemainingVoluntarySuspendDays");
		}
	}
}

/*
 * Exposes fourteen order operations as EJB session bean methods, each a thin wrapper around a
 * delegate that does the real work. Every method follows the same order: refuse the call if the
 * server has not finished starting, take a start time, reject a null request or context, create a
 * new IcsInterfaceEx through Factory, and give it the container's session context. It then unwraps
 * the web-service request and context into their delegate forms, calls the matching delegate
 * method and wraps the result in the matching web-service response. A finally block logs the
 * elapsed milliseconds under a per-method label. The only instance state is the session context,
 * which the container sets and every call reads.
 */
package mellano.oms.api.ws;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.api.IcsInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.api.ValidationException;
import mellano.oms.infra.Factory;
import mellano.oms.omscontext.ws.Context;
import mellano.oms.omsinterface.ws.AmendRequest;
import mellano.oms.omsinterface.ws.AmendResponse;
import mellano.oms.omsinterface.ws.CancelRequest;
import mellano.oms.omsinterface.ws.CancelResponse;
import mellano.oms.omsinterface.ws.CeaseRequest;
import mellano.oms.omsinterface.ws.CeaseResponse;
import mellano.oms.omsinterface.ws.ChangeRequest;
import mellano.oms.omsinterface.ws.ChangeResponse;
import mellano.oms.omsinterface.ws.MigrateAndMoveRequest;
import mellano.oms.omsinterface.ws.MigrateAndMoveResponse;
import mellano.oms.omsinterface.ws.MigrateRequest;
import mellano.oms.omsinterface.ws.MigrateResponse;
import mellano.oms.omsinterface.ws.MoveRequest;
import mellano.oms.omsinterface.ws.MoveResponse;
import mellano.oms.omsinterface.ws.PortOutRequest;
import mellano.oms.omsinterface.ws.PortOutResponse;
import mellano.oms.omsinterface.ws.ProvideOfferRequest;
import mellano.oms.omsinterface.ws.ProvideOfferResponse;
import mellano.oms.omsinterface.ws.ReceiveOwnershipRequest;
import mellano.oms.omsinterface.ws.ReceiveOwnershipResponse;
import mellano.oms.omsinterface.ws.ReestablishRequest;
import mellano.oms.omsinterface.ws.ReestablishResponse;
import mellano.oms.omsinterface.ws.ResumeRequest;
import mellano.oms.omsinterface.ws.ResumeResponse;
import mellano.oms.omsinterface.ws.SetPortInNumberRequest;
import mellano.oms.omsinterface.ws.SetPortInNumberResponse;
import mellano.oms.omsinterface.ws.SuspendRequest;
import mellano.oms.omsinterface.ws.SuspendResponse;

import java.rmi.RemoteException;

/**
 * The four lifecycle callbacks are empty, so creating, activating, passivating or removing an
 * instance changes nothing beyond the container's own handling.
 */
public class IcsInterfaceBean implements javax.ejb.SessionBean {
	/**
	 * Stays null until the container calls setSessionContext. Under the EJB lifecycle that call
	 * comes before any business method. Each business method passes this same reference to its new
	 * delegate.
	 */
	private javax.ejb.SessionContext sessionContext = null;
	/**
	 * Static, so every bean instance shares one performance log. It is written only in the finally
	 * blocks, with the elapsed milliseconds and a label naming the method.
	 */
	private static final Log _plog = LogManagerFactory.get().findPerformance(IcsInterfaceBean.class);
	/**
	 * Constructor required by EJB specification.
	 */
	public IcsInterfaceBean() {
	}

	/**
	 * Method required by EJB specification. Must be implemented, but does not have to
	 * contain any functionality.
	 */
	public void ejbCreate() { }


	/**
	 * Method required by EJB specification. Must be implemented, but does not have to
	 * contain any functionality.
	 */
	public void ejbActivate() { }

	/**
	 * Method required by EJB specification. Must be implemented, but does not have to
	 * contain any functionality.
	 */
	public void ejbPassivate() { }

	/**
	 * Method required by EJB specification. Must be implemented, but does not have to
	 * contain any functionality.
	 */
	public void ejbRemove() { }

	/**
	 * Method required by EJB specification. Stores the session context handed to each delegate.
	 */
	public void setSessionContext(javax.ejb.SessionContext context)  {
		// Kept by reference and replaced if the container calls again. Every later business call
		// passes whatever is stored here to its delegate.
		sessionContext = context;
	}

	public ProvideOfferResponse provideOffer(ProvideOfferRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		// The start-up check runs before startTime is taken and outside the try. A call refused
		// here therefore throws ProcessingException and writes no performance entry.
		enforceServerStarted();
	 // Wall-clock milliseconds. Together with endTime it gives the duration logged in the finally
	 // block.
	 long startTime = System.currentTimeMillis();
		try {
			// Both null checks sit inside the try. A call rejected for a missing request or
			// context is still timed and logged, unlike one refused by the start-up check.
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			// A new delegate is created for every call, so no delegate state carries over from one
			// request to the next. The cast requires the object Factory returns for
			// IcsInterfaceCls to implement IcsInterfaceEx.
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			// The context is handed over before the operation is called, so the delegate already
			// has it when provideOffer runs.
			ifc.setSessionContext(this.sessionContext);
				// The request and context are unwrapped into their delegate forms, and the
				// delegate's result is wrapped in a new ProvideOfferResponse. Any exception the
				// delegate throws passes through unchanged after the finally block logs the time.
				return new ProvideOfferResponse(ifc.provideOffer(parameter._getDelegateProvideOfferRequest(), context._getDelegateContext()));
		} finally {
			 // The finally block runs both on return and on a thrown exception. For example, with
			 // startTime 1000 and endTime 1250, 250 ms is logged under
			 // "IcsInterfaceBean::provideOffer".
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::provideOffer");
		}
	}

	public ChangeResponse change(ChangeRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		// Every operation below repeats provideOffer's order: start-up check, then timing,
		// validation, a new delegate, the session context, and the call with its wrapped result.
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			// Each operation builds its own delegate even when one bean instance serves calls one
			// after another.
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				return new ChangeResponse(ifc.change(parameter._getDelegateChangeRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 // Each label is a literal string. Renaming a method leaves its log label unchanged
			 // unless the string is edited too.
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::change");
		}
	}

	public CeaseResponse cease(CeaseRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		// The start-up check comes before anything else, so even a null request is reported as a
		// start-up ProcessingException while the server is still starting.
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// The cease request is unwrapped with _getDelegateCeaseRequest. Each operation
				// uses its own typed unwrap method, so request types cannot be swapped between
				// operations.
				return new CeaseResponse(ifc.cease(parameter._getDelegateCeaseRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::cease");
		}
	}

	public ReestablishResponse reestablish(ReestablishRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			// A null request is checked before the context. When both are null, the caller gets
			// "Input parameter is empty".
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// The reestablish result is passed straight to the ReestablishResponse
				// constructor, so this method adds nothing to the result beyond the wrapper.
				return new ReestablishResponse(ifc.reestablish(parameter._getDelegateReestablishRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::reestablish");
		}
	}

	public SuspendResponse suspend(SuspendRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// Suspend and resume share the same shape. Only the delegate method and the
				// response type differ.
				return new SuspendResponse(ifc.suspend(parameter._getDelegateSuspendRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::suspend");
		}
	}

	public ResumeResponse resume(ResumeRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// The resume call is made on a delegate given the same session context as every
				// other operation on this bean.
				return new ResumeResponse(ifc.resume(parameter._getDelegateResumeRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::resume");
		}
	}

	public ReceiveOwnershipResponse receiveOwnership(ReceiveOwnershipRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// Ownership transfer goes through receiveOwnership on the delegate, with the
				// unwrapped request and context.
				return new ReceiveOwnershipResponse(ifc.receiveOwnership(parameter._getDelegateReceiveOwnershipRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::receiveOwnership");
		}
	}

	public CancelResponse cancel(CancelRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// Exceptions from the delegate's cancel call, whether ValidationException,
				// ProcessingException or RemoteException, reach the caller after the elapsed time
				// is logged.
				return new CancelResponse(ifc.cancel(parameter._getDelegateCancelRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::cancel");
		}
	}

	public MoveResponse move(MoveRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// Move, migrate and migrateAndMove are separate operations, each with its own
				// request, response and delegate method.
				return new MoveResponse(ifc.move(parameter._getDelegateMoveRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::move");
		}
	}

	public MigrateResponse migrate(MigrateRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				return new MigrateResponse(ifc.migrate(parameter._getDelegateMigrateRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::migrate");
		}
	}

	public MigrateAndMoveResponse migrateAndMove(MigrateAndMoveRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// The combined operation calls migrateAndMove on the delegate once. It does not
				// call migrate and then move from here.
				return new MigrateAndMoveResponse(ifc.migrateAndMove(parameter._getDelegateMigrateAndMoveRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::migrateAndMove");
		}
	}

	public AmendResponse amend(AmendRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// Amend follows the same unwrap, call and wrap path as the other operations.
				return new AmendResponse(ifc.amend(parameter._getDelegateAmendRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::amend");
		}
	}

	public PortOutResponse portOut(PortOutRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// The port-out result is wrapped in a PortOutResponse before return.
				return new PortOutResponse(ifc.portOut(parameter._getDelegatePortOutRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::portOut");
		}
	}

	public SetPortInNumberResponse setPortInNumber(SetPortInNumberRequest parameter, Context context) throws RemoteException, ValidationException, ProcessingException {
		enforceServerStarted();
	 long startTime = System.currentTimeMillis();
		try {
			if (parameter == null)
			{
				throw new ValidationException("Input parameter is empty");
			}
			if (context == null)
			{
				throw new ValidationException("Context is empty");
			}
			IcsInterfaceEx ifc = (mellano.oms.api.IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
			ifc.setSessionContext(this.sessionContext);
				// The port-in number request is unwrapped and passed with the unwrapped context to
				// the delegate's setPortInNumber.
				return new SetPortInNumberResponse(ifc.setPortInNumber(parameter._getDelegateSetPortInNumberRequest(), context._getDelegateContext()));
		} finally {
			 long endTime = System.currentTimeMillis();
			 _plog.performance(endTime - startTime, "IcsInterfaceBean::setPortInNumber");
		}
	}
	/**
	 * Throws ProcessingException rather than ValidationException. Callers can then tell a server
	 * still starting up, which is worth retrying, from bad input.
	 */
	private void enforceServerStarted() throws ProcessingException {
		// Calls pass only while Bootstrap reports the server as started when asked with false.
		if(!Bootstrap.isStarted(false)){
			throw new ProcessingException("Mellano Ordering server has not finished its start-up. Please try again later.");
		}
	}

} // end of IcsInterfaceBean

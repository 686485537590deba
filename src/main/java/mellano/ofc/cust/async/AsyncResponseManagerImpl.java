package mellano.ofc.cust.async;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AlreadyHandledSubscriptionException;
import mellano.ofc.async.exceptions.NoSenderSubscriptionFoundException;
import mellano.ofc.async.exceptions.SenderSubscriptionCreationException;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.async.lib.SubsriptionRole;
import mellano.ofc.phd.async.AsyncResponseManagerPHD;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.List;

/**
 * <pre>
 * Used for creating asynchronous message subscriptions out of transaction.
 * for more details see the {@link mellano.ofc.phd.async.AsyncResponseManagerPHD} class.
 *
 * </pre>
 */
public class AsyncResponseManagerImpl extends AsyncResponseManagerPHD  {


	
	/**
	 * 
	 * Used for creating asynchronous message subscriptions out of transaction.
	 * for more details see {@link mellano.ofc.phd.async.AsyncResponseManagerPHD#subscribeToAsyncMsgs(SubscribeInput)}
	 * the model method.
	 * 
	 * @param subscribeInput message subscription criteria.
	 * @return the list of ExternalMessage objects that corresponds to the 
	 * existing ExternalMessages that can be received according to the new
	 * subscription.
	 * @throws SenderSubscriptionCreationException if unable to create sender 
	 * asynchronous message subscription.
	 * @throws NoSenderSubscriptionFoundException  if no previous message sender 
	 * subscription found and the new one is a message receiving only.
	 * @throws AlreadyHandledSubscriptionException if a subscription for some of 
	 * the ExternalMessages that meet to the supplied criteria was already performed.
	 */
	public List<ExternalMessage> subscribeToAsyncMsgsOutOfTransaction(SubscribeInput subscribeInput) 	 
	throws SenderSubscriptionCreationException, NoSenderSubscriptionFoundException,
	AlreadyHandledSubscriptionException{

		List<ExternalMessage> res =null;
		try {
			// Suspends the caller's transaction so the subscription work runs outside it. The
			// finally block resumes it on every exit, including the rethrown exceptions.
			Transaction.suspend();
			AsyncMessageSubscription senderSubscription =null;
			
			// The sender step runs first because the receiver step takes its result. For role Both
			// the receiver gets the new sender subscription; for Receiver it gets null.
			if (subscribeInput.getRole() == SubsriptionRole.Sender || subscribeInput.getRole() == SubsriptionRole.Both)
				senderSubscription=subscribeToAsyncMsgAsSender(subscribeInput);
			if (subscribeInput.getRole() == SubsriptionRole.Receiver || subscribeInput.getRole() == SubsriptionRole.Both)  
				res = subscribeToAsyncMsgAsReceiver(subscribeInput,senderSubscription);
			
			if (senderSubscription != null)
				DataManagerFactory.get().insertObject(senderSubscription);
			
		}		
		catch (SenderSubscriptionCreationException senderSubscriptionCreationException) {
			// Each declared failure is pushed onto the session message stack with code 3009 and
			// then rethrown unchanged.
			IlMessage msg = new IlMessage(3009, senderSubscriptionCreationException, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw senderSubscriptionCreationException;
		}
		catch (NoSenderSubscriptionFoundException noSenderSubscriptionFoundException) {
			IlMessage msg = new IlMessage(3009, noSenderSubscriptionFoundException, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw noSenderSubscriptionFoundException;
		}
		catch(AlreadyHandledSubscriptionException alreadyHandledSubscriptionException){
			IlMessage msg = new IlMessage(3009, alreadyHandledSubscriptionException, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw alreadyHandledSubscriptionException;
			
		}
		
		catch (Exception exception) {
			// Any other exception is only recorded on the message stack and is not rethrown. The
			// method then returns whatever res held, which is null if the receiver step had not
			// finished.
			IlMessage msg = new IlMessage(3009, exception, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		finally{
			Transaction.resume();
		}
		return res;
	}
	
}

/*
 * Marks an order action as reverting a cease migration and reopens its cancel and amend
 * permissions, inside its own transaction. It acts only when ActivityServicesImpl reports
 * isMigrationToPreWithPreactivatedSIM for the order action; otherwise it ends the transaction and
 * returns true without changes.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AmendAllowedTP;
import mellano.oms.infra.domains.CancelAllowedTP;

public abstract class UnsetPONRAlg extends ErrorHandler {

	private static final Log log = LogManagerFactory.get().find(
			UnsetPONRAlg.class);

	/**
	 * Loads a persisted instance by primary key through the data manager; create below makes a new
	 * one.
	 */
	public static ErrorHandler find(String pk) {
		return (ErrorHandler) DataManagerFactory.get().findByPrimaryKey(
				UnsetPONRAlg.class, pk);
	}

	public static ErrorHandler create(String pk) throws DataManagerException {
		return (ErrorHandler) DataManagerFactory.get().create(
				UnsetPONRAlg.class, pk);
	}

	public boolean run() {
		boolean commit = true;
		OmOrderActionImpl orderAction = null;
		ErrorCode errCode = IlSession.startTransaction();
		if (errCode != ErrorCode.successCN) {
			commit = false;
			log.error("Can not start transaction. Class " + getClass().getName());
			return commit;
		}
		try {
			orderAction	= (OmOrderActionImpl) getDataObj().getprocessObject();	
			// Returning here still goes through finally, which ends the transaction with commit
			// true.
			if(ActivityServicesImpl.getInst().isMigrationToPreWithPreactivatedSIM((orderAction)) == false)
				return commit;
			
			String values[] = null;

			String refText = getrefText();

			if (Utils.isNullOrEmpty(refText) == false) {
				values = refText.split(",");
			}

			// Fills the session sales channel from the order action only when none is set, so an
			// existing session value is kept.
			if (IlSession.getSession().getsalesChannel() == null)
				IlSession.getSession().setsalesChannel(orderAction.getSalesChannelVal());
			
			orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_REVERT_CEASE_MIGRATION, Boolean.TRUE);
			
			// Together with the IS_REVERT_CEASE_MIGRATION flag added above, cancel allowed becomes
			// LI and amend allowed becomes AL.
			orderAction.setCancelAllowedVal(CancelAllowedTP.LI);
			orderAction.setAmendAllowedIndVal(AmendAllowedTP.AL);
			
		} catch (Exception e) {
			// Any failure pushes message 3009 and returns false, so the finally block ends the
			// transaction without a commit.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			commit = false;
			return commit;
		} finally {
			errCode = IlSession.endTransaction(commit);
			// An end-transaction failure is only logged, and the returned result keeps its earlier
			// value.
			if (errCode != ErrorCode.successCN) {
				log.error("Can not End transaction. Class " + getClass().getName());
			}
		}
		return commit;
	}

}

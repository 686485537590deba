/*
 * Singleton helper that refreshes a customer through the customer-info interface and then checks
 * that the account IDs referenced by synced order actions belong to that customer. It builds the
 * allowed IDs from the customer's FA state list. For each order action it checks the main item's
 * payers, or the given FA ID when the item has no payers. Any failure pushes a message, flushes
 * the session message stack and returns an error code.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osmediation.MlCustomer;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for {@link MlCustomerPHDImpl}.
 * 
 * Should include helper logic used by {@link MlCustomerPHDImpl}.
 */
public final class MlCustomerPHDImplHelper {

	/**
	 * Singleton instance of this class
	 */
	private static MlCustomerPHDImplHelper instance = null;

	/**
	 * Logger
	 */
	private static final Log _log = LogManagerFactory.get().find(MlCustomerPHDImplHelper.class);

	/**
	 * Private constructor, called only by factory method.
	 */
	private MlCustomerPHDImplHelper() {

	}

	/**
	 * Get single instance of this class.
	 * 
	 * @return instance of this class.
	 */
	public static MlCustomerPHDImplHelper getInstance() {
		// The instance is created lazily on the first call, with no locking.
		if (instance == null){
			instance = new MlCustomerPHDImplHelper();
		}
		return instance;
	}

	
	/**
	 * Validates that the BAR IDs of the synced order actions are among the
	 * customer's account IDs returned by CRM.
	 * 
	 * @param customer
	 * @param mSyncOaList
	 * @param faID
	 */
	public ErrorCode validationOfCustomerIdToBarId(MlCustomerPHDImpl customer,
			List<OmOrderActionImpl> mSyncOaList,String faID) {
		ErrorCode statusCode = ErrorCode.successCN;

		// Not wrapped in a transaction here. A non-success code is returned unchanged after the
		// message is pushed and flushed.
		statusCode = MlCustomer.callGetCustomerInfoInterface(customer);
		if (statusCode != ErrorCode.successCN) {

			IlMessage msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "The GetCustomerInfoAPI for customer : "
					.concat(customer.getCustomerIdVal())
					.concat(" failed"));
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			return statusCode;
		}
		List<FAState> fAListState = customer.getFAStateList();
		List<String> accountIDList = new ArrayList<String>();
		ApItem mainItem = null;
		// A null or empty FA list leaves accountIDList empty. Every payer not in status CE then
		// fails the check, while the no-payer branch skips its check.
		if(!Utils.isNullOrEmpty(fAListState)) {
			for(FAState faState: fAListState) {
				accountIDList.add( faState.getAccountID());
			}
		}

		for (OmOrderActionImpl syncOAs : mSyncOaList) {
			mainItem = syncOAs.getAPITEM_RELVal();
			List<ApPayerReference> payers = mainItem.getPayers();
			boolean barIdValid = true;
			String banVal = null;
			if (!Utils.isNullOrEmpty(payers)) {

				for (ApPayerReference payer : payers) {
					banVal = payer.getBanVal();
					// Payers in status CE are skipped. For example, with accounts A1 and A2, a
					// payer with BAN A3 in status CE passes, but A3 in any other status stops the
					// loop and is named in the error.
					if (!APStatusTP.CE.getCode().equals(payer.getItemStatusVal().toString()) && !accountIDList.contains(banVal)) {
						barIdValid = false;
						break;
					}
				}
				if (!barIdValid) {
					IlMessage msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "The BAR ID : ".concat(banVal)
							.concat(" is not matching from the list coming from CRM"));
					IlSession.getSession().getMessageStack().push(msg);
					IlSession.getSession().getMESSAGE_STACKVal().flush();
					return ErrorCode.errorCN;
				}
			}else {
				// Checked only when both faID and the account list are non-empty; otherwise the
				// order action passes.
				if(!UtilsImpl.getInstance().isEmpty(faID) && !UtilsImpl.getInstance().isEmpty(accountIDList) && !accountIDList.contains(faID)) {
					banVal = faID;
					barIdValid = false;
				}
				if (!barIdValid) {
					IlMessage msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "The BAR ID : ".concat(banVal)
							.concat(" is not matching from the list coming from CRM"));
					IlSession.getSession().getMessageStack().push(msg);
					IlSession.getSession().getMESSAGE_STACKVal().flush();
					return ErrorCode.errorCN;
				}
			}
		}
		// Returned only after every order action has passed, so an empty order action list also
		// gives success.
		return statusCode;

	}

}

/*
 * Cancels the work order tied to an order action named in an incoming external message, all inside
 * one session transaction. run reads the message's ProductOrderItemResponse, uses its external ID
 * key as the order action reference number, and loads the first matching order action. If that
 * action is a cancel, its parent order unit is used instead. When the action has a work order, the
 * cancel request goes to AppointmentInterface. The outcome of that request is only logged. Any
 * exception rolls back the transaction and pushes message 3009.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.algorithms.SetProvisiningStatusAlg;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.oem.OmOrderUnitHolder;

import com.mellano.services.servicedomain.ProductOrderItemResponse;

import java.util.List;

public abstract class CancelWOAlg extends ErrorHandler {

	/**
	 * method find.
	 * @param pk - the primary key.
	 * @return ErrorHandler object.
	 */
	public static ErrorHandler find(String pk) {
		// Loads the stored instance for the key through the data manager and casts it to
		// ErrorHandler.
		return (ErrorHandler) DataManagerFactory.get().findByPrimaryKey(CancelWOAlg.class, pk);
	}

	/**
	 * method create.
	 * @param pk - the primary key.
	 * @return ErrorHandler object.
	 */
	public static ErrorHandler create(String pk) throws DataManagerException {
		return (ErrorHandler) DataManagerFactory.get().create(CancelWOAlg.class, pk);
	}

	private static final Log log = LogManagerFactory.get().find(SetProvisiningStatusAlg.class);

	/**
	 * Cancels the work order of the order action referenced by the external message.
	 * @return true if the transaction was committed
	 */
	public boolean run() {
		boolean commit = true;
		boolean cancelled = false;
		// The transaction is started before any work. If it fails to start, run returns false
		// without calling endTransaction, because nothing was opened.
		ErrorCode errCode = IlSession.startTransaction();

		if (errCode != ErrorCode.successCN) {
			commit = false;

			String debugUserMessage = "Can not start transaction. Class " + this.getClass().getName();
			log.error(debugUserMessage);

			return commit;
		}

		try {
			if (log.canLogDebug()) {
				log.debug("Starting Cancel OW algorithm ");
			}

			// Information is passed from rt, set in data.
			ExternalMessage externalMsg = this.getDataObj().getExternalMessage();

			// The cast expects the message payload to be a ProductOrderItemResponse. Any other
			// payload type throws ClassCastException, which the catch below turns into a rollback.
			ProductOrderItemResponse productOrderItemResponse = (ProductOrderItemResponse) externalMsg.getData();

			String oaRefNumber = productOrderItemResponse.getExternalID().getKey();

			if ((oaRefNumber == null) || (oaRefNumber.length() == 0)) {
				throw new AlgorithmException("ASMS response returned null apId/order action");
			}

			List orderActions = OmOrderUnit.getOrderActionByReferenceNumber(oaRefNumber);
			OmOrderActionImpl oa = null;

			// Only the first matching order action is used, and any further matches are ignored.
			if ((orderActions != null) && !orderActions.isEmpty())
			{
				oa = (OmOrderActionImpl) orderActions.get(0);
			}

			if (oa == null) {
				throw new AlgorithmException("Can not find order action by reference number " + oaRefNumber);
			}

			// For a cancel order action, the work order is read from its parent order unit. The
			// cast assumes that parent is an OmOrderActionImpl.
			if (oa.isCancel() == BooleanValTP._1) {
				OmOrderUnitHolder holder = new OmOrderUnitHolder();
				oa.getParentOrderUnit(holder);
				oa = (OmOrderActionImpl) holder.value;
			}

			WorkOrderDetails woInfo = oa.getWorkOrder();
			// With no work order there is nothing to cancel, and the transaction is still
			// committed.
			if (woInfo != null) {
				AppointmentInterface inter = AppointmentInterface.getInstance();
				WOMStatus status = inter.cancelWorkOrder(woInfo);
				if (status != null) {
					// The cancel outcome only picks the debug message. commit stays true whether
					// the work order was cancelled or not, and a null status logs nothing.
					if (status.getStatus()) {
						cancelled = true;
					} else {
						cancelled = false;
					}
					if (log.canLogDebug()) {
						if (cancelled) {
							log.debug("The WO was cancelled - send WOM cancel notification on OA=" + oaRefNumber);
						} else {
							log.debug("WO cancellation failed - send WOM cancel notification on OA=" + oaRefNumber);
						}
					}
				}
			}
		} catch (Exception e) {
			// This also catches the AlgorithmException thrown for a missing reference number or
			// order action, so those cases roll back and report message 3009.
			commit = false;
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			// Runs on every path after a successful start and commits or rolls back according to
			// commit. A failure to end the transaction is only logged and does not change the
			// value returned.
			errCode = IlSession.endTransaction(commit);
			if (errCode != ErrorCode.successCN) {

				String debugUserMessage = "Can not stop transaction. Class " + this.getClass().getName();
				log.error(debugUserMessage);

			}
		}

		return commit;
	}
}

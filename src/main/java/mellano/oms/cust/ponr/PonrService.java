package mellano.oms.cust.ponr;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.cust.aif.consumer.NRISGetOrderStatusRequest;
import mellano.oms.cust.aif.consumer.NRISGetOrderStatusResponse;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.NRISInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Implementation of the Point of No Return service.
 * 
 */
public class PonrService {
	private static PonrService instance = null;

	/**
	 * The instance is created lazily through the factory. The method is synchronized so that
	 * concurrent first calls share one instance.
	 */
	public static synchronized PonrService getInstance() {
		if (instance == null)
			instance = (PonrService) Factory.CreateAnon(PonrService.class);
		return instance;
	}

	private static Log log = LogManagerFactory.get().find(
			PonrService.class);
	
	private static String NRIS_STATUS_LOCKED = "Locked";

	/**
	 * Checks whether NRIS PONR has been reached for an Order Action.
	 * For a non shipping OA, false is always returned.
	 * 
	 * @param orderAction
	 * @return true if NRIS PONR has been reached
	 */
	public boolean isNRISPonrReachedForOA(OmOrderActionImpl orderAction) {
		if (!orderAction.isShipmentRequired()) {
			// Get NRIS PONR status never called on non shipping OAs.
			return false;
		}
		if (orderAction.getNrisPonrReached()) {
			// PONR records as reached. No need to call NRIS again for PONR
			return true;
		}
		// Need to call NRIS. Ensure at least DelayAction activity for
		// CPERequestDelivery step has been run.
		AssignmentHolder assignmentHolder = new AssignmentHolder();
		ErrorCode retCode = orderAction
				.getAssignmentByName(
						"ACTIVITY_DISP_NAME_CPERequestDelivery",
						assignmentHolder);
		// Without a CPERequestDelivery assignment there is no step instance id to send as the NRIS
		// transaction id, so the method ends with false.
		if (retCode == ErrorCode.successCN
				&& assignmentHolder.value != null) {
			String transactionId = assignmentHolder.value
					.getStepInstanceIdVal();

			String oaId = orderAction.getId();

			// Call NRIS to get order status
			NRISGetOrderStatusRequest nrisRequest = new NRISGetOrderStatusRequest();
			nrisRequest.settransactionId(transactionId);
			nrisRequest.setworkOrder(oaId);
			nrisRequest.setwarehouse("CODB");
			nrisRequest
					.setcableAccountNumber(((ApTechImpl) orderAction
							.getAPITEM_RELVal()).getCableAccountNumber());

			ObjectHolder output = new ObjectHolder();
			retCode = NRISInterface.getNRISInterface().getOrderStatus(
					nrisRequest, output);

			// Every failure path pushes a message on the session stack and returns false. The
			// return value alone does not separate "not reached" from "could not check".
			if (retCode != ErrorCode.successCN) {

				IlMessage msg = new IlMessage(MsgImpl.CONNECTION_ERRORCN);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				return false;
			}
			NRISGetOrderStatusResponse nrisResponse = (NRISGetOrderStatusResponse) output.value;
			if (nrisResponse == null) {
				IlMessage msg = new IlMessage(MsgImpl.NRIS_ERRORCN);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				return false;
			} else if (NRIS_STATUS_LOCKED.equals(nrisResponse.getstatus())) {
				// NRIS PONR had been reached. Record in OA
				IlSession.startTransaction();
				// The flag is written inside its own session transaction so that it is committed,
				// and later calls take the early return above without calling NRIS.
				orderAction.setNrisPonrReached(true);
				IlSession.endTransaction(true);
				log.debug("GetCourierOrderStatus returned Locked for OA "
						+ orderAction.getOrderUnitIdVal());
				return true;
			} else if (!"Success".equals(nrisResponse.getstatus())) {
				// Failed to get NRIS status
				IlMessage msg = new IlMessage(MsgImpl.NRIS_ERRORCN);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				return false;
			} else {
				// Success. NRIS PONR has not been reached
				log.debug("NRIS PoNR not reached for OA "
						+ orderAction.getOrderUnitIdVal());
				// Only "Success" means NRIS answered and PONR is not reached. Locked is handled
				// above, and any other status counts as a failure.
				return false;
			}
		}
		// CPERequestDelivery has not been run
		log.info("CPERequestDelivery has not yet been run for OA "
				+ orderAction.getOrderUnitIdVal());
		return false;
	}

}

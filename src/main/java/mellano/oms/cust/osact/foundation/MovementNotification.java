package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.OrderActionStatusTP;

import java.util.Iterator;
import java.util.List;

/**
 * Handles notification for Movement order-scenario
 */
public abstract class MovementNotification extends AutomaticActivity {

	/**
	 * Static method to find an MovementNotification
	 *
	 * @param pk			MovementNotification name
	 * @return				found or null
	 */
	public static IlEntity find(String pk) {
		// Looks up the persisted activity by its "ObjName" key; returns null when no entity has
		// that name.
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(MovementNotification.class, pk);
	}

	/**
	 * Static method to create an MovementNotification
	 *
	 * @param pk			MovementNotification name
	 * @return				created MovementNotification
	 * @throws DataManagerException if the entity cannot be created
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		// Creates and registers a new entity with the given key; a failure surfaces as
		// DataManagerException.
		return (IlEntity)DataManagerFactory.get().create(MovementNotification.class, pk);
	}

	/**
	 * Runs the activity for the given step.
	 */
	public static void run(StepInst step) {
		// Hands the step to the shared activity manager; this static entry point does not call the
		// instance run below.
		mellano.ofc.process.ActivityManager.getInstance().runActivity(step);
	}

	public static final String	atch$MovementNotification$PrimaryKey   = "ObjName";

	private static Log	_log = LogManagerFactory.get().find(MovementNotification.class);

        /**
         * This API will look for any new equipment activated in the scenario and fire the NRIS Event
         */
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
		List<ApItem> equipmentComp = null;
		ErrorCode status = ErrorCode.successCN;
        boolean isDelivery = false;

		try {
			// obtain the product on which the activity is working on, set it
			// as a member in order to get the item next time.
			// Start executing activity only if there is a product in hand
			ApItemHolder productRefHolder = new ApItemHolder(getproductRef());
			status = getProduct(productRefHolder);
			setproductRef(productRefHolder.value);
			if (status == ErrorCode.errorCN || getproductRef() == null)
			{
				// push error msg
				IlSession.getSession().getMESSAGE_STACKVal().push(47, new TypedList(String.class), null, null, null, null, 0);
				return ErrorCode.errorCN;
			}

            // A delivery order action (status DE) selects equipment in status CE; any other status
            // selects active (AC) equipment.
            if(getproductRef().getOrderAction().getStatus() == OrderActionStatusTP.DE){
                isDelivery = true;
            }

			//Get the equipments based on the status, waiting for RR for delivery and active for disconnection
            if (isDelivery) {
                equipmentComp = EquipmentHelper.getEquipmentsByStatus(getproductRef(), APStatusTP.CE);
            } else {
				equipmentComp = EquipmentHelper.getEquipmentsByStatus(getproductRef(), APStatusTP.AC);
			}

			//If there are any equipments which waiting for RR, send new event to NRIS
			if ((equipmentComp != null) && !(equipmentComp.isEmpty()))
			{
				Iterator iterator = equipmentComp.iterator();

				while (iterator.hasNext())
				{
					ApItem comp = (ApItem) iterator.next();

					// Outside delivery, equipment still marked G is switched to A before it is
					// reported, so NRIS receives the updated status.
					if (!isDelivery) {
							//if equipment is already created as RR, after SO
								String eqpStatus = comp.getAttribute("Equipment_Status");
								if (CPEStatusTP.G.getCode().equals(eqpStatus)) {
								comp.setAtrValue("Equipment_Status", CPEStatusTP.A.getCode());
							}
					}
					// The first failed notification stops the loop; items already notified stay
					// notified and later ones are skipped.
					status = EquipmentHelper.notifyNRIS(getproductRef().getOrderActionIdVal(), comp);
					
					if (status == ErrorCode.errorCN)
					{
						oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
						oCompleteActivity.value = true;
						return ErrorCode.errorCN;
					}

				}
			}
		}
		catch (Exception e) {
			_log.debug("===> Exit MovementNotification --> run() with exception: " + e.getMessage());
			// Any exception becomes message 3009 on the session stack and a completed, failed
			// activity.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			oCompleteActivity.value = true;
			return ErrorCode.errorCN;
		}

		_log.debug("===> Exit MovementNotification --> run()");
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		oCompleteActivity.value = true;
		return ErrorCode.successCN;

	}

}

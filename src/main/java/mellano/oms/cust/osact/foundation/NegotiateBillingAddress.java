package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.cust.ndd.NegotiateDueDate;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

import com.mellano.cih.services.orderingactivities.lib.NegotiateBillingAddressSDO;

/**
 * Controlled negotiation base.
 */
public abstract class NegotiateBillingAddress extends NegotiableActivity
		implements NonTransactional, OnCreate, SynchronizableSingleInst {
	/**
	 * The logger is registered under the NegotiateDueDate class, so this class's messages appear
	 * under that name.
	 */
	private static Log _log = LogManagerFactory.get().find(
			NegotiateDueDate.class);

	/**
	 * Static method to find an NegotiateBillingAddress
	 *
	 * @param pk
	 *            NegotiateBillingAddress name
	 * @return found or null
	 */
	public static IlEntity find(String pk) {
		// Looks up the activity by its "ObjName" key; returns null when absent.
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				NegotiateBillingAddress.class, pk);
	}

	/**
	 * Static method to create an NegotiateBillingAddress
	 *
	 * @param pk
	 *            NegotiateBillingAddress name
	 * @return created NegotiateBillingAddress
	 * @throws DataManagerException
	 *             if the entity cannot be created
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		// Creates a new entity with the given key; failures surface as DataManagerException.
		return (IlEntity) DataManagerFactory.get().create(
				NegotiateBillingAddress.class, pk);
	}

	/**
	 * Runs the activity for the given step.
	 */
	public static void run(StepInst step) {
		// Hands the step to the shared activity manager.
		mellano.ofc.process.ActivityManager.getInstance().runActivity(step);
	}

	public static final String atch$NegotiateBillingAddress$PrimaryKey = "ObjName";

	/**
	 * Override to perform custom load processing
	 *
	 * @return status
	 */
	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		// Load and check do nothing and always report success.
		return ErrorCode.successCN;
	}

	/**
	 * Override to perform custom check processing
	 *
	 * @return status
	 */
	@Override
	public ErrorCode check() {
		return ErrorCode.successCN;
	}

	/**
	 * Override to perform custom save processing
	 *
	 * @return status
	 */
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		// Save performs no processing and always completes with Success.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return ErrorCode.successCN;
	}

	/**
	 * Get SDO class
	 *
	 * @return SDO class
	 */
	public Class getSdoClass() {
		_log.info("NegotiateMoveAttributesImpl: getSdoClass");
		// The same SDO class serves as both the own and the shared SDO.
		return NegotiateBillingAddressSDO.class;
	}

	/**
	 * Get shared SDO class
	 *
	 * @return SDO class
	 */
	public Class getSharedSdoClass() {
		_log.info("NegotiateMoveAttributesImpl: getSharedSdoClass");
		return NegotiateBillingAddressSDO.class;
	}

}

/*
 * Implements a negotiable activity whose load, check and save all succeed after only logging. Load
 * turns off form prompting, save marks completion as Success, and neither SDO getter supplies a
 * class. Static find and create go through the data manager for this class, and run hands a step
 * to the ActivityManager singleton.
 */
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
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

/**
 * Controlled negotiation base.
 */
public abstract class NegotiateInstallationAddressEmbeddedImpl extends NegotiableActivity implements NonTransactional, OnCreate, SynchronizableSingleInst {

	/**
	 * Static method to find an NegotiateInstallationAddressEmbeddedImpl
	 *
	 * @param pk			NegotiateInstallationAddressEmbeddedImpl name
	 * @return				found or null
	 */
	public static IlEntity find(String pk) {
		// Returns whatever the data manager finds for this class and key, cast to IlEntity.
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(NegotiateInstallationAddressEmbeddedImpl.class, pk);
	}

	/**
	 * Static method to create an NegotiateInstallationAddressEmbeddedImpl
	 *
	 * @param pk			NegotiateInstallationAddressEmbeddedImpl name
	 * @return				created NegotiateInstallationAddressEmbeddedImpl
	 * @throws DataManagerException if the entity cannot be created
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity)DataManagerFactory.get().create(NegotiateInstallationAddressEmbeddedImpl.class, pk);
	}

	/**
	 * Runs the activity for the given step.
	 */
	public static void run(StepInst step) {
		// The method is static and touches no instance; the ActivityManager handles the step.
		mellano.ofc.process.ActivityManager.getInstance().runActivity(step);		
	}

	public static final String atch$NegotiateInstallationAddressEmbeddedImpl$PrimaryKey   = "ObjName";
	
	private static Log _log = LogManagerFactory.get().find(NegotiateInstallationAddressEmbeddedImpl.class);
	
	

	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		_log.info("NegotiateInstallationAddressEmbeddedImpl: load");
		// Overwrites whatever the caller passed in, so this activity never requests the form
		// prompt.
		ioIsToPromptForm.value = false;
		return ErrorCode.successCN;
	}

	@Override
	public ErrorCode check() {
		_log.info("NegotiateInstallationAddressEmbeddedImpl: check");
		// Performs no validation, so every call passes.
		return ErrorCode.successCN;
	};

	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		_log.info("NegotiateInstallationAddressEmbeddedImpl: save");
		// Completion is set to Success unconditionally, with nothing checked first.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return ErrorCode.successCN;
	}

	public Class getSdoClass() {
		_log.info("NegotiateInstallationAddressEmbeddedImpl: getSdoClass");
		// Returns no activity-specific SDO class.
		return null;
	}

	public Class getSharedSdoClass() {
		_log.info("NegotiateInstallationAddressEmbeddedImpl: getSharedSdoClass");
		// Returns no shared SDO class either, so both getters give null.
		return null;
	}
	
}

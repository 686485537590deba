package mellano.oms.cust.oshooks;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.oshooks.ApPartitionHooks;

public class ApPartitionHooksImpl extends ApPartitionHooks {

	/**
	 * Keeps the instance of this class
	 */
	private static ApPartitionHooksImpl singleton = null;
	private static final Log _log = LogManagerFactory.get().find(ApPartitionHooksImpl.class);
	/**
	 * Partition used for the pre-activated customer unless a subclass overrides
	 * _getDefaultPreActivatedPartition.
	 */
	private static final int DEFAULT_PRE_ACTIVATED_PARTITION = 2;

	/**
	 * @return the singleton instance of this class
	 */
	public static ApPartitionHooksImpl getInstance() {
		if (singleton == null)
			createInstance();

		return singleton;
	}

	/**
	 * Create a new instance of the Class
	 */
	private static synchronized void createInstance() {
		// The re-check inside the synchronized method keeps two racing first calls from creating
		// two instances.
		if (singleton == null)
			singleton = (ApPartitionHooksImpl) Factory.CreateAnon(ApPartitionHooksImpl.class);
	}

	/**
	 * Registers the pre activated customer in the reserved partitions map.
	 */
	public void updatePreActivatedCustomerPartition() {
		// Customize for getting the right partition for the pre activated
		// customer.
		int partition = getDefaultPreActivatedPartition();

		String preActivatedCustId = AmxInitializer.getPreactivationcustid();

		// Nothing is registered when no pre-activated customer ID is configured.
		if (Utils.isNotEmpty(preActivatedCustId)) {
			getReservedPartitionsMap().put(preActivatedCustId, partition);
			_log.info("Pre Activated customer partition is " + partition);
		}
	}

	/**
	 * Goes through the singleton instance, so an overriding subclass can change the value.
	 */
	public static int getDefaultPreActivatedPartition() {
		return getInstance()._getDefaultPreActivatedPartition();
	}

	protected int _getDefaultPreActivatedPartition() {
		return DEFAULT_PRE_ACTIVATED_PARTITION;
	}

}

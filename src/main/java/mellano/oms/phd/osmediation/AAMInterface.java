package mellano.oms.phd.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.infra.Factory;
import mellano.oms.osmediation.Interface;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aif.consumer.ProcessActivationOrderConsumer;
import mellano.oms.phd.aif.consumer.ProcessActivationOrderConsumerOutput;

/**
 * Abstract business object. Instances come from the data manager or Factory.CreateAnon and are
 * never built by a constructor here.
 */
public abstract class AAMInterface extends Interface
		implements BusinessObject {
	private static final Log log = LogManagerFactory.get().find(
			AAMInterface.class);

	/**
	 * For BusinessObject interface.
	 */
	public static final String atch$AAMInterface$PrimaryKey = "ObjName";

	/**
	 * Returns the instance with the given PrimaryKey
	 * 
	 * @param pk
	 *            the primary key
	 * @return the instance
	 */
	public static Interface find(String pk) {
		return (Interface) DataManagerFactory.get().findByPrimaryKey(
				mellano.oms.phd.osmediation.AAMInterface.class, pk);
	}

	/**
	 * Creates and returns a new instance with the given Primary Key
	 * 
	 * @param pk
	 *            the primary key
	 * @return the instance
	 */
	public static Interface create(String pk) throws DataManagerException {
		return (Interface) DataManagerFactory.get().create(
				mellano.oms.phd.osmediation.AAMInterface.class, pk);
	}

	/**
	 * This is the singleton instance for this class.
	 */
	private static AAMInterface interfaceObj = null;

	/**
	 * This method initiate the only instance of this object.
	 */
	public static AAMInterface getFulfillmentInterface() {
		// checks if the class is initialized yet
		if (interfaceObj == null)
			createInstance();
		return interfaceObj;
	}

	/**
	 * This method is being called only once when the first object is being
	 * initializes. It initialize the only one interfaceObj in the class
	 * hierarchy.
	 */
	private static synchronized void createInstance() {
		// make sure and that interfaceObj was not initialized by some other
		// thread
		if (interfaceObj == null) {
			interfaceObj = (AAMInterface) Factory
					.CreateAnon(AAMInterface.class);
		}
	}

	/**
	 * An unavailable AAM system becomes an ordinary output carrying the "AAM_NOT_AVAILABLE" code
	 * and the exception message, so callers check the output instead of catching. Security and
	 * operation failures still propagate to the caller.
	 */
	public ProcessActivationOrderConsumerOutput processActivationOrder(
			RequestBuilderContext requestBuilderContext)
			throws ApplicationSecurityException,
			OperationException {

		ProcessActivationOrderConsumerOutput procActvOrdCnsmrOutput;

		try {

			ProcessActivationOrderConsumer processActivationOrderConsumer;
			processActivationOrderConsumer = ProcessActivationOrderConsumer
					.createAndInit(requestBuilderContext);
			// The consumer must be invoked before its output is read.
			processActivationOrderConsumer.invoke();
			procActvOrdCnsmrOutput = processActivationOrderConsumer
					.getConsumerOutput();
		} catch (ExternalSystemUnAvailableException sue) {
			procActvOrdCnsmrOutput = new ProcessActivationOrderConsumerOutput(
					"AAM_NOT_AVAILABLE", sue.getMessage());
		}

		return procActvOrdCnsmrOutput;
	}

}

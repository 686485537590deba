/*
 * Persistent record, keyed by the main AP id, that holds the customer section of an activation
 * message. create and get both work through the DataManager that DataManagerFactory supplies. On a
 * DataManagerException, each method logs the error and rethrows it wrapped in the unchecked
 * AAMStorageException, so callers need no checked-exception handling.
 */
package mellano.oms.phd.aamintegration.persist;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.gpve.utils.datatypes.request.CustomerType;
import mellano.gpve.utils.datatypes.request.MessageType;
import mellano.oms.infra.IlEntity;

public abstract class ActivationMessage extends IlEntity implements Persistent {

	public static final String atch$ActivationOrder$PrimaryKey = "ObjName";
	
	private static Log log = LogManagerFactory.get().find(ActivationMessage.class);
	
	public static ActivationMessage create(String mainApId, MessageType message){
		DataManager dm = DataManagerFactory.get();
		ActivationMessage activationMessage = null;
		try {
			// The new record's primary key is mainApId. Only the customer is copied from the
			// message, not the whole message.
			activationMessage = (ActivationMessage) dm.create(ActivationMessage.class, mainApId);
		} catch (DataManagerException e) {
			log.error("An error occured while creating activation message for AP id " + mainApId, e);
			throw new AAMStorageException(e);
		}
		
		// The body, its activation order and its customer must all be present, or this chain
		// throws NullPointerException.
		CustomerType customer = message.getBody().getActivationOrder().getCustomer();
		activationMessage.setCustomerType(customer);		
		return activationMessage;
	}
	
	public static ActivationMessage get(String mainApId){
		DataManager dm = DataManagerFactory.get();
		ActivationMessage activationMessage = null;
		try {
			// Looks the record up by the same main AP id that create used as its key.
			activationMessage = (ActivationMessage) dm.queryByPrimaryKey(ActivationMessage.class, mainApId);
		} catch (DataManagerException e) {
			log.error("An error occured while loading activation message for AP id " + mainApId, e);
			throw new AAMStorageException(e);
		}
		return activationMessage;
	}

	public abstract CustomerType getCustomerType();

	//@attribute objName:"strObjectName" attributeName:"customerType"
	public abstract void setCustomerType(CustomerType customerType);

		
}

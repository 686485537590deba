/*
 * Persistent, non-transactional entity that holds a person's serial number and document number and
 * is keyed by object name. Its static find and create pass this class and the key to the shared
 * data manager and cast the result to IlEntity. Only create declares DataManagerException.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

public abstract class PersonIdentificationDetails extends IlEntity implements Persistent, NonTransactional {
	public static final String atch$PersonIdentificationDetails$PrimaryKey = "ObjName";
	public static IlEntity find(String primaryKey) {

		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				PersonIdentificationDetails.class, primaryKey);
	}
	public static IlEntity create(String primaryKey) throws DataManagerException {
		return (IlEntity)DataManagerFactory.get().create(
				PersonIdentificationDetails.class, primaryKey);
	}

	public abstract void setm_serialNumberX2(String value);
	public abstract String getm_serialNumberX2();
	
	public abstract void setm_documentNumber(String value);
	public abstract String getm_documentNumber();

}

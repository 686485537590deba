/*
 * Extends UserLogin with two boolean indicators, a validate-only flag and a user-valid flag. Its
 * static find and create pass this class and the key to the shared data manager and cast the
 * result to IlEntity.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.IlEntity;
import mellano.oms.osmediation.UserLogin;

public abstract class UserLoginImpl extends UserLogin{
	public static final String atch$UserLoginImpl$PrimaryKey = "ObjName"; 
	/**
	 * The indicator accessors are protected, so only this class, its subclasses and code in the
	 * same package can read or change them.
	 */
	protected abstract boolean getisValidateOnlyInd();
	protected abstract void setisValidateOnlyInd(boolean value);
	
	protected abstract boolean getisUserValidInd();
	protected abstract void setisUserValidInd(boolean value);
	
	
	public static IlEntity find(String primaryKey) {

		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				UserLoginImpl.class, primaryKey);
	}
	
	public static IlEntity create(String primaryKey) throws DataManagerException {
		return (IlEntity)DataManagerFactory.get().create(
				UserLoginImpl.class, primaryKey);
	}
	
}

/*
 * Declares a non-transactional business object that holds one string address identifier. Its
 * factory asks the data manager for a temporary instance and, if that call throws, builds an
 * anonymous instance through Factory instead.
 */
package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;

public abstract class AddressGroupID extends IlEntity implements BusinessObject, NonTransactional
{
	public static final String atch$AddressGroupID$PrimaryKey = "ObjName";		/** Meta attribute */

	/*
	 * Instance attributes:
	 */
	
	public static AddressGroupID createTemporary()
	{
		AddressGroupID tmp = null;
		try
		{
			tmp = (AddressGroupID)DataManagerFactory.get().createTemporary(AddressGroupID.class);
		}
		catch(Exception e)
		{
			tmp = (AddressGroupID)Factory.CreateAnon(AddressGroupID.class);
		}
		return tmp;
	}


	public abstract String getAddressIdentifier();
	public abstract void setAddressIdentifier(String value);
	

}

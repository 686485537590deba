/*
 * Remote EJB view exposing the single cpeDetailsServiceProvider operation, with the same signature
 * as the bean method of that name.
 */
package mellano.oms.cust.api;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.CPEDetailsServiceProviderInput;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface CPEDetailsServiceProviderRemote extends EJBObject 
{

	void cpeDetailsServiceProvider(CPEDetailsServiceProviderInput cpeDetailsServiceProviderInput)		throws RemoteException, InvalidUsageException;

}

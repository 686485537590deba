/*
 * Remote EJB home whose create returns the CPEDetailsServiceProviderRemote stub that clients call.
 */
package mellano.oms.cust.api;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CPEDetailsServiceProviderRemoteHome extends EJBHome 
{
	CPEDetailsServiceProviderRemote create() throws RemoteException, CreateException;
}

/*
 * EJB home interface whose create() yields the PortingServicesRemote handle for the porting
 * session bean.
 */
package mellano.oms.cust.osact.porting.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PortingServicesHome extends EJBHome 
{
	PortingServicesRemote create() throws RemoteException, CreateException;
}

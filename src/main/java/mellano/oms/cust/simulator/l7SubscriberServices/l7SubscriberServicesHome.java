/*
 * Home interface clients use to obtain an l7SubscriberServices remote object by calling create.
 */
package mellano.oms.cust.simulator.l7SubscriberServices;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Description:  l7SubscriberServices Home Interface.</p>
 */
public interface l7SubscriberServicesHome extends EJBHome{

	l7SubscriberServices create() throws RemoteException, CreateException;
}

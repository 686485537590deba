/*
 * EJB home interface; clients call create to obtain a remote CM3SubscriberServices instance.
 */
package mellano.oms.phd.simulator;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CM3SubscriberServicesHome extends EJBHome {

  public CM3SubscriberServices create() throws RemoteException, CreateException;

}

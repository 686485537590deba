/*
 * Remote EJB interface for creating and activating a subscriber: the client passes the
 * create-subscriber input and receives the matching output info.
 */
package mellano.oms.phd.simulator;

import mellano.crossabp.exceptions.CABPException;
import mellano.crossabp.exceptions.InvalidDataException;
import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberInputInfo;
import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberOutputInfo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface CM3SubscriberServices extends EJBObject {
  /**
   * Callers must handle RemoteException plus two distinct InvalidDataException types from
   * different packages and CABPException.
   */
  public CM3HLSubscriberServicesCreateNewSubscriberOutputInfo createNewActivateSubscriber(
      CM3HLSubscriberServicesCreateNewSubscriberInputInfo arg)
      throws RemoteException, InvalidDataException, mellano.gen3g.exceptions.InvalidDataException, CABPException;
}

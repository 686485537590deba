/*
 * Home interface through which clients create the remote handler; creation can also fail with a
 * session-id exception.
 */
package com.prilano.www.ejb;

import mellano.epi.session.InvalidSessionIdException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CPEMovementNotificationResponseHandlerHome
  extends EJBHome
{
  public CPEMovementNotificationResponseHandler create()
      throws CreateException, RemoteException, InvalidSessionIdException;
}

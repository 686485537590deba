/*
 * Remote client view of a stateless session bean that takes an inventory movement response;
 * clients obtain it through the matching home interface.
 */
package com.prilano.www.ejb;

import mellano.epi.session.InvalidSessionIdException;

import com.prilano.rci.schemas.CPEMovementNotifications.InventoryMovementResponse;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface CPEMovementNotificationResponseHandler
  extends EJBObject
{
  public void handleNRISMovementResponse(InventoryMovementResponse res)

    throws RemoteException, InvalidSessionIdException;
}

/*
 * Declares the removal, expiration date and current action type methods that price plan nodes
 * expose.
 */
package mellano.oms.cust.npc;

import mellano.oms.infra.domains.ActionTypeTP;

import java.util.Date;

/**
 * Price plan node supporting methods
 */
public interface PricePlanMethodsInterface
{
  boolean isRemoved();

  void removeItem();

  Date getRequestedExpirationDateVal();

  ActionTypeTP.ActionType getCurrentOAType();

}

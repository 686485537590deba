package mellano.oms.affiliate.osact.services;

import mellano.oms.cust.osact.services.ChargeDistributionServiceImpl;

import java.util.HashMap;
import java.util.Iterator;

public class ChargeDistributionServiceAffiliate
  extends ChargeDistributionServiceImpl
{

  /**
   * Affiliate specific implementation of populateDefaultPayers. Populates the
   * default payers of every order action charges distribution, including its
   * deposit charges.
   */
  @Override
  public void populateDefaultPayers( HashMap charges4Distribution )
  {
    Iterator it =
      charges4Distribution.values().iterator();
    while ( it.hasNext() )
    {
      // Every map value must be an OrderActionChargesDistributionAffiliate, or the cast throws
      // ClassCastException; the keys are never read.
      OrderActionChargesDistributionAffiliate oacd =
        (OrderActionChargesDistributionAffiliate)it.next();
      oacd.populateDefaultPayers();
    }
  }
}

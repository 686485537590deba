package mellano.oms.cust.mass;

import mellano.oms.phd.mass.OptionalConfigurationHandlerForMass;

public class OptionalConfigurationHandlerForMassImpl extends OptionalConfigurationHandlerForMass
{

  /**
   * Returns whether default implemented add on's/pricing must be
   * automatically completed to the configuration.
   * @return - true if and only if the default implemented add on's/pricing should be completed.
   */
  @Override
  protected boolean shouldCompleteDefaultImplementedPricing()
  {
    // Default implemented add-ons and pricing are always completed in mass configurations.
    return true;
  }

}

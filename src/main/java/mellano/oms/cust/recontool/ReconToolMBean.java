/*
 * Declares the management operations that ReconTool implements. Each takes an id string and
 * returns result text, while the task-control methods exist only on ReconTool.
 */
package mellano.oms.cust.recontool;

import mellano.epi.management.Configurable;

public interface ReconToolMBean extends Configurable {

    String analyzeBillingOffersWithCMForCustomer(String
                                                 customerId);

    String addMissingBoToAbpByInstanceId(String instance);

    String alignParametersAndResourcesToCMByInstance(String
                                                     instance);

    String alignParametersAndResourcesToAbpByInstance(String
                                                      instance);

    String addBoToInvoicing(String instance);

    String ceaseBoToAbpByInstanceId(String instanceId);
}

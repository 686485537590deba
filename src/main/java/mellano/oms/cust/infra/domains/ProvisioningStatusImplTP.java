/*
 * Adds three provisioning status constants, codes AC, SU and CE, looked up through the def
 * inherited from ProvisioningStatusTP.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.ProvisioningStatusTP;

public class ProvisioningStatusImplTP extends ProvisioningStatusTP {
 public static final ProvisioningStatus AC = (ProvisioningStatus)def.findByCode("AC");
 public static final ProvisioningStatus SU = (ProvisioningStatus)def.findByCode("SU");
 public static final ProvisioningStatus CE = (ProvisioningStatus)def.findByCode("CE");
}

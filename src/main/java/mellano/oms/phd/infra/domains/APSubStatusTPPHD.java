/*
 * Adds an SC sub-status constant, looked up by its code through the def instance inherited from
 * APSubStatusTP and cast to APSubStatus.
 */
package mellano.oms.phd.infra.domains;

import mellano.oms.infra.domains.APSubStatusTP;

public class APSubStatusTPPHD extends APSubStatusTP
{
  public final static APSubStatusTP.APSubStatus SC = (APSubStatusTP.APSubStatus) def.findByCode("SC");
}

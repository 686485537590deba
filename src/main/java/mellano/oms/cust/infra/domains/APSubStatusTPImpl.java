package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;

/**
 * This class provides constants for the APSubStatusTP enumerated type.
 */
public class APSubStatusTPImpl extends APSubStatusTPPHD{

  /** Sub-status with code <code>SI</code>. */
  public static final APSubStatusTP.APSubStatus SI = (APSubStatusTP.APSubStatus) def.findByCode(
                                                                                               "SI");

  /** Sub-status with code <code>SU</code>. */
  public static final APSubStatusTP.APSubStatus SU = (APSubStatusTP.APSubStatus) def.findByCode(
                                                                                               "SU");

  /** Sub-status with code <code>ST</code>. */
  public static final APSubStatusTP.APSubStatus ST = (APSubStatusTP.APSubStatus) def.findByCode(
                                                                                               "ST");

}

package mellano.oms.cust.infra.domains;

import mellano.oms.phd.infra.domains.PendingOAAutoActionTP;

/**
 * Extension class that adds auto action codes to PendingOAAutoActionTP
 */
public class PendingOAAutoActionTPImpl extends PendingOAAutoActionTP {

  /**
   * Both resolve through the inherited def, against the base domain's values.
   */
  public static final PendingOAAutoAction CANCEL = (PendingOAAutoAction)def.findByCode("CANCEL");
  public static final PendingOAAutoAction HOLDNCANCEL = (PendingOAAutoAction)def.findByCode("HOLDNCANCEL");
  
}

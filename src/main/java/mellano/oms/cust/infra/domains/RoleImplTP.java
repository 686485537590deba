/*
 * Adds one role constant, code EG, to the inherited role domain.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.RoleTP;

public class RoleImplTP extends RoleTP {

  //attribute values
  public static final Role EG = (Role)def.findByCode("EG");

}

/*
 * Adds one assignment-state constant, WA, looked up through the inherited def.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.AssignmentStateTP;

public class AssignmentStateImplTP  extends AssignmentStateTP {

  public static final AssignmentState WA = (AssignmentState) def.findByCode("WA");

}

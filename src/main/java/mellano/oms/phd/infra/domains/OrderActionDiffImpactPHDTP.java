/*
 * Adds two diff-impact values to the inherited domain.
 */
package mellano.oms.phd.infra.domains;

import mellano.oms.infra.domains.OrderActionDiffImpactTP;

public class OrderActionDiffImpactPHDTP extends OrderActionDiffImpactTP
{
  /**
   * The constant names differ from their codes: CARDINALITY is CD and CONFIGURATION is CO.
   */
  public final static OrderActionDiffImpact CARDINALITY = (OrderActionDiffImpact)def.findByCode("CD");
  public final static OrderActionDiffImpact CONFIGURATION = (OrderActionDiffImpact)def.findByCode("CO");
}

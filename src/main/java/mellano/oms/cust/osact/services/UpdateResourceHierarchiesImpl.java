package mellano.oms.cust.osact.services;

import mellano.oms.infra.ErrorCode;
import mellano.oms.osact.services.UpdateResourceHierarchies;

/**
 * Replaces the inherited execute, so no resource hierarchy update takes place.
 */
public class UpdateResourceHierarchiesImpl extends UpdateResourceHierarchies {

  @Override
  public ErrorCode execute() {
    // Intentionally does nothing and always reports success
    return ErrorCode.successCN;
  }
}

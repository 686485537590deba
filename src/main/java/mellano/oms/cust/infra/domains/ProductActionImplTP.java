/*
 * Adds five product action constants, each looked up by a two-letter code through the inherited
 * def.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.ProductActionTP;

/**
 * Initializing this class initializes ProductActionTP first, so the inherited def exists before
 * these lookups; code that touches only ProductActionTP does not create these constants.
 */
public class ProductActionImplTP extends ProductActionTP {

  //attribute values------------------------------------------------------------------------
  public static final ProductAction ER = (ProductAction )def.findByCode("ER");
  public static final ProductAction CP = (ProductAction )def.findByCode("CP");
  public static final ProductAction CC = (ProductAction )def.findByCode("CC");
  public static final ProductAction MV = (ProductAction )def.findByCode("MV");
  public static final ProductAction QU = (ProductAction )def.findByCode("QU");
}

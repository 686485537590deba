/*
 * Defines the PPV event rating code set: a nested value type, a single domain instance, seven
 * constants fetched from it by codes equal to their field names, and getValueClass naming the
 * nested type.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PPVEventRatingTP extends OmsDomain {

  public static class PPVEventRating extends EncodedStringType.EncodedString {}

  /**
   * Declared ahead of the constants, since static fields initialize in order and each constant
   * reads it.
   */
  public static final PPVEventRatingTP def = new PPVEventRatingTP();

  //attribute values----------------------------------------------------
  public static final PPVEventRating AA = (PPVEventRating) def.findByCode("AA");
  public static final PPVEventRating F = (PPVEventRating) def.findByCode("F");
  public static final PPVEventRating G = (PPVEventRating) def.findByCode("G");
  public static final PPVEventRating NA = (PPVEventRating) def.findByCode("NA");
  public static final PPVEventRating R = (PPVEventRating) def.findByCode("R");
  public static final PPVEventRating RX = (PPVEventRating) def.findByCode("RX");
  public static final PPVEventRating X = (PPVEventRating) def.findByCode("X");

  protected Class getValueClass() {
    return PPVEventRating.class;
  }

}

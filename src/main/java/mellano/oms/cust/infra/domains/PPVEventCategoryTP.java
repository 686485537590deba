/*
 * Defines the PPV event category code set: a nested value type, one shared domain instance, and
 * nine constants, each fetched from that instance by a code equal to the field's name and cast to
 * the nested type named by getValueClass.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class PPVEventCategoryTP extends OmsDomain {

  public static class PPVEventCategory extends EncodedStringType.EncodedString {}

  /**
   * Initialized before the constants below, which call findByCode on it; moving it after them
   * would leave it null during class initialization.
   */
  public static final PPVEventCategoryTP def = new PPVEventCategoryTP();

  //attribute values---------------------------------------------------------
  public static final PPVEventCategory ADUL = (PPVEventCategory) def.findByCode("ADUL");
  public static final PPVEventCategory COM = (PPVEventCategory) def.findByCode("COM");
  public static final PPVEventCategory EVNT = (PPVEventCategory) def.findByCode("EVNT");
  public static final PPVEventCategory FAM = (PPVEventCategory) def.findByCode("FAM");
  public static final PPVEventCategory HOR = (PPVEventCategory) def.findByCode("HOR");
  public static final PPVEventCategory MOVI = (PPVEventCategory) def.findByCode("MOVI");
  public static final PPVEventCategory PKGE = (PPVEventCategory) def.findByCode("PKGE");
  public static final PPVEventCategory PPG13 = (PPVEventCategory) def.findByCode("PPG13");
  public static final PPVEventCategory SPRT = (PPVEventCategory) def.findByCode("SPRT");

  /**
   * Names the nested PPVEventCategory class as the type of this domain's values, matching the
   * casts on the constants.
   */
  protected Class getValueClass() {
    return PPVEventCategory.class;
  }

}

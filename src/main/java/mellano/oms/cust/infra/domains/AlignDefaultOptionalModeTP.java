package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class AlignDefaultOptionalModeTP  extends OmsDomain {

static public class AlignDefaultOptionalMode extends EncodedStringType.EncodedString {}


/**
 * Declared before NORMAL and ALIGN_OPTIONAL_DEFAULT because static fields initialize in order;
 * moved below them, def is still null at their lookup.
 */
public  static final AlignDefaultOptionalModeTP def = new AlignDefaultOptionalModeTP();


/**
 * Standard align mode which understand POI+MP and optional product offering with default MP
 **/
public static final AlignDefaultOptionalMode NORMAL = (AlignDefaultOptionalMode) def.findByCode("NORMAL");
/**
 * Align Optional offerings and default RPA with none market segment in POI
 **/
public static final AlignDefaultOptionalMode ALIGN_OPTIONAL_DEFAULT = (AlignDefaultOptionalMode) def.findByCode("ALIGN_OPTIONAL_DEFAULT");

  /**
   * Must match the type the constants above are cast to.
   */
  protected Class getValueClass() {
    return AlignDefaultOptionalMode.class;
  }

}

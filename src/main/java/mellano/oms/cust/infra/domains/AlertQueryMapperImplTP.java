/*
 * Defines a domain of encoded-string codes ACCT002 through ACCT110, each exposed as a static
 * constant that is looked up once, at class initialization, through the shared def instance.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class AlertQueryMapperImplTP  extends OmsDomain {


  static public class AlertQueryMapper extends EncodedStringType.EncodedString {}

  /**
   * Must stay above the constants: static fields initialize in textual order, so moving it below
   * them would leave def null when findByCode runs.
   */
  public  static final AlertQueryMapperImplTP def = new AlertQueryMapperImplTP();

  /**
   * The cast throws ClassCastException if the lookup returns an object of another type.
   */
  public static final AlertQueryMapper ACCT002 = (AlertQueryMapper) def.findByCode("ACCT002");

  public static final AlertQueryMapper ACCT017 = (AlertQueryMapper) def.findByCode("ACCT017");

  public static final AlertQueryMapper ACCT020 = (AlertQueryMapper) def.findByCode("ACCT020");

  public static final AlertQueryMapper ACCT064 = (AlertQueryMapper) def.findByCode("ACCT064");

  public static final AlertQueryMapper ACCT087 = (AlertQueryMapper) def.findByCode("ACCT087");

  public static final AlertQueryMapper ACCT095 = (AlertQueryMapper) def.findByCode("ACCT095");

  public static final AlertQueryMapper ACCT096 = (AlertQueryMapper) def.findByCode("ACCT096");

  public static final AlertQueryMapper ACCT105 = (AlertQueryMapper) def.findByCode("ACCT105");

  public static final AlertQueryMapper ACCT107 = (AlertQueryMapper) def.findByCode("ACCT107");

  public static final AlertQueryMapper ACCT109 = (AlertQueryMapper) def.findByCode("ACCT109");

  public static final AlertQueryMapper ACCT110 = (AlertQueryMapper) def.findByCode("ACCT110");

  protected Class getValueClass() {
    return AlertQueryMapper.class;
  }

}

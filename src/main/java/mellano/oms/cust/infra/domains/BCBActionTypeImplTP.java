/*
 * Defines the action-type domain as ten two-letter encoded-string codes, each a static constant
 * fetched once at class initialization through def, with getValueClass naming the class that the
 * casts expect.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class BCBActionTypeImplTP  extends OmsDomain {

static public class BCBActionType extends EncodedStringType.EncodedString {}


/**
 * Declared before the constants because static initializers run top to bottom; below them, def
 * would still be null at each lookup.
 */
public  static final BCBActionTypeImplTP def = new BCBActionTypeImplTP();


public static final BCBActionType AD = (BCBActionType) def.findByCode("AD");
public static final BCBActionType UP = (BCBActionType) def.findByCode("UP");
public static final BCBActionType DW = (BCBActionType) def.findByCode("DW");
public static final BCBActionType RM = (BCBActionType) def.findByCode("RM");
public static final BCBActionType SU = (BCBActionType) def.findByCode("SU");
public static final BCBActionType RS = (BCBActionType) def.findByCode("RS");
public static final BCBActionType CA = (BCBActionType) def.findByCode("CA");
public static final BCBActionType AM = (BCBActionType) def.findByCode("AM");
public static final BCBActionType CE = (BCBActionType) def.findByCode("CE");
public static final BCBActionType NA = (BCBActionType) def.findByCode("NA");

  protected Class getValueClass() {
    return BCBActionType.class;
  }

}

/*
 * Exposes a fixed set of billing parameter types as named static constants, so callers can refer
 * to a parameter type by field. Each constant is resolved through the inherited def object:
 * findByCode is called with a code string, and its result is cast to BillingUnmappedParamType. All
 * lookups run once, in textual order, when the class is first initialized. The parent class is
 * initialized before that, so def already exists by the time they run. The class adds no state or
 * methods of its own; it only adds constants to those the parent already provides.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.phd.infra.domains.BillingUnmappedParamTypeTP;

/**
 * def is not declared here, so it is the static field inherited from the parent. Java runs the
 * parent's static initializer before this class's own, which is why every lookup below can use def
 * safely at initialization.
 */
public class BillingUnmappedParamTypeImplTP extends BillingUnmappedParamTypeTP {
  /**
   * Every constant follows this pattern: look up the code string, then cast the result. If
   * findByCode returns an object of another type, the cast throws ClassCastException during class
   * initialization. That surfaces as ExceptionInInitializerError and makes the whole class
   * unusable, not just this one field.
   */
  public static final BillingUnmappedParamType CG = (BillingUnmappedParamType) def.findByCode("CG");
  public static final BillingUnmappedParamType RN = (BillingUnmappedParamType) def.findByCode("RN");
  public static final BillingUnmappedParamType CS = (BillingUnmappedParamType) def.findByCode("CS");
  public static final BillingUnmappedParamType CTY = (BillingUnmappedParamType) def.findByCode("CTY");
  /**
   * GCTY is a separate code from CTY and is looked up on its own. Nothing here ties the G-prefixed
   * codes (GCTY, GFR, GRA, GNPA, GNXX, GSK) to their unprefixed partners.
   */
  public static final BillingUnmappedParamType GCTY = (BillingUnmappedParamType) def.findByCode("GCTY");
  public static final BillingUnmappedParamType CT = (BillingUnmappedParamType) def.findByCode("CT");
  public static final BillingUnmappedParamType CST = (BillingUnmappedParamType) def.findByCode("CST");
  public static final BillingUnmappedParamType DOB = (BillingUnmappedParamType) def.findByCode("DOB");
  public static final BillingUnmappedParamType FR = (BillingUnmappedParamType) def.findByCode("FR");
  public static final BillingUnmappedParamType GFR = (BillingUnmappedParamType) def.findByCode("GFR");
  public static final BillingUnmappedParamType RA = (BillingUnmappedParamType) def.findByCode("RA");
  public static final BillingUnmappedParamType GRA = (BillingUnmappedParamType) def.findByCode("GRA");
  public static final BillingUnmappedParamType SA = (BillingUnmappedParamType) def.findByCode("SA");
  public static final BillingUnmappedParamType SHP = (BillingUnmappedParamType) def.findByCode("SHP");
  public static final BillingUnmappedParamType NPA = (BillingUnmappedParamType) def.findByCode("NPA");
  public static final BillingUnmappedParamType GNPA = (BillingUnmappedParamType) def.findByCode("GNPA");
  public static final BillingUnmappedParamType NXX = (BillingUnmappedParamType) def.findByCode("NXX");
  public static final BillingUnmappedParamType GNXX = (BillingUnmappedParamType) def.findByCode("GNXX");
  public static final BillingUnmappedParamType APC = (BillingUnmappedParamType) def.findByCode("APC");
  public static final BillingUnmappedParamType PCO = (BillingUnmappedParamType) def.findByCode("PCO");
  public static final BillingUnmappedParamType PE = (BillingUnmappedParamType) def.findByCode("PE");

  /**
   * SD and ED are resolved independently; this class enforces no pairing or ordering between them.
   */
  public static final BillingUnmappedParamType SD = (BillingUnmappedParamType) def.findByCode("SD");
  public static final BillingUnmappedParamType ED = (BillingUnmappedParamType) def.findByCode("ED");

  public static final BillingUnmappedParamType CP = (BillingUnmappedParamType) def.findByCode("CP");
  public static final BillingUnmappedParamType DC = (BillingUnmappedParamType) def.findByCode("DC");

  public static final BillingUnmappedParamType COID = (BillingUnmappedParamType) def.findByCode("COID");
  public static final BillingUnmappedParamType ISQ = (BillingUnmappedParamType) def.findByCode("ISQ");

  public static final BillingUnmappedParamType SK = (BillingUnmappedParamType) def.findByCode("SK");
  public static final BillingUnmappedParamType GSK = (BillingUnmappedParamType) def.findByCode("GSK");

  public static final BillingUnmappedParamType SURS = (BillingUnmappedParamType) def.findByCode("SURS");
  public static final BillingUnmappedParamType HPT = (BillingUnmappedParamType) def.findByCode("HPT");

  /**
   * Field names match their code strings exactly, except for the two cases flagged further down.
   * For all other fields, a code string can be mapped back to its constant by the field name.
   */
  public static final BillingUnmappedParamType NUMLOB = (BillingUnmappedParamType) def.findByCode("NUMLOB");
  public static final BillingUnmappedParamType CF = (BillingUnmappedParamType) def.findByCode("CF");

  public static final BillingUnmappedParamType ORDID = (BillingUnmappedParamType) def.findByCode("ORDID");
  public static final BillingUnmappedParamType PRMIND = (BillingUnmappedParamType) def.findByCode("PRMIND");

  public static final BillingUnmappedParamType PMSD = (BillingUnmappedParamType) def.findByCode("PMSD");
  public static final BillingUnmappedParamType AGID = (BillingUnmappedParamType) def.findByCode("AGID");

  public static final BillingUnmappedParamType BCBIND = (BillingUnmappedParamType) def.findByCode("BCBIND");
  public static final BillingUnmappedParamType RTEX = (BillingUnmappedParamType) def.findByCode("RTEX");
  public static final BillingUnmappedParamType COMVSRES = (BillingUnmappedParamType) def.findByCode("COMVSRES");

  public static final BillingUnmappedParamType DWLCD = (BillingUnmappedParamType) def.findByCode("DWLCD");

  public static final BillingUnmappedParamType MDSU = (BillingUnmappedParamType) def.findByCode("MDSU");
  public static final BillingUnmappedParamType EQPPNLT = (BillingUnmappedParamType) def.findByCode("EQPPNLT");
  public static final BillingUnmappedParamType PRODTP = (BillingUnmappedParamType) def.findByCode("PRODTP");
  public static final BillingUnmappedParamType SHPDT = (BillingUnmappedParamType) def.findByCode("SHPDT");
  public static final BillingUnmappedParamType GSP = (BillingUnmappedParamType) def.findByCode("GSP");
  public static final BillingUnmappedParamType LOB = (BillingUnmappedParamType) def.findByCode("LOB");
  public static final BillingUnmappedParamType BILLF = (BillingUnmappedParamType) def.findByCode("BILLF");
  public static final BillingUnmappedParamType ST = (BillingUnmappedParamType) def.findByCode("ST");
  public static final BillingUnmappedParamType SST = (BillingUnmappedParamType) def.findByCode("SST");

  public static final BillingUnmappedParamType OCCURENCENUM = (BillingUnmappedParamType) def.findByCode("OCCURENCENUM");

  /**
   * Renaming a field here only affects Java callers. The string passed to findByCode is what must
   * match a code known to def, so the two can change independently.
   */
  public static final BillingUnmappedParamType PRODUCTOFFERID = (BillingUnmappedParamType) def.findByCode("PRODUCTOFFERID");
  public static final BillingUnmappedParamType BULKBILLINGCODE = (BillingUnmappedParamType) def.findByCode("BULKBILLINGCODE");
  public static final BillingUnmappedParamType COMPONENTCODE = (BillingUnmappedParamType) def.findByCode("COMPONENTCODE");
  public static final BillingUnmappedParamType SALESCHANNEL = (BillingUnmappedParamType) def.findByCode("SALESCHANNEL");
  public static final BillingUnmappedParamType BILLID = (BillingUnmappedParamType) def.findByCode("BILLID");
  public static final BillingUnmappedParamType COMPANYCODE = (BillingUnmappedParamType) def.findByCode("COMPANYCODE");
  public static final BillingUnmappedParamType DISCOUNTSERVICES = (BillingUnmappedParamType) def.findByCode("DISCOUNTSERVICES");
  public static final BillingUnmappedParamType BCBSEQNO = (BillingUnmappedParamType) def.findByCode("BCBSEQNO");
  
  /**
   * Unlike most fields, COUPONRESTRICTIND is looked up by a different code, RESTRICTSAMEORDER.
   * Searching the field names for that code, or the codes for this field name, will not match.
   */
  public static final BillingUnmappedParamType COUPONRESTRICTIND = (BillingUnmappedParamType) def.findByCode("RESTRICTSAMEORDER");

  /**
   * The RCOVERRIDE group here and the OCOVERRIDE group below are six distinct codes. Each is
   * fetched separately, and none of them depends on another.
   */
  public static final BillingUnmappedParamType RCOVERRIDEREASON = (BillingUnmappedParamType) def.findByCode("RCOVERRIDEREASON");
  public static final BillingUnmappedParamType RCOVERRIDEAMOUNTTYPE = (BillingUnmappedParamType) def.findByCode("RCOVERRIDEAMOUNTTYPE");
  public static final BillingUnmappedParamType RCOVERRIDEAMOUNT = (BillingUnmappedParamType) def.findByCode("RCOVERRIDEAMOUNT");

  public static final BillingUnmappedParamType OCOVERRIDEREASON = (BillingUnmappedParamType) def.findByCode("OCOVERRIDEREASON");
  public static final BillingUnmappedParamType OCOVERRIDEAMOUNTTYPE = (BillingUnmappedParamType) def.findByCode("OCOVERRIDEAMOUNTTYPE");
  public static final BillingUnmappedParamType OCOVERRIDEAMOUNT = (BillingUnmappedParamType) def.findByCode("OCOVERRIDEAMOUNT");
  public static final BillingUnmappedParamType ESN = (BillingUnmappedParamType) def.findByCode("ESN");

  public static final BillingUnmappedParamType GRBULKBILLINGCODE = (BillingUnmappedParamType) def.findByCode("GRBULKBILLINGCODE");
  public static final BillingUnmappedParamType SUBCRIBERTYPEOFFERLEVEL = (BillingUnmappedParamType) def.findByCode("SUBCRIBERTYPEOFFERLEVEL");
  public static final BillingUnmappedParamType SUBCRIBERSUBTYPEOFFERLEVEL = (BillingUnmappedParamType) def.findByCode("SUBCRIBERSUBTYPEOFFERLEVEL");

  //Shipping address parameters
  public static final BillingUnmappedParamType SHPREGION = (BillingUnmappedParamType) def.findByCode("SHPREGION");
  public static final BillingUnmappedParamType SHPCOMMUNE = (BillingUnmappedParamType) def.findByCode("SHPCOMMUNE");
  
  public static final BillingUnmappedParamType ADFRNNO = (BillingUnmappedParamType) def.findByCode("ADFRNNO");
  public static final BillingUnmappedParamType PLANTYPE = (BillingUnmappedParamType) def.findByCode("PLANTYPE");
  public static final BillingUnmappedParamType ISFIRSTQUOTE = (BillingUnmappedParamType) def.findByCode("ISFIRSTQUOTE");
  public static final BillingUnmappedParamType SALECHANNELTYPE = (BillingUnmappedParamType) def.findByCode("SALECHANNELTYPE");
  public static final BillingUnmappedParamType PLANSUBTYPE = (BillingUnmappedParamType) def.findByCode("PLANSUBTYPE");
  
    public static final BillingUnmappedParamType CUGID = (BillingUnmappedParamType) def.findByCode("CUGID");

    public static final BillingUnmappedParamType ORDERTYPE = (BillingUnmappedParamType) def.findByCode("ORDERTYPE");
    /**
     * Codes such as RC_PERCENTAGE and the mixed-case ones that follow are passed to findByCode
     * exactly as written, underscores and case included, and the field names repeat them verbatim.
     */
    public static final BillingUnmappedParamType RC_PERCENTAGE = (BillingUnmappedParamType) def.findByCode("RC_PERCENTAGE");
    
    public static final BillingUnmappedParamType NEWCUSTOMERIND = (BillingUnmappedParamType) def.findByCode("NEWCUSTOMERIND");
    
    public static final BillingUnmappedParamType PCRF_ID = (BillingUnmappedParamType) def.findByCode("PCRF_ID");
    public static final BillingUnmappedParamType PCRF_Offer_Level_Expiration_Date_List = (BillingUnmappedParamType) def.findByCode("PCRF_Offer_Level_Expiration_Date_List");
    /**
     * IMSI is another field whose code is not its name: the string it looks up carries an extra
     * suffix, so the plain name does not appear as a code in this class.
     */
    public static final BillingUnmappedParamType IMSI = (BillingUnmappedParamType) def.findByCode("IMSI_ATT");
    
    public static final BillingUnmappedParamType Discount_Concept_Ind = (BillingUnmappedParamType) def.findByCode("Discount_Concept_Ind");
    
    public static final BillingUnmappedParamType Instance_number = (BillingUnmappedParamType) def.findByCode("Instance_number");
    
    /**
     * No constant reads another constant, so new ones can go anywhere in the list without
     * affecting the others. Their code must still be resolvable through def when this class
     * initializes.
     */
    public static final BillingUnmappedParamType CPD_BO_ID = (BillingUnmappedParamType) def.findByCode("CPD_BO_ID");
    
    
}

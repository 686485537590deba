/*
 * Defines the AbsUnitAbbreviations domain: a singleton type object, its value class and
 * twenty-eight constants for apartment, suite and unit spellings. Many constants differ only in
 * letter case, such as APT, APt, ApT and Apt. Each case form gets its own constant, whose name
 * matches its code exactly.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

//** Type definition for AbsUnitAbbreviations **//
public class AbsUnitAbbreviationsImplTP extends OmsDomain {
  /**
   * Created first so that the twenty-eight findByCode calls below run against an already built
   * instance.
   */
  public static final AbsUnitAbbreviationsImplTP def = new AbsUnitAbbreviationsImplTP();

  public static class AbsUnitAbbreviations extends EncodedStringType.EncodedString { }

  /**
   * Apartment spellings and their case forms run from APT down to Apts.
   */
  public static final AbsUnitAbbreviations APT = (AbsUnitAbbreviations)def.findByCode("APT");
  public static final AbsUnitAbbreviations APt = (AbsUnitAbbreviations)def.findByCode("APt");
  public static final AbsUnitAbbreviations ApT = (AbsUnitAbbreviations)def.findByCode("ApT");
  public static final AbsUnitAbbreviations Apart = (AbsUnitAbbreviations)def.findByCode("Apart");
  public static final AbsUnitAbbreviations Apartment = (AbsUnitAbbreviations)def.findByCode("Apartment");
  public static final AbsUnitAbbreviations Apartmt = (AbsUnitAbbreviations)def.findByCode("Apartmt");
  public static final AbsUnitAbbreviations Apmt = (AbsUnitAbbreviations)def.findByCode("Apmt");
  public static final AbsUnitAbbreviations Apnt = (AbsUnitAbbreviations)def.findByCode("Apnt");
  public static final AbsUnitAbbreviations Apt = (AbsUnitAbbreviations)def.findByCode("Apt");
  public static final AbsUnitAbbreviations Apts = (AbsUnitAbbreviations)def.findByCode("Apts");
  /**
   * Suite forms: four case variants of STE plus the full word Suite.
   */
  public static final AbsUnitAbbreviations STE = (AbsUnitAbbreviations)def.findByCode("STE");
  public static final AbsUnitAbbreviations STe = (AbsUnitAbbreviations)def.findByCode("STe");
  public static final AbsUnitAbbreviations StE = (AbsUnitAbbreviations)def.findByCode("StE");
  public static final AbsUnitAbbreviations Ste = (AbsUnitAbbreviations)def.findByCode("Ste");
  public static final AbsUnitAbbreviations Suite = (AbsUnitAbbreviations)def.findByCode("Suite");
  /**
   * Unit forms run from here to the end, in many case mixes of UN, UNT, Unit and Units.
   */
  public static final AbsUnitAbbreviations UN = (AbsUnitAbbreviations)def.findByCode("UN");
  public static final AbsUnitAbbreviations UNITS = (AbsUnitAbbreviations)def.findByCode("UNITS");
  public static final AbsUnitAbbreviations UNT = (AbsUnitAbbreviations)def.findByCode("UNT");
  public static final AbsUnitAbbreviations UNiTs = (AbsUnitAbbreviations)def.findByCode("UNiTs");
  public static final AbsUnitAbbreviations UNits = (AbsUnitAbbreviations)def.findByCode("UNits");
  public static final AbsUnitAbbreviations UNt = (AbsUnitAbbreviations)def.findByCode("UNt");
  public static final AbsUnitAbbreviations Un = (AbsUnitAbbreviations)def.findByCode("Un");
  public static final AbsUnitAbbreviations UnITs = (AbsUnitAbbreviations)def.findByCode("UnITs");
  public static final AbsUnitAbbreviations UnT = (AbsUnitAbbreviations)def.findByCode("UnT");
  public static final AbsUnitAbbreviations Unit = (AbsUnitAbbreviations)def.findByCode("Unit");
  public static final AbsUnitAbbreviations Units = (AbsUnitAbbreviations)def.findByCode("Units");
  public static final AbsUnitAbbreviations Unt = (AbsUnitAbbreviations)def.findByCode("Unt");
  /**
   * uN is the only constant in this list whose name begins with a lowercase letter.
   */
  public static final AbsUnitAbbreviations uN = (AbsUnitAbbreviations)def.findByCode("uN");

  protected Class getValueClass()
  {
    return AbsUnitAbbreviations.class;
  }

}

/*
 * Extends ActionTypePHDTP with thirty-one more ActionType constants, each found by a two-character
 * code equal to its name. No def is declared here, so every findByCode call goes to the static def
 * that a superclass declares. The results are cast to the shared ActionTypeTP.ActionType value
 * class rather than to a class of this file's own.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

//** Type definition for ActionType **//
public class ActionTypeTPImpl extends ActionTypePHDTP {
  /**
   * Initializing this class initializes its superclasses first, so the inherited def is set before
   * these lookups run; the first group holds seven codes.
   */
  public static final ActionTypeTP.ActionType SW = (ActionTypeTP.ActionType)def.findByCode("SW");
  public static final ActionTypeTP.ActionType AM = (ActionTypeTP.ActionType)def.findByCode("AM");
  public static final ActionTypeTP.ActionType MR = (ActionTypeTP.ActionType)def.findByCode("MR");
  public static final ActionTypeTP.ActionType FC = (ActionTypeTP.ActionType)def.findByCode("FC");
  public static final ActionTypeTP.ActionType FM = (ActionTypeTP.ActionType)def.findByCode("FM");
  public static final ActionTypeTP.ActionType PW = (ActionTypeTP.ActionType)def.findByCode("PW");
  public static final ActionTypeTP.ActionType SE = (ActionTypeTP.ActionType)def.findByCode("SE");

  /**
   * The second group of twenty-four constants works the same way; the blank line above only
   * separates the groups.
   */
  public static final ActionTypeTP.ActionType CP = (ActionTypeTP.ActionType)def.findByCode("CP");
  public static final ActionTypeTP.ActionType CK = (ActionTypeTP.ActionType)def.findByCode("CK");
  public static final ActionTypeTP.ActionType SI = (ActionTypeTP.ActionType)def.findByCode("SI");
  public static final ActionTypeTP.ActionType RI = (ActionTypeTP.ActionType)def.findByCode("RI");
  public static final ActionTypeTP.ActionType TI = (ActionTypeTP.ActionType)def.findByCode("TI");
  public static final ActionTypeTP.ActionType RD = (ActionTypeTP.ActionType)def.findByCode("RD");
  public static final ActionTypeTP.ActionType CL = (ActionTypeTP.ActionType)def.findByCode("CL");
  public static final ActionTypeTP.ActionType RC = (ActionTypeTP.ActionType)def.findByCode("RC");
  public static final ActionTypeTP.ActionType PI = (ActionTypeTP.ActionType)def.findByCode("PI");
  public static final ActionTypeTP.ActionType RP = (ActionTypeTP.ActionType)def.findByCode("RP");
  public static final ActionTypeTP.ActionType ST = (ActionTypeTP.ActionType)def.findByCode("ST");
  public static final ActionTypeTP.ActionType PA = (ActionTypeTP.ActionType)def.findByCode("PA");
  public static final ActionTypeTP.ActionType SF = (ActionTypeTP.ActionType)def.findByCode("SF");
  public static final ActionTypeTP.ActionType SL = (ActionTypeTP.ActionType)def.findByCode("SL");
  public static final ActionTypeTP.ActionType RF = (ActionTypeTP.ActionType)def.findByCode("RF");
  public static final ActionTypeTP.ActionType RL = (ActionTypeTP.ActionType)def.findByCode("RL");
  /**
   * R1, R2 and R3 are the only codes here that mix a letter and a digit.
   */
  public static final ActionTypeTP.ActionType R1 = (ActionTypeTP.ActionType)def.findByCode("R1");
  public static final ActionTypeTP.ActionType R2 = (ActionTypeTP.ActionType)def.findByCode("R2");
  public static final ActionTypeTP.ActionType R3 = (ActionTypeTP.ActionType)def.findByCode("R3");
  public static final ActionTypeTP.ActionType EX = (ActionTypeTP.ActionType)def.findByCode("EX");
  public static final ActionTypeTP.ActionType LP = (ActionTypeTP.ActionType)def.findByCode("LP");
  public static final ActionTypeTP.ActionType UE = (ActionTypeTP.ActionType)def.findByCode("UE");
  public static final ActionTypeTP.ActionType IA = (ActionTypeTP.ActionType)def.findByCode("IA");
  public static final ActionTypeTP.ActionType RN = (ActionTypeTP.ActionType)def.findByCode("RN");
  
  /**
   * Returns the base ActionTypeTP value class, so the constants above are cast to that class and
   * not to a subclass defined here.
   */
  protected Class getValueClass()
  {
    return ActionTypeTP.ActionType.class;
  }
}

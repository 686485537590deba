/*
 * Holds caption key strings as interface constants, so classes that use or implement the interface
 * share one spelling of each key.
 */
package mellano.oms.cust.infra;

/**
 * Caption keys.
 */
public interface CaptionConstants {
  String capPlan_Commitment = "Plan_Commitment";
	String capEquipment = "GEN_EQUIPMENT";
	String capEquipment_Commitment = "Equipment_Commitment";
	String capRECORDATION_de_MIN = "RECORDATION_de_MIN";
	String capValueAddedServices = "VAS";
	String capPremiumChannels = "Premium_Channels_F_TV";
	String capGroupOfPremiumChannels = "Group_of_Premium_Channels_F_TV";
}

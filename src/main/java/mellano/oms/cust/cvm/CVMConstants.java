/*
 * Holds the attribute names, catalog captions, version selectors, action strings and phone number
 * type codes shared by the voicemail activities, plus a map from eligibility reason codes to their
 * text that each instance builds.
 */
package mellano.oms.cust.cvm;

import java.util.HashMap;

public class CVMConstants {

	public static final String atrCVMEmail = "EMAIL";
	public static final String atrCVMAttachedVoicemail = "Attached_Phone_Number";
	public static final String atrBAN = "BAN";
	public static final String atrCVMAttachedVoicemailNum = "Attached_Voice_Mail_Number";
	public static final String atrMainCTN = "Primary_CTN"; 
	public static final String atrMainBan = "Primary_BAN"; 
	/**
	 * Selector values for CVMActivities.getCVMComp, where only "Current" is tested and anything
	 * else means the previous version.
	 */
	public static final String atrCurrentOA = "Current";
	public static final String atrPreviousOA = "Previous";
	public static final String atrCVM = "Voicemail";
	public static final String atrMailbox = "Attached_VoiceMail";
	public static final String atrNumberType = "ATT_TYPE";

	public static final String atrActionConnect = "Provide";
	public static final String atrActionRemove = "Cease";
	
	public static final String EPCUnkonwn = "unknown";
	
	/**
	 * "C" marks CTN mailboxes in isCTNVoiceMail; "D" marks the TN mailboxes that get provided or
	 * ceased and is the request's product type.
	 */
	public static final String PHONE_NUMBER_TYPE_CTN = "C";
	public static final String PHONE_NUMBER_TYPE_TN = "D";



	/**
	 * An instance field filled by the constructor, so every CVMConstants object builds its own
	 * copy; keys run from "0" to "9".
	 */
	public HashMap<String, String> reasonMap = new HashMap<String, String>();

	public CVMConstants() {

		reasonMap.put("0", "subscriber is eligible");
		reasonMap.put("1", "subscriber has voice-mail (not applicable for BT)");
		reasonMap.put("2", "sub is TDMA (no longer used)");
		reasonMap.put("3", "subscriber is attached to another CVM matrix");
		reasonMap.put("4", "PP is not 140A/170A for an individual subscriber");
		reasonMap.put("5", "franchise is Fido");
		reasonMap.put("6", "virtual DPN is not a child of the primary DPN - N/A for BT CVM");
		reasonMap.put("7", "if sub_no and product_type is specified, product type is not C");
		reasonMap.put("8", "subscriber does not have enhanced wireless VM");
		reasonMap.put("9", "CTN status is not A (active)");
	}

}

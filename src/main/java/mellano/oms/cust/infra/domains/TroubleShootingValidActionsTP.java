/*
 * Defines the valid troubleshooting actions as constants of an encoded-string domain. A single
 * domain object, def, is created when the class loads. Each constant is then found on it by its
 * code and cast to the nested AbsTSValidActions, the class that getValueClass reports.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class TroubleShootingValidActionsTP extends OmsDomain
{
	/**
	 *  Value type of the TroubleShootingValidActions domain.
	 * 
	 */
	public static class AbsTSValidActions extends EncodedStringType.EncodedString
	{
	}


	/**
	 *  The reference to the domain def object.
	 * 
	 */
	public static final TroubleShootingValidActionsTP def = new TroubleShootingValidActionsTP();


	/**
	 * Each code is shorter than its field name, so search for the code string when tracing uses. A
	 * cast succeeds only if findByCode returns an AbsTSValidActions or null; any other object
	 * throws ClassCastException while the class initializes.
	 */
	public static final AbsTSValidActions FixMacAddress = (AbsTSValidActions)def.findByCode("FIX_MAC");

	public static final AbsTSValidActions PortSwap = (AbsTSValidActions)def.findByCode("PORT_SWAP");

	public static final AbsTSValidActions SwapEquipment = (AbsTSValidActions)def.findByCode("SWAP_EQ");

	public static final AbsTSValidActions ChangeOrderPICin = (AbsTSValidActions)def.findByCode("CH_PIC_IN");

	public static final AbsTSValidActions ChangeRegistrationKey = (AbsTSValidActions)def.findByCode("CH_REG_KEY");

	public static final AbsTSValidActions SuspendInternetAbuser = (AbsTSValidActions)def.findByCode("SU_INTERNET_ABUSER");

	public static final AbsTSValidActions ResumeInternetAbuser = (AbsTSValidActions)def.findByCode("RE_INTERNET_ABUSER");

	public static final AbsTSValidActions TurningImpulsePPVandVOD = (AbsTSValidActions)def.findByCode("TURNING_IMPULSE");

	/**
	 * Returns the value class of this domain.
	 * 
	 */
	protected Class getValueClass()
	{
		return AbsTSValidActions.class;
	}
}

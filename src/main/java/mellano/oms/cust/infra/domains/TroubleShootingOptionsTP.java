/*
 * Names the troubleshooting options as constants of one encoded-string domain. A shared domain
 * object, def, is built first, then each constant is looked up on it by code and cast to the
 * nested value type AbsTSOptions, which getValueClass reports.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class TroubleShootingOptionsTP extends OmsDomain
{
	/**
	 *  Value type of the TroubleShootingOptions domain.
	 * 
	 */
	public static class AbsTSOptions extends EncodedStringType.EncodedString
	{
	}


	/**
	 *  The reference to the domain def object.
	 * 
	 */
	public static final TroubleShootingOptionsTP def = new TroubleShootingOptionsTP();


	/**
	 * Java runs static initializers top to bottom, so these lookups rely on def being declared and
	 * built above them. Moved higher, they would call findByCode on a null def.
	 */
	public static final AbsTSOptions ViewOnly = (AbsTSOptions)def.findByCode("VIEW_ONLY");

	public static final AbsTSOptions HardZap = (AbsTSOptions)def.findByCode("HARD_ZAP");

	public static final AbsTSOptions SoftZap = (AbsTSOptions)def.findByCode("SOFT_ZAP");

	public static final AbsTSOptions ReProvision = (AbsTSOptions)def.findByCode("RE_PROV");

	public static final AbsTSOptions ResetPIN = (AbsTSOptions)def.findByCode("RESET_PIN");

	public static final AbsTSOptions CollectPurchase = (AbsTSOptions)def.findByCode("COLL_PURCH");

	public static final AbsTSOptions NotApplicable = (AbsTSOptions)def.findByCode("N/A");

	/**
	 * Returns the value class of this domain.
	 * 
	 */
	protected Class getValueClass()
	{
		return AbsTSOptions.class;
	}
}

/*
 * Defines a standalone status domain with three coded values, CS, CE and CU, each resolved once at
 * class load through this class's own def instance.
 */
package mellano.oms.phd.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class ActivationStatusTP extends OmsDomain
{

	/**
	 * Must stay above the constants, since static fields initialize in text order and the lookups
	 * below need def already set.
	 */
	public final static ActivationStatusTP def = new ActivationStatusTP();

	public final static ActivationStatus CS = (ActivationStatus) def.findByCode("CS");
	public final static ActivationStatus CE = (ActivationStatus) def.findByCode("CE");
	public final static ActivationStatus CU = (ActivationStatus) def.findByCode("CU");

	/**
	 * Names ActivationStatus as this domain's value class; the casts on the constants above rely
	 * on the values being of that type.
	 */
	protected Class getValueClass()
	{
		return ActivationStatus.class;
	}

	public static class ActivationStatus extends EncodedStringType.EncodedString {}
	
}

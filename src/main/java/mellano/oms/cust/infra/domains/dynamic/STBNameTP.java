/*
 * Defines a dynamic domain of encoded-string values typed AbsSTBName. It exposes seven of them as
 * constants, each resolved by its code through the shared `def` instance when the class
 * initializes.
 */
package mellano.oms.cust.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;

public class STBNameTP extends OmsDynamicDomain {
	
	/**
	 * `def` must stay above the constants below. Static fields initialize in textual order, and
	 * each lookup reads `def`.
	 */
	public static final STBNameTP def = new STBNameTP();
	
	public static class STBName extends EncodedStringType.EncodedString {		
	}
	
	protected String getTypeName() {
		return "AbsSTBName";
	}
	
	protected Class getValueClass() {
		return STBName.class;
	}
	public static final STBName BAL  = (STBName)def.findByCode("BAL");	
	public static final STBName KIT  = (STBName)def.findByCode("KIT");
	public static final STBName LIV1  = (STBName)def.findByCode("LIV1");	
	public static final STBName LIV2  = (STBName)def.findByCode("LIV2");
	public static final STBName R1  = (STBName)def.findByCode("R1");	
	public static final STBName R2  = (STBName)def.findByCode("R2");
	public static final STBName R3  = (STBName)def.findByCode("R3");	
}

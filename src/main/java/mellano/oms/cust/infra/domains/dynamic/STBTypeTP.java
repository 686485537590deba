/*
 * Defines a dynamic domain of encoded-string values typed AbsSTBType. Three of them are resolved
 * by code through `def` at class initialization.
 */
package mellano.oms.cust.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;

public class STBTypeTP extends OmsDynamicDomain {
	
	public static final STBTypeTP def = new STBTypeTP();
	
	public static class STBType extends EncodedStringType.EncodedString {		
		}
	
	protected String getTypeName() {
		return "AbsSTBType";
	}
	
	protected Class getValueClass() {
		return STBType.class;
	}	

	/**
	 * The field name HD_PVR has an underscore that its code, HDPVR, lacks.
	 */
	public static final STBType HD_PVR  = (STBType)def.findByCode("HDPVR");	
	public static final STBType HD  = (STBType)def.findByCode("HD");
	public static final STBType SD  = (STBType)def.findByCode("SD");

}

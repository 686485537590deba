/*
 * Defines a yes/no flag domain of FNFCalculationFlag values. YES and NO are looked up through def
 * by the mixed-case codes "Yes" and "No", not by their upper-case constant names.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class FNFCalculationFlagTP extends OmsDomain {
	public static final FNFCalculationFlagTP def = new FNFCalculationFlagTP();
	protected Class getValueClass() {
		return FNFCalculationFlag.class;
	}
	
	public static class FNFCalculationFlag extends EncodedStringType.EncodedString {
	};

	public static final FNFCalculationFlag YES = (FNFCalculationFlag) def.findByCode("Yes");
	
	public static final FNFCalculationFlag NO = (FNFCalculationFlag) def.findByCode("No");
	
}

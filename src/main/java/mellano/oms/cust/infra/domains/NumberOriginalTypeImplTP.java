/*
 * Defines a two-value domain of NumberOriginalTypeImpl values, PRE and POST, each resolved through
 * the shared def instance by a code equal to its name. def is declared first so that it is set
 * when the lookups run.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class NumberOriginalTypeImplTP extends OmsDomain {
	public static final NumberOriginalTypeImplTP def = new NumberOriginalTypeImplTP();
	protected Class getValueClass() {
		return NumberOriginalTypeImpl.class;
	}
	
	public static class NumberOriginalTypeImpl extends EncodedStringType.EncodedString {
	};

	public static final NumberOriginalTypeImpl PRE = (NumberOriginalTypeImpl) def.findByCode("PRE");
	
	public static final NumberOriginalTypeImpl POST = (NumberOriginalTypeImpl) def.findByCode("POST");
}

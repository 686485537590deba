/*
 * Coded-string domain of Gender values; the Male and Female codes are looked up once at class load
 * into the constants M and F.
 */
package mellano.oms.cust.ndd;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class GenderTp extends OmsDomain {
	public static final GenderTp def = new GenderTp();
	protected Class getValueClass() {
		return Gender.class;
	}

	public static class Gender extends EncodedStringType.EncodedString {

	}
	public static final Gender M = (Gender) def.findByCode("Male");
	public static final Gender F = (Gender) def.findByCode("Female");


}

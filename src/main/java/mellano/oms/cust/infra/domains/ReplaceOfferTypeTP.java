/*
 * Defines the replace offer type code set with a singleton domain instance and four constants,
 * PRE2POST, PRE2PRE, POST2PRE and POST2POST, each looked up by a code equal to its name.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class ReplaceOfferTypeTP extends OmsDomain {

	public static class ReplaceOfferType extends EncodedStringType.EncodedString {}

	/**
	 * Must be initialized before those constants, which call findByCode on it while the class
	 * initializes.
	 */
	public static final ReplaceOfferTypeTP def = new ReplaceOfferTypeTP();

	//attribute values
	public static final ReplaceOfferType PRE2POST = (ReplaceOfferType) def.findByCode("PRE2POST");
	public static final ReplaceOfferType PRE2PRE = (ReplaceOfferType) def.findByCode("PRE2PRE");
   public static final ReplaceOfferType POST2PRE = (ReplaceOfferType) def.findByCode("POST2PRE");
   public static final ReplaceOfferType POST2POST = (ReplaceOfferType) def.findByCode("POST2POST");

	protected Class getValueClass() {
		return ReplaceOfferType.class;
	}
}

/*
 * Adds a Prepaid constant, code "P", to the inherited offer category domain, looked up through the
 * superclass's def.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.OfferCategoryTP;

public class OfferCategoryImplTP extends OfferCategoryTP {

	//attribute values------------------------------------------------------------

	public static final OfferCategory Prepaid = (OfferCategory) def.findByCode("P");
}

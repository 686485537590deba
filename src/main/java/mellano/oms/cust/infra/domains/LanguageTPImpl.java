/*
 * Adds an FR Language constant, looked up through the def inherited from LanguageTP.
 */
package mellano.oms.cust.infra.domains;

import mellano.oms.infra.domains.LanguageTP;

public class LanguageTPImpl extends LanguageTP{
	
	public static final Language FR = (Language)def.findByCode("FR");	

}

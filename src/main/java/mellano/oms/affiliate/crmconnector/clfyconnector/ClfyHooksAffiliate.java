package mellano.oms.affiliate.crmconnector.clfyconnector;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.affiliate.infra.domains.AbsTitleNameAffiliateTP;
import mellano.oms.cust.crmconnector.clfyconnector.ClfyHooksImpl;
import mellano.oms.infra.Domain;
import mellano.oms.infra.domains.OmsDomain;

import java.util.List;
import java.util.Locale;

public class ClfyHooksAffiliate extends ClfyHooksImpl{
	/**
     * Checks whether <i>firstName</i> equals one of the title names, in Spanish or English.
     *
     * @return true if the given string is a title else false.
     */
    protected boolean isTitleAttached(String firstName) {
    	boolean isTitleAttached = false;
    	OmsDomain domain = Domain.getDomain(AbsTitleNameAffiliateTP.class);
        // If the title domain is not found, no name counts as a title and false is returned.
        if (null != domain) {
        	List<EncodedStringType.EncodedString> validValues = domain.getAllPossibleValues();
        	for (EncodedStringType.EncodedString itr : validValues) {
        		Locale spanish = new Locale("ES");
        		Locale english = new Locale("EN");
        		// The match is exact and case-sensitive against either decode, and a null
        		// firstName throws NullPointerException. Locale normalises "ES" and "EN" to the
        		// lowercase language codes es and en.
        		if(firstName.equals(itr.getDecode(spanish))||firstName.equals(itr.getDecode(english))) {
           		 isTitleAttached = true;
           		break;
        		}
        	}
        }
        return isTitleAttached;
    }
}

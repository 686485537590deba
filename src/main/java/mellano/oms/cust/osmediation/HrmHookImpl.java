package mellano.oms.cust.osmediation;

import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.osmediation.HrmHook;

import java.util.Locale;

public  abstract class HrmHookImpl extends HrmHook {
    /**
     * The method completes the session locale with a country where it has none.<P>
     * The update is done with the locale found in the session.
     */
    protected void _updateLocaleXmlContext(IlSession session, String interfaceName) {
        // Make sure there is a non-null locale in the xml context
        Locale locale = IlSession.getSession().getLocale();
        // Only a locale with no country is changed. No language or English becomes US, and Spanish
        // becomes es_ES. Other languages stay without a country, and the locale is always written
        // back.
        if (Utils.isNullOrEmpty(locale.getCountry())) {
            if (Utils.isNullOrEmpty(locale.getLanguage())) {
                locale = Locale.US;
            }
            else if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {	
                locale = Locale.US;
            }
            else if ("es".equals(locale.getLanguage())) {
        		locale = new Locale ("es", "ES");
        	}
        }
        IlSession.getSession().setLocale(locale);
    }
}

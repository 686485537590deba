// Stand-in for the host platform's Domain; derived from this project's calls.
package mellano.oms.infra;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.infra.domains.StringTranslationTP;

public class Domain {
    public static String getDecodeByValidValue(StringTranslationTP.StringTranslation arg0) {
        return null;
    }

    public static Object getDefaultLanguage() {
        return null;
    }

    public static OmsDomain getDomain(Object arg0) {
        return null;
    }

    public static ListSet getGUIValidValuesByDomain(String arg0) {
        return null;
    }
}

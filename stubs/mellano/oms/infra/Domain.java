// Stand-in for the host platform's Domain; derived from this project's calls.
package mellano.oms.infra;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.infra.domains.StringTranslationTP;

public class Domain {
    public static String getDecodeByValidValue(StringTranslationTP.StringTranslation arg0) {
        return null;
    }

    /** The default language code: this machine's language. */
    public static Object getDefaultLanguage() {
        return java.util.Locale.getDefault().getLanguage().toUpperCase(java.util.Locale.ROOT);
    }

    /** The domain of that domain class (or of that name: its class <name>TP): its def, else the one instance of the class. */
    public static OmsDomain getDomain(Object arg0) {
        if (arg0 instanceof String)
            for (String domains : new String[] {"mellano.oms.affiliate.infra.domains.", "mellano.oms.cust.infra.domains.", "mellano.oms.phd.infra.domains.", "mellano.oms.infra.domains."})
                try {
                    return getDomain(mellano.epi.host.Instances.substitute(Class.forName(domains + arg0 + "TP")));
                } catch (ClassNotFoundException e) {
                    // a domain of another layer
                }
        if (!(arg0 instanceof Class) || !OmsDomain.class.isAssignableFrom((Class<?>) arg0)) return null;
        mellano.epi.host.DomainValues.initialize((Class<?>) arg0);
        try {
            Object def = ((Class<?>) arg0).getField("def").get(null);
            if (def instanceof OmsDomain) return (OmsDomain) def;
        } catch (ReflectiveOperationException e) {
            // no def of its own
        }
        return mellano.epi.host.Instances.single((Class<?>) arg0);
    }

    public static ListSet getGUIValidValuesByDomain(String arg0) {
        return null;
    }
}

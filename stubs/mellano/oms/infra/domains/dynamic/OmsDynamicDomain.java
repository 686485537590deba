// Stand-in for the host platform's OmsDynamicDomain; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

import java.util.Iterator;
import java.util.Locale;
import mellano.epi.domains.EncodedStringType;

public class OmsDynamicDomain {
    public OmsDynamicDomain() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return EncodedStringType.EncodedString.class;
    }

    public static <T extends EncodedStringType.EncodedString> T findByCode(Class arg0, String arg1) {
        return mellano.epi.host.DomainValues.byCode(arg0, arg1);
    }

    public EncodedStringType.EncodedString findByCode(String arg0) {
        return mellano.epi.host.DomainValues.byCode(getValueClass(), arg0);
    }

    public Iterator iterator() {
        return null;
    }

    public static class OmsDynamicDomainValue {
        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }

        public String getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}

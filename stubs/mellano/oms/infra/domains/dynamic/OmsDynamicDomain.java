// Stand-in for the host platform's OmsDynamicDomain; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

import java.util.Iterator;
import java.util.Locale;
import mellano.epi.domains.EncodedStringType;

public class OmsDynamicDomain {
    public OmsDynamicDomain() {
    }

    public static <T extends EncodedStringType.EncodedString> T findByCode(Class arg0, String arg1) {
        return null;
    }

    public EncodedStringType.EncodedString findByCode(String arg0) {
        return null;
    }

    public Iterator iterator() {
        return null;
    }

    public static class OmsDynamicDomainValue {
        private Object code;

        public Object getCode() {
            return code;
        }

        public String getDecode(Locale arg0) {
            return null;
        }
    }
}

// Stand-in for the host platform's DerivedStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class DerivedStatusTP {
    public static DerivedStatusTP.DerivedStatus IN = new DerivedStatusTP.DerivedStatus();
    public static DerivedStatusTP.DerivedStatus INB = new DerivedStatusTP.DerivedStatus();

    public static class DerivedStatus {
        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        public Object getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}

// Stand-in for the host platform's APSubStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class APSubStatusTP {
    public static Object DE = new mellano.epi.host.Constant("APSubStatusTP.DE");
    public static APSubStatusTP.APSubStatus def = new APSubStatusTP.APSubStatus();

    public APSubStatusTP() {
    }

    public static class APSubStatus {
        public APSubStatusTP.APSubStatus findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        public Object getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}

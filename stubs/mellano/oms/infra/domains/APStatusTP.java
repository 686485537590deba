// Stand-in for the host platform's APStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class APStatusTP {
    public static APStatusTP.APStatus AC = new APStatusTP.APStatus();
    public static APStatusTP.APStatus AS = new APStatusTP.APStatus();
    public static APStatusTP.APStatus CE = new APStatusTP.APStatus();
    public static APStatusTP.APStatus SU = new APStatusTP.APStatus();
    public static APStatusTP.APStatus def = new APStatusTP.APStatus();

    public APStatusTP() {
    }

    public static APStatusTP.APStatus findByCode(Class arg0, String arg1) {
        return mellano.epi.host.DomainValues.byCode(arg0, arg1);
    }

    public APStatusTP.APStatus findByCode(String arg0) {
        return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
    }

    public static class APStatus extends APStatusTP {
        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        public String getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}

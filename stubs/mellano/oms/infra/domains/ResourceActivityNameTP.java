// Stand-in for the host platform's ResourceActivityNameTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class ResourceActivityNameTP {
    public static ResourceActivityNameTP.ResourceActivityName AC = new ResourceActivityNameTP.ResourceActivityName();
    public static ResourceActivityNameTP.ResourceActivityName LO = new ResourceActivityNameTP.ResourceActivityName();
    public static ResourceActivityNameTP.ResourceActivityName PI = new ResourceActivityNameTP.ResourceActivityName();
    public static ResourceActivityNameTP.ResourceActivityName PO = new ResourceActivityNameTP.ResourceActivityName();
    public static ResourceActivityNameTP.ResourceActivityName RE = new ResourceActivityNameTP.ResourceActivityName();
    public static ResourceActivityNameTP.ResourceActivityName RR = new ResourceActivityNameTP.ResourceActivityName();
    public static ResourceActivityNameTP.ResourceActivityName RS = new ResourceActivityNameTP.ResourceActivityName();
    public static ResourceActivityNameTP.ResourceActivityName def = new ResourceActivityNameTP.ResourceActivityName();

    public ResourceActivityNameTP() {
    }

    public static class ResourceActivityName {
        public ResourceActivityNameTP.ResourceActivityName findByCode(Object arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }

        public String getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}

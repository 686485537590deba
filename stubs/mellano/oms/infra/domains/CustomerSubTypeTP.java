// Stand-in for the host platform's CustomerSubTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class CustomerSubTypeTP {
    public static CustomerSubTypeTP.CustomerSubType def = new CustomerSubTypeTP.CustomerSubType();

    public static class CustomerSubType {
        public CustomerSubTypeTP.CustomerSubType findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        public String getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}

// Stand-in for the host platform's BusinessTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class BusinessTypeTP {
    public static BusinessTypeTP.BusinessType def = new BusinessTypeTP.BusinessType();

    public static class BusinessType {
        public BusinessTypeTP.BusinessType findByCode(String arg0) {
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

// Stand-in for the host platform's SalesChannelTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class SalesChannelTP {
    public static SalesChannelTP.SalesChannel CC = new SalesChannelTP.SalesChannel();
    public static SalesChannelTP.SalesChannel DL = new SalesChannelTP.SalesChannel();
    public static SalesChannelTP.SalesChannel TR = new SalesChannelTP.SalesChannel();
    public static SalesChannelTP.SalesChannel def = new SalesChannelTP.SalesChannel();

    public SalesChannelTP() {
    }

    public static class SalesChannel {
        public SalesChannelTP.SalesChannel findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        public String getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }

        private Object valueAsString;

        public Object getValueAsString() {
            return valueAsString != null ? valueAsString : getCode();
        }
    }
}

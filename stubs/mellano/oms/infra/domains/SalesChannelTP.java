// Stand-in for the host platform's SalesChannelTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class SalesChannelTP {
    public static SalesChannelTP.SalesChannel CC;
    public static SalesChannelTP.SalesChannel DL;
    public static SalesChannelTP.SalesChannel TR;
    public static SalesChannelTP.SalesChannel def;

    public SalesChannelTP() {
    }

    public static class SalesChannel {
        public SalesChannelTP.SalesChannel findByCode(String arg0) {
            return null;
        }

        public String getCode() {
            return null;
        }

        public String getDecode(Locale arg0) {
            return null;
        }

        public Object getValueAsString() {
            return null;
        }
    }
}

// Stand-in for the host platform's ProvisioningStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;
import mellano.epi.host.DomainValues;

public class ProvisioningStatusTP {
    public static ProvisioningStatusTP.ProvisioningStatus NR = value("NR");
    public static ProvisioningStatusTP.ProvisioningStatus REJ = value("REJ");
    public static ProvisioningStatusTP.ProvisioningStatus TER = value("TER");
    public static ProvisioningStatusTP.ProvisioningStatus def = new ProvisioningStatusTP.ProvisioningStatus();

    public ProvisioningStatusTP() {
    }

    private static ProvisioningStatusTP.ProvisioningStatus value(String code) {
        return DomainValues.byCode(ProvisioningStatusTP.ProvisioningStatus.class, code);
    }

    public static ProvisioningStatusTP.ProvisioningStatus findByCode(Class arg0, String arg1) {
        return DomainValues.byCode(arg0, arg1);
    }

    /** The value of that code, or null: the domain as extended by the project's class that replaces it (factory.properties). */
    public ProvisioningStatusTP.ProvisioningStatus findByCodeNoAutoCreate(String arg0) {
        return DomainValues.existing(ProvisioningStatusTP.class, ProvisioningStatusTP.ProvisioningStatus.class, arg0);
    }

    public static class ProvisioningStatus {
        private String code;

        public ProvisioningStatus() {
        }

        public ProvisioningStatusTP.ProvisioningStatus findByCode(String arg0) {
            return value(arg0);
        }

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }

        /** No display texts in this host: a value reads as its code. */
        public String getDecode(Locale arg0) {
            return code;
        }

        public String toString() {
            return code;
        }
    }
}

// Stand-in for the host platform's ProvisioningStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProvisioningStatusTP {
    /** The domain's values by code: the platform's own and those its extensions find by code. */
    private static final Map<String, ProvisioningStatusTP.ProvisioningStatus> VALUES = new ConcurrentHashMap<>();
    public static Object NR = value("NR");
    public static Object REJ = value("REJ");
    public static Object TER = value("TER");
    public static ProvisioningStatusTP.ProvisioningStatus def = new ProvisioningStatusTP.ProvisioningStatus();

    public ProvisioningStatusTP() {
    }

    private static ProvisioningStatusTP.ProvisioningStatus value(String code) {
        return VALUES.computeIfAbsent(code, ProvisioningStatusTP.ProvisioningStatus::new);
    }

    public static FindByCodeResult findByCode(Class arg0, String arg1) {
        return null;
    }

    /** The value of that code, or null: the domain as extended by the project's class that replaces it (factory.properties). */
    public ProvisioningStatusTP.ProvisioningStatus findByCodeNoAutoCreate(String arg0) {
        mellano.epi.host.Instances.substitute(ProvisioningStatusTP.class);
        return arg0 == null ? null : VALUES.get(arg0);
    }

    public static class ProvisioningStatus {
        private String code;

        public ProvisioningStatus() {
        }

        ProvisioningStatus(String code) {
            this.code = code;
        }

        public ProvisioningStatusTP.ProvisioningStatus findByCode(String arg0) {
            return value(arg0);
        }

        public Object getCode() {
            return code;
        }

        public String toString() {
            return code;
        }
    }
}

// Stand-in for the host platform's ProvisioningStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ProvisioningStatusTP {
    public static Object NR;
    public static Object REJ;
    public static Object TER;
    public static ProvisioningStatusTP.ProvisioningStatus def;

    public ProvisioningStatusTP() {
    }

    public static FindByCodeResult findByCode(Class arg0, String arg1) {
        return null;
    }

    public ProvisioningStatusTP.ProvisioningStatus findByCodeNoAutoCreate(String arg0) {
        return null;
    }

    public static class ProvisioningStatus {
        public ProvisioningStatusTP.ProvisioningStatus findByCode(String arg0) {
            return null;
        }

        public Object getCode() {
            return null;
        }
    }
}

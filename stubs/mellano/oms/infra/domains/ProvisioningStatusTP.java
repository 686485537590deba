// Stand-in for the host platform's ProvisioningStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ProvisioningStatusTP {
    public static Object NR = new mellano.epi.host.Constant("ProvisioningStatusTP.NR");
    public static Object REJ = new mellano.epi.host.Constant("ProvisioningStatusTP.REJ");
    public static Object TER = new mellano.epi.host.Constant("ProvisioningStatusTP.TER");
    public static ProvisioningStatusTP.ProvisioningStatus def = new ProvisioningStatusTP.ProvisioningStatus();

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

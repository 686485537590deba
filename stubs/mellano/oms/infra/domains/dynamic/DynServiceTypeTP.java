// Stand-in for the host platform's DynServiceTypeTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

import java.util.Locale;

public class DynServiceTypeTP {
    public static Object GLP = new mellano.epi.host.Constant("DynServiceTypeTP.GLP");
    public static DynServiceTypeTP.DynServiceType def = new DynServiceTypeTP.DynServiceType();

    public DynServiceTypeTP() {
    }

    public DynServiceTypeTP.DynServiceType findByCodeNoAutoCreate(String arg0) {
        return null;
    }

    public static class DynServiceType {
        public DynServiceTypeTP.DynServiceType findByCode(String arg0) {
            return null;
        }

        private String code;

        public String getCode() {
            return code;
        }

        public Object getDecode(Locale arg0) {
            return null;
        }
    }
}

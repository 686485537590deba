// Stand-in for the host platform's DynAcquisitionTypeTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

public class DynAcquisitionTypeTP {
    public static DynAcquisitionTypeTP.DynAcquisitionType def = new DynAcquisitionTypeTP.DynAcquisitionType();

    public static class DynAcquisitionType {
        public DynAcquisitionTypeTP.DynAcquisitionType findByCode(String arg0) {
            return null;
        }

        private Object code;

        public Object getCode() {
            return code;
        }
    }
}

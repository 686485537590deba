// Stand-in for the host platform's DynAcquisitionTypeTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

public class DynAcquisitionTypeTP {
    public static DynAcquisitionTypeTP.DynAcquisitionType def = new DynAcquisitionTypeTP.DynAcquisitionType();

    public static class DynAcquisitionType {
        public DynAcquisitionTypeTP.DynAcquisitionType findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}

// Stand-in for the host platform's DynServiceTypeTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

import java.util.Locale;

public class DynServiceTypeTP {
    public static Object GLP = new mellano.epi.host.Constant("DynServiceTypeTP.GLP");
    public static DynServiceTypeTP.DynServiceType def = new DynServiceTypeTP.DynServiceType();

    public DynServiceTypeTP() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return DynServiceType.class;
    }

    public DynServiceTypeTP.DynServiceType findByCodeNoAutoCreate(String arg0) {
        return mellano.epi.host.DomainValues.existing(getClass(), getValueClass(), arg0);
    }

    public static class DynServiceType {
        public DynServiceTypeTP.DynServiceType findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        public Object getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }

        /** A service type's text is its code. */
        public String toString() {
            return getCode();
        }
    }
}

// Stand-in for the host platform's HierarchyLevelTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class HierarchyLevelTP {
    public static HierarchyLevelTP.HierarchyLevel ABOVE = new HierarchyLevelTP.HierarchyLevel();
    public static Object ALL = new mellano.epi.host.Constant("HierarchyLevelTP.ALL");
    public static HierarchyLevelTP.HierarchyLevel BELOW = new HierarchyLevelTP.HierarchyLevel();

    public static HierarchyLevelTP.HierarchyLevel findByCode(Class arg0, String arg1) {
        return mellano.epi.host.DomainValues.byCode(arg0, arg1);
    }

    public static class HierarchyLevel {
        public Object getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}

// Stand-in for the host platform's DynOrderModeTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

public class DynOrderModeTP {
    public static DynOrderModeTP.DynOrderMode DE;
    public static Object PR;
    public static Object RA;
    public static DynOrderModeTP.DynOrderMode def;

    public static class DynOrderMode {
        public DynOrderModeTP.DynOrderMode findByCode(String arg0) {
            return null;
        }

        public String getCode() {
            return null;
        }
    }
}

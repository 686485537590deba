// Stand-in for the host platform's ItemActionTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class ItemActionTP {
    public static ItemActionTP.ItemAction AD;
    public static ItemActionTP.ItemAction NONE;
    public static ItemActionTP.ItemAction RM;
    public static Object RMR;
    public static ItemActionTP.ItemAction RS;
    public static ItemActionTP.ItemAction SU;
    public static ItemActionTP.ItemAction UP;
    public static ItemActionTP.ItemAction def;

    public static class ItemAction {
        public ItemAction() {
        }

        public ItemActionTP.ItemAction findByCodeNoAutoCreate(String arg0) {
            return null;
        }

        public String getCode() {
            return null;
        }

        public String getDecode(Locale arg0) {
            return null;
        }
    }
}

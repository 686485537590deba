// Stand-in for the host platform's ItemActionTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class ItemActionTP {
    public static ItemActionTP.ItemAction AD = new ItemActionTP.ItemAction();
    public static ItemActionTP.ItemAction NONE = new ItemActionTP.ItemAction();
    public static ItemActionTP.ItemAction RM = new ItemActionTP.ItemAction();
    public static Object RMR = new mellano.epi.host.Constant("ItemActionTP.RMR");
    public static ItemActionTP.ItemAction RS = new ItemActionTP.ItemAction();
    public static ItemActionTP.ItemAction SU = new ItemActionTP.ItemAction();
    public static ItemActionTP.ItemAction UP = new ItemActionTP.ItemAction();
    public static ItemActionTP.ItemAction def = new ItemActionTP.ItemAction();

    public static class ItemAction {
        public ItemAction() {
        }

        public ItemActionTP.ItemAction findByCodeNoAutoCreate(String arg0) {
            return mellano.epi.host.DomainValues.existing(getClass().getEnclosingClass(), getClass(), arg0);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }

        public String getDecode(Locale arg0) {
            return mellano.epi.host.DomainValues.decodeOf(this);
        }
    }
}

// Stand-in for the host platform's DescTextTP; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

import java.util.Locale;

public class DescTextTP {
    public static Object ACTIVITY_DISP_NAME_HandleFulfillmentResponse = new mellano.epi.host.Constant("DescTextTP.ACTIVITY_DISP_NAME_HandleFulfillmentResponse");
    public static DescTextTP.DescText NOTIFICATION_DISP_NAME_manualNotification = new DescTextTP.DescText();
    public static DescTextTP.DescText def = new DescTextTP.DescText();

    public DescTextTP() {
    }

    public static String getActivityName(Object arg0) {
        return null;
    }

    public static class DescText {
        public DescTextTP.DescText findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }

        /** The value of that display text (decodes.properties), else the one of that code. */
        public DescTextTP.DescText findByDecodeOrCode(Locale arg0, String arg1) {
            DescTextTP.DescText value = mellano.epi.host.DomainValues.byDecode(DescTextTP.class, DescTextTP.DescText.class, arg1);
            return value != null ? value : findByCode(arg1);
        }

        private String code;

        public String getCode() {
            return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}

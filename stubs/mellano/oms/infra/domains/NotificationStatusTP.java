// Stand-in for the host platform's NotificationStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class NotificationStatusTP {
    public static Object AC = new mellano.epi.host.Constant("NotificationStatusTP.AC");
    public static Object RE = new mellano.epi.host.Constant("NotificationStatusTP.RE");
    public static NotificationStatusTP UP = new NotificationStatusTP();

    private Object code;

    public Object getCode() {
        return code;
    }
}

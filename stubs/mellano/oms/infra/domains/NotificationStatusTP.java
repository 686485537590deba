// Stand-in for the host platform's NotificationStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class NotificationStatusTP {
    public static Object AC;
    public static Object RE;
    public static NotificationStatusTP UP;

    public Object getCode() {
        return null;
    }
}

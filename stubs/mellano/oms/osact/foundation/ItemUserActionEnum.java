// Stand-in for the host platform's ItemUserActionEnum; derived from this project's calls.
package mellano.oms.osact.foundation;

public class ItemUserActionEnum {
    public static ItemUserActionEnum RMS;
    public static Object RS;
    public static Object SU;

    public int compareTo(Object arg0) {
        return 0;
    }

    public static ItemUserActionEnum[] values() {
        return null;
    }
}

// Stand-in for the host platform's ItemUserActionEnum; derived from this project's calls.
package mellano.oms.osact.foundation;

public class ItemUserActionEnum {
    public static ItemUserActionEnum RMS = new ItemUserActionEnum();
    public static Object RS = new mellano.epi.host.Constant("ItemUserActionEnum.RS");
    public static Object SU = new mellano.epi.host.Constant("ItemUserActionEnum.SU");

    public int compareTo(Object arg0) {
        return 0;
    }

    public static ItemUserActionEnum[] values() {
        return null;
    }
}

// Stand-in for the host platform's OmsalesChannelRef; derived from this project's calls.
package mellano.oms.osact.foundation;

public class OmsalesChannelRef {
    public static boolean isSalesChannelValid(String arg0) {
        return false;
    }
}

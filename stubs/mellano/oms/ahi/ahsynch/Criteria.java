// Stand-in for the host platform's Criteria; derived from this project's calls.
package mellano.oms.ahi.ahsynch;

public class Criteria {
    public static boolean includeOrderId;
}

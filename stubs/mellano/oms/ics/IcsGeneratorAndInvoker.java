// Stand-in for the host platform's IcsGeneratorAndInvoker; derived from this project's calls.
package mellano.oms.ics;

public class IcsGeneratorAndInvoker {
    public static Object getOperationCode() {
        return null;
    }
}

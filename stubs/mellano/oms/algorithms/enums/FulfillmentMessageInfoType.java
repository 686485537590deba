// Stand-in for the host platform's FulfillmentMessageInfoType; derived from this project's calls.
package mellano.oms.algorithms.enums;

public class FulfillmentMessageInfoType {
    public static Object Error = new mellano.epi.host.Constant("FulfillmentMessageInfoType.Error");
    public static Object Status = new mellano.epi.host.Constant("FulfillmentMessageInfoType.Status");
}

// Stand-in for the host platform's FulfillmentMessageInfoLevel; derived from this project's calls.
package mellano.oms.algorithms.enums;

public class FulfillmentMessageInfoLevel {
    public static Object OrderActionLevel = new mellano.epi.host.Constant("FulfillmentMessageInfoLevel.OrderActionLevel");
    public static Object ProductLevel = new mellano.epi.host.Constant("FulfillmentMessageInfoLevel.ProductLevel");
}

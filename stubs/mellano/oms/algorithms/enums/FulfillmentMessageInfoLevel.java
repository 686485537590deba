// Stand-in for the host platform's FulfillmentMessageInfoLevel; derived from this project's calls.
package mellano.oms.algorithms.enums;

public class FulfillmentMessageInfoLevel {
    public static Object OrderActionLevel;
    public static Object ProductLevel;
}

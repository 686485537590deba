// Stand-in for the host platform's FulfillmentMessageInfoLevel; derived from this project's calls.
package mellano.oms.algorithms.enums;

/** The level a fulfillment message tells of: the order action or one of its products. */
public enum FulfillmentMessageInfoLevel {
    OrderActionLevel, ProductLevel
}

// Stand-in for the host platform's FulfillmentMessageInfoType; derived from this project's calls.
package mellano.oms.algorithms.enums;

/** What a fulfillment message tells: a status or an error. */
public enum FulfillmentMessageInfoType {
    Error, Status
}

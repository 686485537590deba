// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderaction.RetrieveOrderActionService.getRetrieveOrderActionHelperList(...); derived from this project's calls.
package mellano.oms.cih.services.orderaction;

/** The order actions a retrieval found, each in its helper. */
public class RetrieveOrderActionHelperList extends java.util.ArrayList<RetrieveOrderActionHelper> {
}

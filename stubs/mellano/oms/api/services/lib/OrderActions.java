// Stand-in for the host platform's order actions of a validation result (results of mellano.oms.api.services.lib.ItemValidationResult.getOrderActions(...)); derived from this project's calls.
package mellano.oms.api.services.lib;

/** The order actions a validation result is of. */
public class OrderActions extends java.util.ArrayList<mellano.oms.oem.OmOrderAction> {
}

// Stand-in for the host platform's ApDeposit; derived from this project's calls.
package mellano.oms.apbiz;

import mellano.oms.apcore.ApItem;

/** A deposit of a product's pricing: an item of the product (its id, status, order action and charges are the item's). */
public class ApDeposit extends ApItem {
}

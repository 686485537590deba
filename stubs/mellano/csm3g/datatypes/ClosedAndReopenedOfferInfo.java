// Stand-in for the host platform's ClosedAndReopenedOfferInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ClosedAndReopenedOfferInfo {
}

// Stand-in for the host platform's MultiReplaceOffer; derived from this project's calls.
package mellano.oms.osact.foundation;

/** The form replacing several offers of an order, a negotiable activity of its order action. */
public class MultiReplaceOffer extends mellano.oms.ahi.NegotiableActivity {
    public MultiReplaceOffer() {
    }
}

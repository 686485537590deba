// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.Assignment.getDisplayNameVal(...); derived from this project's calls.
package mellano.oms.ahi;

/** An assignment's display name as its value accessor gives it: the same display text. */
public class DisplayNameVal extends DisplayName {
}

// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.Assignment.getDisplayName(...); derived from this project's calls.
package mellano.oms.ahi;

/** An assignment's display name: a display text value. */
public class DisplayName extends mellano.oms.infra.domains.dynamic.DescTextTP.DescText {
}

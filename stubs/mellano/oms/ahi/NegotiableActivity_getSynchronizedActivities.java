// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.NegotiableActivity.getSynchronizedActivities(...); derived from this project's calls.
package mellano.oms.ahi;

/** The activities synchronized with an activity. */
public class NegotiableActivity_getSynchronizedActivities extends mellano.epi.util.ListSet<Object> {
}

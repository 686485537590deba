// Synthetic stand-in (no named type could be inferred) for results of mellano.epi.util.params.DateHolder.value, mellano.oms.infra.DateTime.toEndOfDay(...); derived from this project's calls.
package mellano.epi.util.params;

import java.util.Date;

public class Value extends Date {
}

// Stand-in for the host platform's OmsalesChannelRef; derived from this project's calls.
package mellano.oms.osact.foundation;

public class OmsalesChannelRef {
    /** Whether the sales channel domain has a value of that code. */
    public static boolean isSalesChannelValid(String arg0) {
        return mellano.epi.host.DomainValues.existing(mellano.oms.infra.domains.SalesChannelTP.class, mellano.oms.infra.domains.SalesChannelTP.SalesChannel.class, arg0) != null;
    }
}

// Stand-in for the host platform's WithdrawCancelStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class WithdrawCancelStatusTP {
    public static WithdrawCancelStatusTP.WithdrawCancelStatus def = new WithdrawCancelStatusTP.WithdrawCancelStatus();

    public WithdrawCancelStatusTP() {
    }

    public Integer determinMessageID(WithdrawCancelStatusTP.WithdrawCancelStatus arg0) {
        return null;
    }

    public static class WithdrawCancelStatus {
        public WithdrawCancelStatusTP.WithdrawCancelStatus findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}

// Stand-in for the host platform's UserActionTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class UserActionTP {
    public static UserActionTP Replace = new UserActionTP();
}

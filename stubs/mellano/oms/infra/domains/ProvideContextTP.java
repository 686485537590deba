// Stand-in for the host platform's ProvideContextTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ProvideContextTP {
    public static ProvideContextTP.ProvideContext OR = new ProvideContextTP.ProvideContext();
    public static ProvideContextTP.ProvideContext PR = new ProvideContextTP.ProvideContext();

    public static class ProvideContext {
    }
}

// Stand-in for the host platform's Context; derived from this project's calls.
package mellano.oms.omscontext.ws;

public class Context {
    public mellano.oms.omscontext.Context _getDelegateContext() {
        return null;
    }
}

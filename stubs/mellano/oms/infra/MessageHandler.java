// Stand-in for the host platform's MessageHandler; derived from this project's calls.
package mellano.oms.infra;

public interface MessageHandler {
}

// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlMessage.getMessageAdditionalRefs(...); derived from this project's calls.
package mellano.oms.infra;

/** The objects a message refers to, by name (the process object it was raised for). */
public class MessageAdditionalRefs extends java.util.HashMap<String, Object> {
}

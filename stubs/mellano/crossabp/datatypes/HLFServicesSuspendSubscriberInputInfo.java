// Stand-in for the host platform's HLFServicesSuspendSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesSuspendSubscriberInputInfo {
}

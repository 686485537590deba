// Stand-in for the host platform's HLFServicesCancelSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesCancelSubscriberInputInfo {
}

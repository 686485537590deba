// Stand-in for the host platform's HLFServicesRestoreSubscriberOutputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesRestoreSubscriberOutputInfo {
}

// Stand-in for the host platform's ChangeService; derived from this project's calls.
package mellano.oms.ics;

public interface ChangeService {
}

// Stand-in for the host platform's Alarm; derived from this project's calls.
package mellano.bpm;

public class Alarm {
}

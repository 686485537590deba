// Stand-in for the host platform's Registerable; derived from this project's calls.
package mellano.epi.management;

/** A configurable service that the host registers after building it. */
public interface Registerable {
    void register() throws ManagementException;
}

// Stand-in for the host platform's MassPreProcessor; derived from this project's calls.
package mellano.oms.mass;

public interface MassPreProcessor {
    void init(MassHeader arg0, MassDetails arg1);
    Object process(MassRequestLine arg0);
    MassResult validate();
}

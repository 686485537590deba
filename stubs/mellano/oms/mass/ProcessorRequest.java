// Stand-in for the host platform's ProcessorRequest; derived from this project's calls.
package mellano.oms.mass;

public class ProcessorRequest {
    public String getFileName() {
        return null;
    }

    public String getFilePath() {
        return null;
    }
}

// Stand-in for the host platform's ProcessorRequest; derived from this project's calls.
package mellano.oms.mass;

public class ProcessorRequest {
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}

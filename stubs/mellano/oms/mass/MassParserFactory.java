// Stand-in for the host platform's MassParserFactory; derived from this project's calls.
package mellano.oms.mass;

public class MassParserFactory {
    public MassParserFactory() {
    }

    public MassParser getParser(String arg0) {
        return null;
    }
}

// Stand-in for the host platform's MassParserFactory; derived from this project's calls.
package mellano.oms.mass;

public class MassParserFactory {
    public MassParserFactory() {
    }

    /** The platform's parser of the file's kind, by its extension: Mass<EXT>Parser of this package (MassXMLParser for a .xml file). */
    public MassParser getParser(String arg0) {
        String name = new java.io.File(arg0).getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toUpperCase();
        try {
            return mellano.epi.host.Instances.create(Class.forName(MassParser.class.getPackage().getName() + ".Mass" + ext + "Parser"));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("no mass parser for " + name, e);
        }
    }
}

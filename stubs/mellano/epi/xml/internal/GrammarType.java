// Stand-in for the host platform's GrammarType; derived from this project's calls.
package mellano.epi.xml.internal;

public class GrammarType {
    public static Object SchemaCN = new mellano.epi.host.Constant("GrammarType.SchemaCN");
}

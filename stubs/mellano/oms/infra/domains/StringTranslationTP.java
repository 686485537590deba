// Stand-in for the host platform's StringTranslationTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class StringTranslationTP {
    public static StringTranslationTP.StringTranslation ED = new StringTranslationTP.StringTranslation();

    public static class StringTranslation {
    }
}

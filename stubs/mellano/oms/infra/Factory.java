// Stand-in for the host platform's Factory; derived from this project's calls.
package mellano.oms.infra;

import mellano.oms.osmediation.Contact;

public class Factory {
    public static <T extends IlEntity> T Create(Class arg0, String arg1) {
        return null;
    }

    public static Object CreateAnon(Object arg0) {
        return null;
    }

    public static <T extends Contact> T GetOrCreateAnonObj(String arg0, String arg1) {
        return null;
    }

    public static Object GetOrCreateMem(Class arg0, String arg1) {
        return null;
    }

    public static Object New(Object arg0, String arg1) {
        return null;
    }

    public static <T> T create(Object arg0) {
        return null;
    }

    public static Object createArray(Class arg0, int arg1) {
        return null;
    }

    public static ErrorCode createEntity(Class arg0, IlEntityHolder arg1) {
        return null;
    }

    public static ErrorCode createEntity(Object arg0, Object arg1, IlEntityHolder arg2) {
        return null;
    }

    public static ErrorCode findOrCreateEntity(Class arg0, String arg1, IlEntityHolder arg2) {
        return null;
    }

    public static Class substituteClass(Class arg0) throws ClassNotFoundException {
        return null;
    }
}

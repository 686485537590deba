// Stand-in for the host platform's CoreException; derived from this project's calls.
package mellano.core;

import mellano.core.strings.LocalizableString;

public class CoreException extends Exception {
    private LocalizableString localizableString;

    public LocalizableString getLocalizableString() {
        return localizableString;
    }
}

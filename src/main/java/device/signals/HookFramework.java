/*
 * Lists hook frameworks, each with a process name pattern, a library path pattern and a flag for
 * exact name matching, and tests a command line and library path against one entry.
 */
package device.signals;

import java.util.Locale;

public enum HookFramework {
    TwiceZygoteInit(Digester.decode(new byte[]{}), Digester.decode(new byte[]{}), true),
    Xposed(Digester.decode(new byte[]{}), Digester.decode(new byte[]{}), false),
    CydiaSubstrate(Digester.decode(new byte[]{}), Digester.decode(new byte[]{}), false);

    public final String nameMatch;
    public final String pathMatch;
    public final boolean exactMatch;

    HookFramework(String nameMatch, String pathMatch, boolean exactMatch) {
        this.nameMatch = nameMatch;
        this.pathMatch = pathMatch;
        this.exactMatch = exactMatch;
    }

    /**
     * The name test runs first; only when it fails, a library path is given and the entry's path
     * pattern is non-empty is the path searched. cmd must be non-null.
     */
    public static boolean matches(HookFramework framework, String cmd, String libPath) {
        boolean isNameMatched = framework.exactMatch ? cmd.equals(framework.nameMatch)
                : cmd.contains(framework.nameMatch);
        if (isNameMatched) {
            return true;
        }
        if (libPath != null && !framework.pathMatch.isEmpty()) {
            // Only the path is lowercased, so pathMatch must be lowercase to ever match.
            libPath = libPath.toLowerCase(Locale.ROOT);
            return libPath.contains(framework.pathMatch);
        }
        return isNameMatched;
    }
}

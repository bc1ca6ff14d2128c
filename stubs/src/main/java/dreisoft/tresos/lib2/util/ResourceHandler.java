// Stand-in for EB tresos Studio's ResourceHandler: names resource bundles for APINLS.
package dreisoft.tresos.lib2.util;

import java.util.HashMap;
import java.util.Map;

public class ResourceHandler {

  private static final Map<String, String> BASE_NAMES = new HashMap<>();

  public static void registerResourceBundle(String bundle, String baseName, ClassLoader loader) {
    BASE_NAMES.put(bundle, baseName);
  }

  public static String getBaseName(String bundle) {
    return BASE_NAMES.get(bundle);
  }
}

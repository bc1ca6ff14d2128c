// Stand-in for EB tresos Studio's APINLS: messages from a resource bundle registered with ResourceHandler.
package dreisoft.tresos.lib2.api.log;

import dreisoft.tresos.lib2.util.ResourceHandler;

import java.util.Locale;
import java.util.ResourceBundle;

public class APINLS {

  public static String getLocalizedMessage(String bundle, ClassLoader loader, String id) {
    return message(bundle, Locale.getDefault(), loader, id);
  }

  public static String getMessage(String bundle, ClassLoader loader, String id) {
    return message(bundle, Locale.ROOT, loader, id);
  }

  private static String message(String bundle, Locale locale, ClassLoader loader, String id) {
    return ResourceBundle.getBundle(ResourceHandler.getBaseName(bundle), locale, loader).getString(id);
  }
}

// Stand-in for EB tresos Studio's wizard memento: the settings that a wizard's page and backend share.
package dreisoft.tresos.guidedconfig.api.memento;

import java.util.HashMap;
import java.util.Map;

public class Memento {

  private final Map<String, String> values = new HashMap<>();

  public String getString(String key) {
    return values.get(key);
  }

  public void putString(String key, String value) {
    values.put(key, value);
  }
}

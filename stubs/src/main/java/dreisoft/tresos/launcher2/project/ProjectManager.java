// Stand-in for EB tresos Studio's ProjectManager: holds the one project that the launcher loaded.
package dreisoft.tresos.launcher2.project;

import java.io.File;

public class ProjectManager {

  private static ConfigurationProject loaded;

  public static ConfigurationProject load(File folder) throws Exception {
    loaded = new ConfigurationProject(folder);
    return loaded;
  }

  public static ConfigurationProject getLoadedProject() {
    return loaded;
  }

  public static ConfigurationProject getConfigurationProject(String name) {
    return loaded != null && loaded.getName().equals(name) ? loaded : null;
  }
}

// Stand-in for EB tresos Studio's ECUConfigContext: the project that the launcher loaded.
package dreisoft.tresos.guidedconfig.api.context;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.launcher2.project.ProjectManager;

public class ECUConfigContext {

  public static ECUConfigContext getInstance() {
    return new ECUConfigContext();
  }

  public Object getAttribute(String name) {
    return "projectname".equals(name) ? ProjectManager.getLoadedProject().getName() : null;
  }

  public DCtxt getDCtxt() {
    return ProjectManager.getLoadedProject().getRoot();
  }
}

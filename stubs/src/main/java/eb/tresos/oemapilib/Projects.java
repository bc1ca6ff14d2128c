// Replacement for eb.tresos.oemapilib's Projects: the project that a node belongs to.
package eb.tresos.oemapilib;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.oemapilib.project.Project;

public class Projects {

  public static Project getProjectFromDctxt(DCtxt dctxt) {
    return new Project(dctxt.getElement().getOwnerDocument().getDocumentElement().getAttribute("name"));
  }
}

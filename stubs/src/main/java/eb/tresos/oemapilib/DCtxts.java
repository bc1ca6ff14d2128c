// Replacement for eb.tresos.oemapilib's DCtxts: reads and changes the attributes of a node.
package eb.tresos.oemapilib;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public class DCtxts {

  public static boolean isOptional(DCtxt dctxt) {
    return "true".equals(dctxt.getElement().getAttribute("optional"));
  }

  // a path is /<module type>/...
  public static String getModuleType(DCtxt dctxt) {
    return dctxt.getPath().split("/")[1];
  }

  // as in the host, a node changed through the API counts as manually set (importer info 2)
  public static void setCustomAttributeData(DCtxt dctxt, String name, String value) {
    dctxt.getElement().setAttribute(name, value);
    setImporterInfo(dctxt, 2);
  }

  public static void setImporterInfo(DCtxt dctxt, int importerInfo) {
    dctxt.getElement().setAttribute("importer", String.valueOf(importerInfo));
  }
}

/*
 * Walks every node under each module type's configuration in the project and stores the split tag
 * entered on the wizard page as a custom attribute on the nodes that pass a filter. All writes
 * happen inside one transaction on the ECU configuration data context, which is committed at the
 * end or rolled back on failure.
 */
package eb.tresos.oemas.tools.manualconfigtosplittag;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.oemapilib.DCtxts;
import eb.tresos.oemapilib.Modules;
import eb.tresos.oemapilib.XPath;
import eb.tresos.oemapilib.project.Project;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public class Backend extends AbstractBackend {

  private static final String ATTR_ID_SPLITTAG = "splittag";

  @Override
  public List<APIOperationStatus> doRun() {
    String splitTag = getMemento().getString(Page.MEMENTOID_SPLITTAG);
    // Fails before the transaction opens, so a missing tag leaves the model untouched.
    Objects.requireNonNull(splitTag, "No split tag is set in wizard settings");

    getDCtxt().startTransaction("ecu_config_transaction");

    try {
      // tags every manually set, writable, non-list node while keeping its importer info
      Consumer<DCtxt> setSplitTagIfManuallySet = (DCtxt dctxt) -> {
        // Passes when the bit with value 2 of the importer info is set; a container node passes
        // only when its parent is a list.
        if (2 == (2 & dctxt.any.getImporterInfo()) && !dctxt.isReadonly() && !dctxt.any.isLst()
            && (!dctxt.ctr.isCtr() || dctxt.getParent().any.isLst())) {
          // Must be read before setCustomAttributeData, because the following line writes this
          // saved value back over whatever the attribute write leaves.
          int importerInfo = dctxt.any.getImporterInfo();
          DCtxts.setCustomAttributeData(dctxt, ATTR_ID_SPLITTAG, splitTag);
          DCtxts.setImporterInfo(dctxt, importerInfo);
        }
      };

      Project project = new Project(
          (String) ECUConfigContext.getInstance().getAttribute("projectname"));
      Modules.getModuleTypes(project).stream()
          .map(module -> XPath.dctxts(String.format("as:modconf('%s')//*", module), true)).flatMap(Collection::stream)
          .forEach(setSplitTagIfManuallySet);

      getDCtxt().finishTransaction();
      return null;
    } catch (Exception e) {
      // Any exception from the queries or attribute writes undoes every tag written so far and is
      // then rethrown.
      getDCtxt().rollbackTransaction();
      throw e;
    }
  }

  private DCtxt getDCtxt() {
    ECUConfigContext ecuConfigContext = (ECUConfigContext) getContexts().get("ECUConfigContext");
    return ecuConfigContext.getDCtxt();
  }

}

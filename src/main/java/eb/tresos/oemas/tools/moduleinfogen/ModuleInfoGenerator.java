/*
 * Writes one properties line per module configuration of the named project into
 * moduleinfo.properties. generate reads the project name from the context, resolves the
 * configuration project, then for each module joins its id and any non-null pre-configuration and
 * recommended configuration names into a comma-separated value keyed by the module type.
 * IOExceptions are wrapped in an unchecked exception, and the writer is closed whether or not
 * writing succeeded. The generator offers a single mode, which is also its default, and
 * verifySystemModel performs no checks.
 */
package eb.tresos.oemas.tools.moduleinfogen;

import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.GeneratorWriter;
import dreisoft.tresos.generator.api.generator.ICodeGenerator2;
import dreisoft.tresos.generator.api.generator.ParameterSet;
import dreisoft.tresos.launcher2.module.ModuleConfiguration;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Generates a file <code>moduleinfo.properties</code> with some additional
 * module attributes from the EB tresos configuration projects: the module ID
 * and, where set, the pre-configuration and recommended configuration names.
 *
 */
public class ModuleInfoGenerator implements ICodeGenerator2 {

  private static final String REC_CONFIG = "recConfig";

  private static final String PRE_CONFIG = "preConfig";

  private static final String MODULE_ID = "id";

  private static final String GENERATE_DOC = "generate_doc";

  /**
   * Unchecked wrapper that carries an IOException from writing out of generate as its cause.
   */
  private class CodeGenerationFailedException extends RuntimeException {

    private static final long serialVersionUID = 9028310342160658722L;

    public CodeGenerationFailedException(Throwable cause) {
      super(cause);
    }
  }

  @Override
  public void generate(CodeGeneratorContext context) throws CodeGenerationFailedException {

    GeneratorWriter gw = null;

    final String projectName = context.getStringVariable("project", null);
    // A missing project variable fails here with NullPointerException before any file is opened.
    Objects.requireNonNull(projectName);

    // prepare data structures
    ConfigurationProject configProject = ProjectManager.getConfigurationProject(projectName);
    Objects.requireNonNull(configProject,
        String.format("Failed to obtain ConfigurationProject for project name %s", projectName));

    try {

      gw = context.getWriter("moduleinfo.properties");

      for (ModuleConfiguration m : configProject.getModuleConfigurations()) {

        String type = m.getModule().getType();
        String id = m.getModule().getId();

        String preConfig = m.getPreConfigName();
        String recConfig = m.getRecConfigName();

        List<String> values = new ArrayList<String>();
        values.add(String.format("%s=%s", MODULE_ID, id));
        if (null != preConfig) {
          values.add(String.format("%s=%s", PRE_CONFIG, preConfig));
        }
        if (null != recConfig) {
          values.add(String.format("%s=%s", REC_CONFIG, recConfig));
        }

        // For type X with id A, no pre-configuration and recommended configuration R, the line is
        // Module.X: id=A, recConfig=R.
        gw.println(String.format("Module.%s: %s", type, String.join(", ", values)));
      }

    } catch (IOException e) {
      throw new CodeGenerationFailedException(e);

    } finally {
      // gw is still null when getWriter itself throws, so close is called only on a writer that
      // was obtained.
      if (gw != null) {
        gw.close();
      }
    }
  }

  @Override
  public String[] getAvailableModes(ParameterSet paramSet) {
    // The only mode offered is the same constant that getDefaultMode returns.
    return new String[] { GENERATE_DOC };
  }

  @Override
  public String getDefaultMode() {
    return GENERATE_DOC;
  }

  @Override
  public void verifySystemModel(CodeGeneratorContext codeGeneratorContext,
      APIOperationStatus operationStatus) {
    // nothing
  }

}

// Stand-in for EB tresos Studio's CodeGeneratorContext: what the host hands a generator.
package dreisoft.tresos.generator.api.generator;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.launcher2.project.ConfigurationProject;

import java.io.File;
import java.io.IOException;

public class CodeGeneratorContext {

  private final ConfigurationProject project;

  private final File outputFolder;

  public CodeGeneratorContext(ConfigurationProject project, File outputFolder) {
    this.project = project;
    this.outputFolder = outputFolder;
  }

  public GeneratorWriter getWriter(String fileName) throws IOException {
    return new GeneratorWriter(new File(outputFolder, fileName));
  }

  // the variable "project" is the project's name
  public <T> T getVariable(String name, Class<T> type, T defaultValue) {
    return "project".equals(name) ? type.cast(project.getName()) : defaultValue;
  }

  public String getStringVariable(String name, String defaultValue) {
    return getVariable(name, String.class, defaultValue);
  }

  public DCtxt getDCtxtVariable() {
    return project.getRoot();
  }
}

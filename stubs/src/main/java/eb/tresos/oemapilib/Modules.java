// Replacement for eb.tresos.oemapilib's Modules: the module configurations of a project.
package eb.tresos.oemapilib;

import dreisoft.tresos.launcher2.project.ProjectManager;

import eb.tresos.oemapilib.project.Project;

import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

public class Modules {

  public static Collection<String> getModuleTypes(Project project) {
    return configurations(project).stream().map(m -> m.getModule().getType()).collect(Collectors.toList());
  }

  public static ModuleConfiguration getModuleConfiguration(Project project, String moduleType) {
    return configurations(project).stream().filter(m -> m.getModule().getType().equals(moduleType))
        .map(m -> new ModuleConfiguration(m.getPreConfigName(), m.getRecConfigName())).findFirst()
        .orElseThrow(() -> new NoSuchElementException("No module configuration of type " + moduleType));
  }

  private static Collection<dreisoft.tresos.launcher2.module.ModuleConfiguration> configurations(Project project) {
    return ProjectManager.getConfigurationProject(project.getName()).getModuleConfigurations();
  }

  public static class ModuleConfiguration {

    private final String preConfiguration;

    private final String recommendedConfiguration;

    ModuleConfiguration(String preConfiguration, String recommendedConfiguration) {
      this.preConfiguration = preConfiguration;
      this.recommendedConfiguration = recommendedConfiguration;
    }

    public String getPreConfiguration() {
      return preConfiguration;
    }

    public String getRecommendedConfiguration() {
      return recommendedConfiguration;
    }
  }
}

// Stand-in for EB tresos Studio's ConfigurationProject: a project folder whose *.xml files are
// its module configurations, held under one <project> element that is the project's root DCtxt.
package dreisoft.tresos.launcher2.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.launcher2.module.ModuleConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConfigurationProject {

  private final String name;

  private final DCtxt root;

  private final List<ModuleConfiguration> moduleConfigurations = new ArrayList<>();

  public ConfigurationProject(File folder) throws Exception {
    name = folder.getName();
    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    Document document = builder.newDocument();
    Element project = document.createElement("project");
    project.setAttribute("name", name);
    document.appendChild(project);
    File[] files = Objects.requireNonNull(folder.listFiles((dir, file) -> file.endsWith(".xml")),
        "No project folder " + folder);
    Arrays.sort(files);
    for (File file : files) {
      Element module = (Element) document.importNode(builder.parse(file).getDocumentElement(), true);
      project.appendChild(module);
      moduleConfigurations.add(new ModuleConfiguration(file, module));
    }
    root = new DCtxt(project);
  }

  public String getName() {
    return name;
  }

  public DCtxt getRoot() {
    return root;
  }

  public List<ModuleConfiguration> getModuleConfigurations() {
    return moduleConfigurations;
  }

  public void save() throws Exception {
    for (ModuleConfiguration moduleConfiguration : moduleConfigurations) {
      moduleConfiguration.save();
    }
  }
}

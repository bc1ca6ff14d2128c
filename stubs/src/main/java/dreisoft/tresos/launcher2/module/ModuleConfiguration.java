// Stand-in for EB tresos Studio's ModuleConfiguration: one module file of a project.
package dreisoft.tresos.launcher2.module;

import java.io.File;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class ModuleConfiguration {

  private final File file;

  private final Element element;

  public ModuleConfiguration(File file, Element element) {
    this.file = file;
    this.element = element;
  }

  public Module getModule() {
    return new Module();
  }

  public String getPreConfigName() {
    return element.hasAttribute("preConfig") ? element.getAttribute("preConfig") : null;
  }

  public String getRecConfigName() {
    return element.hasAttribute("recConfig") ? element.getAttribute("recConfig") : null;
  }

  public void save() throws Exception {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    transformer.transform(new DOMSource(element), new StreamResult(file));
  }

  public class Module {

    public String getType() {
      return element.getAttribute("type");
    }

    public String getId() {
      return element.getAttribute("id");
    }
  }
}

// Stand-in for EB tresos Studio's DCtxt: one node of a loaded project, over an element of its
// module files (see README). The project's root is the <project> element that holds the modules.
package dreisoft.tresos.datamodel2.api.model;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class DCtxt {

  private static final List<String> KINDS = List.of("", "ctr", "chc", "var", "ref", "lst");

  private static final String SNAPSHOT = "transaction";

  private final Element element;

  public final Any any = new Any();

  public final Ctr ctr = new Ctr();

  public final Var var = new Var();

  public final XPath xpath = new XPath();

  public DCtxt(Element element) {
    this.element = element;
  }

  public Element getElement() {
    return element;
  }

  public int getKind() {
    return KINDS.indexOf(element.getTagName());
  }

  public DCtxt getParent() {
    return element.getParentNode() instanceof Element parent ? new DCtxt(parent) : null;
  }

  public String getShortName() {
    return element.getAttribute("module".equals(element.getTagName()) ? "type" : "name");
  }

  public String getName() {
    DCtxt parent = getParent();
    return parent != null && parent.any.isLst() ? parent.getName() : getShortName();
  }

  public String getPath() {
    DCtxt parent = getParent();
    return parent == null ? "" : parent.getPath() + "/" + getShortName();
  }

  public boolean isReadonly() {
    return "true".equals(element.getAttribute("readonly"));
  }

  private String attribute(String name) {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  // a transaction keeps a copy of every node's attributes; a rollback puts them back
  public void startTransaction(String name) {
    Map<Element, Element> snapshot = new LinkedHashMap<>();
    NodeList nodes = element.getOwnerDocument().getElementsByTagName("*");
    for (int i = 0; i < nodes.getLength(); i++) {
      snapshot.put((Element) nodes.item(i), (Element) nodes.item(i).cloneNode(false));
    }
    element.getOwnerDocument().setUserData(SNAPSHOT, snapshot, null);
  }

  public void finishTransaction() {
    element.getOwnerDocument().setUserData(SNAPSHOT, null, null);
  }

  @SuppressWarnings("unchecked")
  public void rollbackTransaction() {
    ((Map<Element, Element>) element.getOwnerDocument().getUserData(SNAPSHOT)).forEach((node, copy) -> {
      NamedNodeMap attributes = node.getAttributes();
      while (attributes.getLength() > 0) {
        node.removeAttribute(attributes.item(0).getNodeName());
      }
      NamedNodeMap saved = copy.getAttributes();
      for (int i = 0; i < saved.getLength(); i++) {
        node.setAttribute(saved.item(i).getNodeName(), saved.item(i).getNodeValue());
      }
    });
    finishTransaction();
  }

  public class Any {

    public boolean isLst() {
      return 5 == getKind();
    }

    public int getKind() {
      return DCtxt.this.getKind();
    }

    public int getImporterInfo() {
      return element.hasAttribute("importer") ? Integer.parseInt(element.getAttribute("importer")) : 0;
    }

    public String getImporterName() {
      return attribute("importerName");
    }

    public ImporterInfo[] getImporterInfos() {
      String infos = attribute("importerInfos");
      return infos == null ? null
          : Arrays.stream(infos.split(";")).map(info -> new ImporterInfo(info.split(","))).toArray(ImporterInfo[]::new);
    }

    public String[] getCustomAttributeValues(String name) {
      return element.hasAttribute(name) ? new String[] { element.getAttribute(name) } : null;
    }

    public boolean isCustomAttributeValueSet(String name) {
      return element.hasAttribute(name);
    }
  }

  public class Ctr {

    public boolean isCtr() {
      return 1 == getKind();
    }
  }

  public class Var {

    public boolean isLst() {
      return 5 == getKind();
    }

    public boolean isBool() {
      return 3 == getKind() && "BOOLEAN".equals(element.getAttribute("type"));
    }

    public boolean getBool() {
      return Boolean.parseBoolean(element.getAttribute("value"));
    }
  }

  public class XPath {

    // the code asks only for "." (this node's value)
    public String getValue(String xpath) {
      if (!".".equals(xpath)) {
        throw new UnsupportedOperationException(xpath);
      }
      return attribute("value");
    }
  }
}

// Replacement for eb.tresos.oemapilib's XPath: evaluates the forms that the plug-ins write,
// as:modconf('T') followed by /descendant::*[node:exists(.)], //* or /A/B; every node of a file exists.
package eb.tresos.oemapilib;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.launcher2.project.ProjectManager;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPath {

  private static final Pattern MODCONF = Pattern.compile("as:modconf\\('([^']*)'\\)(.*)");

  public static DCtxt dctxt(String xpath) {
    return dctxts(ProjectManager.getLoadedProject().getRoot(), xpath).stream().findFirst()
        .orElseThrow(() -> new NoSuchElementException("No node at " + xpath));
  }

  // without a context, the loaded project's root is the context; the flag changes nothing here
  public static List<DCtxt> dctxts(String xpath, boolean flag) {
    return dctxts(ProjectManager.getLoadedProject().getRoot(), xpath);
  }

  public static List<DCtxt> dctxts(DCtxt context, String xpath) {
    Matcher matcher = MODCONF.matcher(xpath);
    if (!matcher.matches()) {
      throw new UnsupportedOperationException(xpath);
    }
    Element node = child(context.getElement().getOwnerDocument().getDocumentElement(), "type", matcher.group(1));
    String rest = matcher.group(2);
    boolean descendants = rest.equals("//*") || rest.startsWith("/descendant::*");
    for (String name : descendants ? new String[0] : rest.split("/")) {
      if (!name.isEmpty() && node != null) {
        node = child(node, "name", name);
      }
    }
    List<DCtxt> result = new ArrayList<>();
    if (node != null && !descendants) {
      result.add(new DCtxt(node));
    } else if (node != null) {
      NodeList all = node.getElementsByTagName("*");
      for (int i = 0; i < all.getLength(); i++) {
        result.add(new DCtxt((Element) all.item(i)));
      }
    }
    return result;
  }

  private static Element child(Element parent, String attribute, String value) {
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element element && element.getAttribute(attribute).equals(value)) {
        return element;
      }
    }
    return null;
  }
}

/*
 * Runs the split-tag wizard, unattended and through its page, on a temporary project holding one
 * module, then reads the saved M.xml back to see which nodes got a splittag attribute. The module
 * file is written anew before each test. The failing runs check that neither the file nor the
 * loaded nodes carry a tag.
 */
package eb.tresos.oemas.tools.manualconfigtosplittag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.launcher2.Launcher;

import eb.tresos.oemapilib.XPath;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WizardTest {

  /**
   * Only Manual and the list element L_0 are expected to get a tag; Readonly, Calculated and the
   * containers are not.
   */
  private static final String MODULE = String.join("\n",
      "<module type='M' id='M_1'>",
      "  <ctr name='G' importer='2'>",
      "    <var name='Manual' value='1' importer='66'/>",
      "    <var name='Readonly' value='2' importer='2' readonly='true'/>",
      "    <var name='Calculated' value='3' importer='8'/>",
      "  </ctr>",
      "  <lst name='L' importer='2'>",
      "    <ctr name='L_0' importer='2'/>",
      "  </lst>",
      "</module>");

  @TempDir
  Path project;

  @BeforeEach
  void writeProject() throws Exception {
    Files.writeString(project.resolve("M.xml"), MODULE);
  }

  /**
   * Collects, in file order, the name of each element whose tag also holds splittag with the given
   * value; this needs the saved file to use double quotes and to write name ahead of splittag.
   */
  private List<String> tagged(String splitTag) throws Exception {
    return Pattern.compile("name=\"(\\w+)\"[^>]*splittag=\"" + splitTag + "\"")
        .matcher(Files.readString(project.resolve("M.xml"))).results().map(m -> m.group(1))
        .collect(Collectors.toList());
  }

  @Test
  void tagsManuallySetValuesAndListElementsUnattended() throws Exception {
    Launcher.wizard(project.toFile(), "T");
    assertEquals(List.of("Manual", "L_0"), tagged("T"));
    // Manual keeps importer 66, so tagging leaves its importer value as it was.
    assertTrue(Files.readString(project.resolve("M.xml")).contains("importer=\"66\" name=\"Manual\""));
  }

  @Test
  void withoutASplitTagChangesNothing() throws Exception {
    Exception e = assertThrows(NullPointerException.class, () -> Launcher.wizard(project.toFile(), null));
    assertEquals("No split tag is set in wizard settings", e.getMessage());
    // A save would rewrite the file with double quotes, so equality with MODULE shows that nothing
    // was saved.
    assertEquals(MODULE, Files.readString(project.resolve("M.xml")));
  }

  @Test
  void anErrorWhileTaggingRollsBack() throws Exception {
    Files.writeString(project.resolve("M.xml"), MODULE.replace("</module>", "<var name='Bad' importer='x'/></module>"));
    // Bad's importer x is no number, so reading it fails during the run.
    assertThrows(NumberFormatException.class, () -> Launcher.wizard(project.toFile(), "T"));
    // The run stops before saving, so this reads the nodes of the project still loaded in memory.
    assertFalse(XPath.dctxt("as:modconf('M')/G/Manual").any.isCustomAttributeValueSet("splittag"));
  }

  @Test
  void thePageHandsTheTypedTagToTheBackend() throws Exception {
    // SWT allows one Display per thread at a time, so it is disposed even when an assertion fails.
    Display display = new Display();
    try {
      Shell shell = Launcher.openPage(display, project.toFile());
      assertEquals(ResourceBundle.getBundle(
          "eb.tresos.oemas.tools.manualconfigtosplittag.generated.resources.ManualConfigToSplitTag")
          .getString("TITLE_UNATTENDED_WIZARD"), shell.getText());
      // Setting the text fires the field's modify listener, which stores the tag in the memento
      // that Finish hands to the backend.
      find(shell, Text.class).setText("Typed");
      find(shell, Button.class).notifyListeners(SWT.Selection, new Event());
      // Finish closes, and so disposes, the shell only after a successful run; a failure shows its
      // message in the description instead.
      assertTrue(shell.isDisposed());
      assertEquals(List.of("Manual", "L_0"), tagged("Typed"));
    } finally {
      display.dispose();
    }
  }

  /**
   * Depth-first search for the first control of the given type, descending only into composites;
   * gives null when none matches.
   */
  private static <T extends Control> T find(Composite parent, Class<T> type) {
    for (Control child : parent.getChildren()) {
      if (type.isInstance(child)) {
        return type.cast(child);
      }
      T found = child instanceof Composite composite ? find(composite, type) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}

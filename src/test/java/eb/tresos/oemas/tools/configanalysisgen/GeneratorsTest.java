/*
 * Runs both generators through the launcher on a temporary project made of one module file and a
 * copy of config/ConfigAnalysis.xml, then compares the CSV rows and moduleinfo.properties with
 * fixed lines. A test can rewrite one setting in that copy first. Every .xml file in the folder is
 * loaded as a module, the settings file included, so its rows under /ConfigAnalysis/ are dropped
 * before comparing.
 */
package eb.tresos.oemas.tools.configanalysisgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dreisoft.tresos.launcher2.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneratorsTest {

  /**
   * The expected rows pair each importer value here with a type, e.g. 16 with PRE_CONFIGURED and 4
   * with DEFAULT_VALUE; General, L, the module and PublishedInformation with its V give no row.
   */
  private static final String MODULE = String.join("\n",
      "<module type='M' id='M_1' preConfig='Pre' recConfig='Rec'>",
      "  <ctr name='General'>",
      "    <var name='Manual' value='1' importer='2' splittag='S'/>",
      "    <var name='Pre' value='2' importer='16'/>",
      "    <var name='Rec' value='3' importer='32'/>",
      "  </ctr>",
      "  <lst name='L'>",
      "    <ctr name='L_0' importer='64' importerName='Imp'>",
      "      <ref name='R' value='/X' importer='64' importerInfos='a,b;c'/>",
      "    </ctr>",
      "  </lst>",
      "  <ctr name='Opt' optional='true' importer='4'/>",
      "  <ctr name='PublishedInformation'><var name='V' value='1' importer='4'/></ctr>",
      "</module>");

  @TempDir
  Path dir;

  /**
   * Every occurrence of column in the copied settings becomes changedColumn; the settings are read
   * relative to the working directory, and the folder name P becomes the project name.
   */
  private List<String> generate(String column, String changedColumn) throws Exception {
    Path project = Files.createDirectories(dir.resolve("P"));
    Files.writeString(project.resolve("M.xml"), MODULE);
    Files.writeString(project.resolve("ConfigAnalysis.xml"),
        Files.readString(Path.of("config/ConfigAnalysis.xml")).replace(column, changedColumn));
    Launcher.generate(project.toFile(), dir.resolve("out").toFile());
    return Files.readAllLines(dir.resolve("out/ConfigAnalysis.csv")).stream()
        .filter(line -> !line.startsWith("/ConfigAnalysis/")).collect(Collectors.toList());
  }

  @Test
  void writesTheCsvAndTheModuleInfo() throws Exception {
    // L_0 shows its own name as Value but its list's name L as Parameter, and importerInfos
    // 'a,b;c' come out as (a,b)(c).
    assertEquals(List.of("Path;Value;Node Type;Importer Type;Importer Name;Split Tag;Module Type;Parameter",
        "/M/General/Manual;1;variable;MANUAL_EDITED;;S;M;Manual",
        "/M/General/Pre;2;variable;PRE_CONFIGURED;Pre;;M;Pre",
        "/M/General/Rec;3;variable;RECOMMENDED;Rec;;M;Rec",
        "/M/L/L_0;L_0;container;IMPORTED;Imp;;M;L",
        "/M/L/L_0/R;/X;reference;IMPORTED;(a,b)(c);;M;R",
        "/M/Opt;;container;DEFAULT_VALUE;;;M;Opt"), generate("", ""));
    // Modules are listed in file name order, ConfigAnalysis.xml before M.xml.
    assertEquals(List.of("Module.ConfigAnalysis: id=ConfigAnalysis_1", "Module.M: id=M_1, preConfig=Pre, recConfig=Rec"),
        Files.readAllLines(dir.resolve("out/moduleinfo.properties")));
  }

  @Test
  void aColumnSetToFalseStaysEmpty() throws Exception {
    // Index 1 is the Manual row after the header; with SplitTag off its Split Tag column is empty
    // though Manual carries splittag S.
    assertEquals("/M/General/Manual;1;variable;MANUAL_EDITED;;;M;Manual",
        generate("\"SplitTag\" type=\"BOOLEAN\" value=\"true\"", "\"SplitTag\" type=\"BOOLEAN\" value=\"false\"").get(1));
  }

  @Test
  void aColumnThatIsNotBooleanStops() {
    RuntimeException e = assertThrows(RuntimeException.class,
        () -> generate("\"ModuleType\" type=\"BOOLEAN\"", "\"ModuleType\""));
    // The run stops with the path of the setting whose type is no longer BOOLEAN.
    assertEquals("Parameter '/ConfigAnalysis/Columns/ModuleType' is not boolean", e.getMessage());
  }
}

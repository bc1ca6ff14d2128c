// Stand-in for EB tresos Studio's GeneratorWriter: writes one file into the output folder.
package dreisoft.tresos.generator.api.generator;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public class GeneratorWriter extends PrintWriter {

  public GeneratorWriter(File file) throws IOException {
    super(file, StandardCharsets.UTF_8);
  }
}

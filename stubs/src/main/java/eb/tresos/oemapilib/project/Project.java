// Replacement for eb.tresos.oemapilib's Project: names a configuration project.
package eb.tresos.oemapilib.project;

public class Project {

  private final String name;

  public Project(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}

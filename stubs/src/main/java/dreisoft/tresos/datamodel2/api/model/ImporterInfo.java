// Stand-in for EB tresos Studio's ImporterInfo: the data of one importer info of a node.
package dreisoft.tresos.datamodel2.api.model;

public class ImporterInfo {

  private final String[] data;

  public ImporterInfo(String[] data) {
    this.data = data;
  }

  public String[] getData() {
    return data;
  }
}

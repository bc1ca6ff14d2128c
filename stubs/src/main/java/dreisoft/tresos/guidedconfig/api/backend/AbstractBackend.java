// Stand-in for EB tresos Studio's AbstractBackend: what a wizard runs, with its settings and contexts.
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.util.List;
import java.util.Map;

public abstract class AbstractBackend {

  private Memento memento = new Memento();

  public Memento getMemento() {
    return memento;
  }

  public void setMemento(Memento memento) {
    this.memento = memento;
  }

  public Map<String, Object> getContexts() {
    return Map.of("ECUConfigContext", ECUConfigContext.getInstance());
  }

  public abstract List<APIOperationStatus> doRun();
}

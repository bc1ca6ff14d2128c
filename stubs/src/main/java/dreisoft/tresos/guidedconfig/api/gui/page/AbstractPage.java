// Stand-in for EB tresos Studio's AbstractPage: a wizard page whose widgets write into the wizard's memento.
package dreisoft.tresos.guidedconfig.api.gui.page;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractPage {

  private Memento memento = new Memento();

  public void setMemento(Memento memento) {
    this.memento = memento;
  }

  protected WidgetFactory getWidgetFactory() {
    return new WidgetFactory(memento);
  }

  public void createControls(Composite parent) {
    doCreateControls(parent);
  }

  public abstract String doGetId();

  public abstract String doGetTitle();

  public abstract String doGetDescription();

  protected abstract void doCreateControls(Composite parent);
}

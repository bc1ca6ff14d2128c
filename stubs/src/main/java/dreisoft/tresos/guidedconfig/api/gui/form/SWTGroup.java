// Stand-in for EB tresos Studio's SWTGroup: a composite that groups a page's widgets.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;

public class SWTGroup extends Composite {

  public SWTGroup(Composite parent, int style) {
    super(parent, style);
  }
}

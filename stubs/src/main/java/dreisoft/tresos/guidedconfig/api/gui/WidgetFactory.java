// Stand-in for EB tresos Studio's WidgetFactory: makes SWT widgets and binds text fields to the memento.
package dreisoft.tresos.guidedconfig.api.gui;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class WidgetFactory {

  public enum GroupDecoration { NONE }

  public enum GroupLayout { VERTICAL }

  public enum TextFormat { TEXT }

  private final Memento memento;

  public WidgetFactory(Memento memento) {
    this.memento = memento;
  }

  public SWTGroup createGroup(Composite parent, String widgetId, GroupDecoration decoration, GroupLayout layout,
      String text) {
    SWTGroup group = new SWTGroup(parent, SWT.NONE);
    group.setLayout(new GridLayout(1, false));
    group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    return group;
  }

  public Label createLabel(Composite parent, String mementoId, String widgetId, String text) {
    Label label = new Label(parent, SWT.NONE);
    label.setText(text);
    return label;
  }

  public Text createText(Composite parent, String mementoId, String widgetId, TextFormat format) {
    Text text = new Text(parent, SWT.BORDER);
    text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    String value = memento.getString(mementoId);
    text.setText(value == null ? "" : value);
    text.addModifyListener(event -> memento.putString(mementoId, text.getText()));
    return text;
  }

  public void layout(Composite parent) {
    parent.layout(true, true);
  }
}

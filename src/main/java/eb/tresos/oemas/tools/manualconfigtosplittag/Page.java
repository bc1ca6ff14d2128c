/*
 * Builds the single wizard page where the split tag is entered: a plain vertical group holding a
 * localized label above a text field. The text field stores its value under the memento key that
 * Backend reads when the wizard runs.
 */
package eb.tresos.oemas.tools.manualconfigtosplittag;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;

import eb.tresos.oemas.tools.manualconfigtosplittag.generated.ManualConfigToSplitTagNLS;

import org.eclipse.swt.widgets.Composite;

public class Page extends AbstractPage {

  private static final String WIDGETID_GROUP = "WidgetGroup";

  private static final String NOT_USED = "not used";

  private static final String MEMENTOID_LABEL = "Label";

  private static final String WIDGETID_LABEL = "Label";

  /**
   * Public because Backend reads the entered tag from the memento under this key, so changing it
   * here changes what Backend looks up.
   */
  public static final String MEMENTOID_SPLITTAG = "splittag";

  private static final String WIDGETID_SPLITTAG = "splittag";

  @Override
  public String doGetId() {
    return Page.class.getCanonicalName();
  }

  @Override
  public String doGetTitle() {
    return ManualConfigToSplitTagNLS.TITLE_UNATTENDED_WIZARD();
  }

  @Override
  public String doGetDescription() {
    return ManualConfigToSplitTagNLS.DESCRIPTION_UNATTENDED_WIZARD();
  }

  @Override
  protected void doCreateControls(Composite parent) {

    WidgetFactory factory = getWidgetFactory();
    SWTGroup group = factory.createGroup( //
        parent, //
        WIDGETID_GROUP, //
        WidgetFactory.GroupDecoration.NONE, //
        WidgetFactory.GroupLayout.VERTICAL, //
        NOT_USED);
    factory.createLabel( //
        group, //
        MEMENTOID_LABEL, //
        WIDGETID_LABEL, //
        ManualConfigToSplitTagNLS.PAGE_SPLITTAG_LABEL());
    factory.createText( //
        group, //
        MEMENTOID_SPLITTAG, //
        WIDGETID_SPLITTAG, //
        WidgetFactory.TextFormat.TEXT);
    // Runs after all three widgets are created so the layout covers the group, the label and the
    // text field.
    factory.layout(parent);
  }

}

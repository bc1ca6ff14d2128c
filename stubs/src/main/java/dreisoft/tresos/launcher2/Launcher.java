// Stands in for EB tresos Studio's part: loads a project folder, runs the two generators and the
// split-tag wizard (from its page or unattended) on it, and saves what the wizard changed.
//   generate <project folder> <output folder>
//   wizard <project folder> [split tag]
//   wizard-page <project folder>
package dreisoft.tresos.launcher2;

import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;
import dreisoft.tresos.generator.api.generator.ICodeGenerator2;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.oemas.tools.configanalysisgen.ConfigAnalysisGenerator;
import eb.tresos.oemas.tools.manualconfigtosplittag.Backend;
import eb.tresos.oemas.tools.manualconfigtosplittag.Page;
import eb.tresos.oemas.tools.moduleinfogen.ModuleInfoGenerator;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class Launcher {

  public static void main(String[] args) throws Exception {
    try {
      if (args.length == 3 && args[0].equals("generate")) {
        generate(new File(args[1]), new File(args[2]));
      } else if (args.length >= 2 && args.length <= 3 && args[0].equals("wizard")) {
        wizard(new File(args[1]), args.length == 3 ? args[2] : null);
      } else if (args.length == 2 && args[0].equals("wizard-page")) {
        Display display = new Display();
        Shell shell = openPage(display, new File(args[1]));
        while (!shell.isDisposed()) {
          if (!display.readAndDispatch()) {
            display.sleep();
          }
        }
        display.dispose();
      } else {
        System.err.println("usage: generate <project folder> <output folder> | wizard <project folder> [split tag]"
            + " | wizard-page <project folder>");
        System.exit(2);
      }
    } catch (RuntimeException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }

  public static void generate(File projectFolder, File outputFolder) throws Exception {
    ConfigurationProject project = ProjectManager.load(projectFolder);
    outputFolder.mkdirs();
    for (ICodeGenerator2 generator : new ICodeGenerator2[] { new ConfigAnalysisGenerator(), new ModuleInfoGenerator() }) {
      // each generator has one mode, its default one
      CodeGeneratorContext context = new CodeGeneratorContext(project, outputFolder);
      generator.verifySystemModel(context, new APIOperationStatus());
      generator.generate(context);
    }
  }

  public static void wizard(File projectFolder, String splitTag) throws Exception {
    ProjectManager.load(projectFolder);
    Memento memento = new Memento();
    if (splitTag != null) {
      memento.putString(Page.MEMENTOID_SPLITTAG, splitTag);
    }
    finish(memento);
  }

  private static void finish(Memento memento) throws Exception {
    Backend backend = new Backend();
    backend.setMemento(memento);
    backend.doRun();
    ProjectManager.getLoadedProject().save();
  }

  // the page in a window: its title, its description, its controls and a Finish button
  public static Shell openPage(Display display, File projectFolder) throws Exception {
    ProjectManager.load(projectFolder);
    Memento memento = new Memento();
    Page page = new Page();
    page.setMemento(memento);
    Shell shell = new Shell(display);
    shell.setText(page.doGetTitle());
    shell.setLayout(new GridLayout(1, false));
    new Label(shell, SWT.NONE).setText(page.doGetTitle());
    Label description = new Label(shell, SWT.WRAP);
    description.setText(page.doGetDescription());
    description.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
    Composite controls = new Composite(shell, SWT.NONE);
    controls.setLayout(new GridLayout(1, false));
    controls.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    page.createControls(controls);
    Button finish = new Button(shell, SWT.PUSH);
    finish.setText("Finish");
    finish.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
    finish.addListener(SWT.Selection, event -> {
      try {
        finish(memento);
        shell.close();
      } catch (Exception e) {
        description.setText(String.valueOf(e.getMessage()));
        shell.layout();
      }
    });
    shell.setSize(480, 220);
    shell.open();
    return shell;
  }
}

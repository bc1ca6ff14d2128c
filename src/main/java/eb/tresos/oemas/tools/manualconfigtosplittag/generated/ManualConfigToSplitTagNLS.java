/*
 * Gives access to the three wizard texts: a static block registers the resource bundle under a
 * short name with this class's loader, and each text has an accessor pair that looks its key up in
 * that bundle. The plain accessor goes through getLocalizedMessage and the NONLS_ one through
 * getMessage; both rely on the registration, which the static block performs when the class is
 * first initialized. The DUMMY overloads turn arguments into text.
 */
package eb.tresos.oemas.tools.manualconfigtosplittag.generated;

import dreisoft.tresos.lib2.api.log.APINLS;
import dreisoft.tresos.lib2.util.ResourceHandler;

public class ManualConfigToSplitTagNLS extends APINLS {

  // declare a resource bundle
  private static final String RESOURCE_BUNDLE =
      "ManualConfigToSplitTag";
  
  // static block to register the resource bundle
  static {
    // Maps the short bundle name that every accessor passes to the full resource path, once per
    // class initialization.
    ResourceHandler.
      registerResourceBundle(RESOURCE_BUNDLE,
          "eb.tresos.oemas.tools.manualconfigtosplittag.generated.resources.ManualConfigToSplitTag", 
          ManualConfigToSplitTagNLS.class.getClassLoader());
  }
  
  // message identifiers
  public static final String ID_TITLE_UNATTENDED_WIZARD = "TITLE_UNATTENDED_WIZARD"; // NOT TRANSLATABLE
  public static final String ID_DESCRIPTION_UNATTENDED_WIZARD = "DESCRIPTION_UNATTENDED_WIZARD"; // NOT TRANSLATABLE
  public static final String ID_PAGE_SPLITTAG_LABEL = "PAGE_SPLITTAG_LABEL"; // NOT TRANSLATABLE

  // dedicated accessor methods
  public static final String TITLE_UNATTENDED_WIZARD() 
  {
    return 
      getLocalizedMessage( 
          RESOURCE_BUNDLE,
          ManualConfigToSplitTagNLS.class.getClassLoader(),
          ID_TITLE_UNATTENDED_WIZARD );
  }
  
  public static final String NONLS_TITLE_UNATTENDED_WIZARD() 
  {
    return 
      getMessage( 
           RESOURCE_BUNDLE,
           ManualConfigToSplitTagNLS.class.getClassLoader(),
           ID_TITLE_UNATTENDED_WIZARD );
  }
  
  public static final String DESCRIPTION_UNATTENDED_WIZARD() 
  {
    return 
      getLocalizedMessage( 
           RESOURCE_BUNDLE,
           ManualConfigToSplitTagNLS.class.getClassLoader(),
           ID_DESCRIPTION_UNATTENDED_WIZARD );
  }
  
  public static final String NONLS_DESCRIPTION_UNATTENDED_WIZARD() 
  {
    return 
      getMessage( 
           RESOURCE_BUNDLE,
           ManualConfigToSplitTagNLS.class.getClassLoader(),
           ID_DESCRIPTION_UNATTENDED_WIZARD );
  }
  
  public static final String PAGE_SPLITTAG_LABEL() 
  {
    return 
      getLocalizedMessage( 
           RESOURCE_BUNDLE,
           ManualConfigToSplitTagNLS.class.getClassLoader(),
           ID_PAGE_SPLITTAG_LABEL );
  }
  
  public static final String NONLS_PAGE_SPLITTAG_LABEL() 
  {
    return 
      getMessage( 
           RESOURCE_BUNDLE,
           ManualConfigToSplitTagNLS.class.getClassLoader(),
           ID_PAGE_SPLITTAG_LABEL );
  }
  
  /**
   * Throws NullPointerException for a null argument; a call with exactly one argument picks this
   * overload over the varargs one.
   */
  public static final String DUMMY( Object o ) {
    return o.toString();
  }
  
  public static final String DUMMY( Object... o ) {
    StringBuffer sb = new StringBuffer();
    // Joins the string forms with a comma and a space, so DUMMY("a", 1, true) gives "a, 1, true";
    // no arguments give an empty string and a null element throws NullPointerException.
    if ( o.length > 0 ) {
      sb.append( o[0].toString() );
      for ( int i=1; i<o.length; i++ ) {
        sb.append( ", " );
        sb.append( o[i].toString() );
      }
    }
    return sb.toString();
  }
  
}

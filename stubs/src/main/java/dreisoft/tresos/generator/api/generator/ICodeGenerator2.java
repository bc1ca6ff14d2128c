// Stand-in for EB tresos Studio's ICodeGenerator2: the generator interface that the host runs.
package dreisoft.tresos.generator.api.generator;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public interface ICodeGenerator2 {

  String[] getAvailableModes(ParameterSet parameters);

  String getDefaultMode();

  void verifySystemModel(CodeGeneratorContext context, APIOperationStatus operationStatus);

  void generate(CodeGeneratorContext context);
}

// Stand-in for EB tresos Studio's ParameterSet: the generator parameters (none here).
package dreisoft.tresos.generator.api.generator;

public class ParameterSet {
}

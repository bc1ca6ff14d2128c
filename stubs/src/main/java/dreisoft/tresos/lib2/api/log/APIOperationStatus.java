// Stand-in for EB tresos Studio's APIOperationStatus: a status of an operation (none are made here).
package dreisoft.tresos.lib2.api.log;

public class APIOperationStatus {
}

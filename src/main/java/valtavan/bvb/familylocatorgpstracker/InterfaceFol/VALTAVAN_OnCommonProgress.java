/*
 * Callback contract that reports whether an operation finished and passes along a result object of
 * any type.
 */
package valtavan.bvb.familylocatorgpstracker.InterfaceFol;

public interface VALTAVAN_OnCommonProgress {
    void OnComplete(Boolean isDone, Object object);
}

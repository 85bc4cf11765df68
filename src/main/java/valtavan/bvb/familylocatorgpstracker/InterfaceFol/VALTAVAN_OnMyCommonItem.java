/*
 * Item callback contract with two click actions, each receiving the item position and its object.
 */
package valtavan.bvb.familylocatorgpstracker.InterfaceFol;

public interface VALTAVAN_OnMyCommonItem {
    void OnMyClick1(int pos, Object object);
    void OnMyClick2(int pos, Object object);
}

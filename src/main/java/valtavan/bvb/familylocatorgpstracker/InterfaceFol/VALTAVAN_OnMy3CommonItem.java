/*
 * Item callback contract with three click actions, each receiving the item position and its
 * object.
 */
package valtavan.bvb.familylocatorgpstracker.InterfaceFol;

public interface VALTAVAN_OnMy3CommonItem {
    void OnMyClick1(int pos, Object object);
    void OnMyClick2(int pos, Object object);
    void OnMyClick3(int pos, Object object);
}

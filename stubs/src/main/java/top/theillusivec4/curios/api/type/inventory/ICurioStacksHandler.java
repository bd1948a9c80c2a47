// Stand-in for Curios' ICurioStacksHandler: a slot type's worn and cosmetic stacks.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();

    IDynamicStackHandler getCosmeticStacks();
}

/*
 * Immutable value describing one product action-block button. It records the block and action
 * types, the add-to-cart type, the packing flag, the commerce type and the analytics source. All
 * six fields take part in equals and hashCode, so two instances built from the same field objects
 * are equal and hash alike.
 */
package ru.cynetro.vseinstrumenti.ui.product;

import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType;
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed;
import ru.cynetro.vseinstrumenti.data.model.CommerceType;

public final class ProductButtonAction {
    private final BlockActionType actionType;
    private final AddToCartType addToCartType;
    private final ProductActionBlockType blockType;
    private final CommerceType commerceType;
    private final FromDetailed fromDetailed;
    private final boolean isPacking;

    /**
     * addToCartType and fromDetailed may be null, since hashCode guards them. hashCode
     * dereferences blockType, actionType and commerceType directly, so a null in any of them makes
     * hashCode throw NullPointerException.
     */
    public ProductButtonAction(ProductActionBlockType productActionBlockType, BlockActionType blockActionType, AddToCartType addToCartType, boolean isPacking, CommerceType commerceType, FromDetailed fromDetailed) {
        this.blockType = productActionBlockType;
        this.actionType = blockActionType;
        this.addToCartType = addToCartType;
        this.isPacking = isPacking;
        this.commerceType = commerceType;
        this.fromDetailed = fromDetailed;
    }

    public final BlockActionType getActionType() {
        return this.actionType;
    }

    public final AddToCartType getAddToCartType() {
        return this.addToCartType;
    }

    public final ProductActionBlockType getBlockType() {
        return this.blockType;
    }

    public final CommerceType getCommerceType() {
        return this.commerceType;
    }

    public final FromDetailed getFromDetailed() {
        return this.fromDetailed;
    }

    public final boolean isPacking() {
        return this.isPacking;
    }

    @Override
    public String toString() {
        return "ProductButtonAction(blockType=" + this.blockType + ", actionType=" + this.actionType + ", addToCartType=" + this.addToCartType + ", isPacking=" + this.isPacking + ", commerceType=" + this.commerceType + ", fromDetailed=" + this.fromDetailed + ')';
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold in constructor order. Example: blockType hash 1,
        // actionType hash 2 and a null addToCartType give (1*31+2)*31+0 = 1023. With isPacking
        // false (Boolean hash 1237), the next step is 1023*31+1237 = 32950, after which
        // commerceType and fromDetailed are folded in.
        int result = (((this.blockType.hashCode() * 31) + this.actionType.hashCode()) * 31) + (this.addToCartType == null ? 0 : this.addToCartType.hashCode());
        int combined = ((((result * 31) + Boolean.hashCode(this.isPacking)) * 31) + this.commerceType.hashCode()) * 31 + (this.fromDetailed != null ? this.fromDetailed.hashCode() : 0);
        return combined;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductButtonAction)) {
            return false;
        }
        ProductButtonAction productButtonAction = (ProductButtonAction) other;
        // Every field is compared with ==, so instances match only when they hold the very same
        // field objects. Identical references hash identically, which keeps this consistent with
        // hashCode.
        return this.blockType == productButtonAction.blockType && this.actionType == productButtonAction.actionType && this.addToCartType == productButtonAction.addToCartType && this.isPacking == productButtonAction.isPacking && this.commerceType == productButtonAction.commerceType && this.fromDetailed == productButtonAction.fromDetailed;
    }
}

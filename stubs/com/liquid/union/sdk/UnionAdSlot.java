/*
 * Stand-in for the union ad SDK's slot (an ad service, not rebuilt here): it keeps the slot id.
 */
package com.liquid.union.sdk;

public class UnionAdSlot {
    private int slotId;

    public int getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final UnionAdSlot slot = new UnionAdSlot();

        public Builder setSlotId(int slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setSlotType(int slotType) {
            return this;
        }

        public Builder setExpressViewSize(int width, int height) {
            return this;
        }

        public Builder setTemplate(int template) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setIsForce(boolean isForce) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public UnionAdSlot build() {
            return slot;
        }
    }
}
